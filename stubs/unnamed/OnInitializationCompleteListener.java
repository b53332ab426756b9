// Stand-in for the Mobile Ads OnInitializationCompleteListener: told when initialization is done.
package unnamed;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
