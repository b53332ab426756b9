// Stand-in for the ad SDK's messenger.
package unnamed;

public interface AdMessenger {
    void onClickFailed(AdWebView view, Throwable error);
}
