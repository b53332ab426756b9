// Stand-in for the ad SDK's click reporter.
package unnamed;

public interface ClickReporter {
    void reportClick(AdWebView view, String url);
}
