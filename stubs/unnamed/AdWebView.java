// Stand-in for the ad SDK's ad web view.
package unnamed;

public interface AdWebView {
    void loadUrl(String url);
}
