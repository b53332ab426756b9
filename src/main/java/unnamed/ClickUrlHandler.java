/*
 * Handles a click message from an ad web view: it notifies the click listener, then loads the URL
 * under key u and reports the outcome through a callback run on the main executor.
 */
package unnamed;

import java.util.Map;

public final class ClickUrlHandler implements GmsgHandler {
    public final ClickReporter reporter;
    public final ClickListener listener;
    public final AdMessenger messenger;

    public ClickUrlHandler(ClickListener listener, AdMessenger messenger, ClickReporter reporter) {
        this.listener = listener;
        this.messenger = messenger;
        this.reporter = reporter;
    }

    @Override
    public final void handle(Object object, Map map) {
        AdWebView view = (AdWebView) object;
        // The listener is notified before the URL check, so a message without u still counts as a
        // click.
        GmsgHandlers.notifyClick(map, listener);
        String string = (String) map.get("u");
        if (string == null) {
            AdLog.warn("URL missing from click GMSG.");
            return;
        }
        FutureUtil.addCallback(GmsgHandlers.loadUrl(view, string), new ClickCallback(view, messenger, reporter), AdExecutors.main);
    }
}
