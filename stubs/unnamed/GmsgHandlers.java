// Stand-in for the ad SDK's shared GMSG handlers and click helpers.
package unnamed;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class GmsgHandlers {
    public static final GmsgHandler LOG = (view, map) -> AdLog.info("JS: " + map);
    public static final GmsgHandler RESULT = (view, map) -> DebugLog.log("JS result: " + map);

    public static void notifyClick(Map map, ClickListener listener) {
        listener.onClick(map);
    }

    /** Loads the URL in the view on the main thread; the future gives the URL once it is loading. */
    public static CompletableFuture<String> loadUrl(AdWebView view, String url) {
        return CompletableFuture.supplyAsync(() -> {
            view.loadUrl(url);
            return url;
        }, AdExecutors.main);
    }
}
