/*
 * Keeps at most one app-open ad loaded and tries to show it each time the whole app returns to the
 * foreground. The activity lifecycle callbacks record the activity most recently started or
 * resumed in currentActivity, which is passed to show(). The process lifecycle onStart calls
 * showAdIfAvailable, which shows the ad if one is held and nothing is on screen, and otherwise
 * asks for a load. Dismissing the ad, or failing to show it, drops the reference and loads the
 * next one, so loading and showing alternate.
 */
package com.gk.shhh;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import unnamed.AppLogger;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.FullScreenContentCallback;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Null means no ad is ready; only the load callback sets it, and only dismissal or a failed
     * show clears it.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by every instance; it turns true only when ad content actually
     * appears and false on dismissal, which stops a second show on top of the first.
     */
    private static boolean isShowingAd = false;
    private final ShhhApp app;
    /**
     * Set on each start or resume, and set to null when any activity is destroyed, even one that
     * was not the current activity.
     */
    private Activity currentActivity;

    /**
     * Expects the application; activities already started before this registration are not
     * recorded until they start or resume again.
     */
    public AppOpenManager(ShhhApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        // Registering with the process lifecycle means onStart() runs when the whole app returns to
        // the foreground, not on each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // With no ad held, this call only starts a load, so the first foregrounding usually shows
        // nothing and a later one shows the ad loaded meanwhile.
        showAdIfAvailable();
        AppLogger.info("AppOpenManager", "onStart");
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // On failure appOpenAd stays null, so the next showAdIfAvailable call sends a new load
        // request.
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        // Loads with the application context and the ad unit id from the Application_Open string
        // resource.
        AppOpenAd.load(
                app,
                app.getResources().getString(R.string.Application_Open),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (!isShowingAd && isAdAvailable()) {
            AppLogger.info("AppOpenManager", "Will show ad.");
            // The callback is installed before show() so the state changes below reach this
            // manager.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // appOpenAd must be null before loadAd(), or loadAd's isAdAvailable
                            // check would return early and no replacement would load.
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Clearing first lets the loadAd() below get past its early return.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // This branch runs when an ad is showing or when none is held; in the first case
            // loadAd() returns at once because appOpenAd is still set.
            AppLogger.info("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}
