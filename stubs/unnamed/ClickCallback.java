// Stand-in for the ad SDK's click URL callback.
package unnamed;

import java.util.function.BiConsumer;

public final class ClickCallback implements BiConsumer<String, Throwable> {
    private final AdWebView view;
    private final AdMessenger messenger;
    private final ClickReporter reporter;

    public ClickCallback(AdWebView view, AdMessenger messenger, ClickReporter reporter) {
        this.view = view;
        this.messenger = messenger;
        this.reporter = reporter;
    }

    @Override
    public void accept(String url, Throwable error) {
        if (error != null) {
            messenger.onClickFailed(view, error);
        } else {
            reporter.reportClick(view, url);
        }
    }
}
