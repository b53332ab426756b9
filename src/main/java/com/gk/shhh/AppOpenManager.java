package com.gk.shhh;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import unnamed.AdError;
import unnamed.AdRequest;
import unnamed.AppLogger;
import unnamed.AppOpenAd;
import unnamed.FullScreenContentCallback;
import unnamed.LifecycleOwner;
import unnamed.LoadAdError;

/**
 * Shows an app-open ad each time the process comes to the foreground, using whichever activity was
 * last started or resumed as the host.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private AppOpenAd appOpenAd = null;
    /**
     * Static, so the "ad on screen" state is shared across every instance of this class.
     */
    private static boolean isShowingAd = false;
    private final ShhhApp app;
    private Activity currentActivity;

    public AppOpenManager(ShhhApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        // Registering with the process lifecycle means c() runs when the whole app returns to the
        // foreground, not on each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().a(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void b(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.b(owner);
    }

    @Override
    public void c(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.c(owner);
        // A foreground return with no ad ready falls through to loadAd(), so the next return can
        // show one.
        showAdIfAvailable();
        AppLogger.log("AppOpenManager", "onStart");
    }

    @Override
    public void d(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.d(owner);
    }

    @Override
    public void e(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.e(owner);
    }

    @Override
    public void f(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.f(owner);
    }

    @Override
    public void g(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.g(owner);
    }

    /**
     * Keeps at most one ad loaded; an unused ad is never replaced.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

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
            AppLogger.log("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void b() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                        }

                        @Override
                        public void e() {
                            // The flag is set from the callback, so a second foreground event
                            // before this runs could still pass the check above.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity is null once the last activity is destroyed; the ad is then shown
            // with no host activity.
            appOpenAd.show(currentActivity);
        } else {
            AppLogger.log("AppOpenManager", "Can not show ad.");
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
        // Any destroyed activity clears the reference, even one that was not the current activity.
        currentActivity = null;
    }
}
