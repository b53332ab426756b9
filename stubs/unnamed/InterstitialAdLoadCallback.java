// Stand-in for the Mobile Ads InterstitialAdLoadCallback: told whether an interstitial loaded.
package unnamed;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
