// Stand-in for the Mobile Ads AppOpenAd: with no ad server, every load fails and there is nothing to show.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private FullScreenContentCallback callback;

    private AppOpenAd() {
    }

    /** Ends, later on the main thread, in callback.onAdFailedToLoad. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        LoadAdError error = LoadAdError.noAdServer(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** There is no ad content, so showing fails. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "No ad content to show"));
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
