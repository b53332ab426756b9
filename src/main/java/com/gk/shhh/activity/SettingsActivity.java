/*
 * Backs the settings screen. Each control writes its change straight into AppPreferences, with no
 * separate save step. onCreate first loads the stored values into the toggles and the mode radio
 * group, then attaches the listeners, so restoring the initial state does not write anything back.
 * The banner AdView is added empty at once, but its request waits for the container's first global
 * layout. A button opens MessageSettingsActivity.
 */
package com.gk.shhh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.gk.shhh.R;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import unnamed.AdSizes;
import unnamed.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity {
    private AppPreferences prefs;
    private FrameLayout adContainer;
    private AdView bannerAdView;

    /**
     * Global layout callbacks can fire many times. The flag is set before loading, so every later
     * callback returns early and the banner is requested only once for this activity instance.
     */
    private void loadBannerOnce() {
        if (bannerLoaded) return;
        bannerLoaded = true;
        loadBannerAd();
    }
    private boolean bannerLoaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_settings);
        adContainer = findViewById(R.id.adView_container);
        bannerAdView = new AdView(this);
        adContainer.addView(bannerAdView);

        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            loadBannerOnce();
        });

        prefs = new AppPreferences(this);
        ToggleButton tglApp = findViewById(R.id.btnAppOnOff);
        ToggleButton tglAudioNotification = findViewById(R.id.btnAudioNotificationOnOff);
        ToggleButton tglNotification = findViewById(R.id.btnNotificationOnOff);

        RadioButton rbtnSilent = findViewById(R.id.rbtnSilent);
        RadioButton rbtnVibrate = findViewById(R.id.rbtnVibrate);
        RadioGroup rgMode = findViewById(R.id.rgMode);
        // Mode 0 checks the silent button and mode 1 the vibrate button; any other stored value
        // leaves both unchecked.
        switch (prefs.getMode()) {
            case 0:
                rbtnSilent.setChecked(true);

                break;
            case 1:

                rbtnVibrate.setChecked(true);
                break;
        }

        // This is registered after the initial check, so restoring the stored mode does not call
        // setMode. A checkedId that matches neither button changes nothing.
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.rbtnSilent) {
                prefs.setMode(0);
            } else if (checkedId == R.id.rbtnVibrate) {
                prefs.setMode(1);
            }
        });

        // Each toggle is given its stored value before its listener is attached, for the same
        // reason as the mode group.
        tglApp.setChecked(prefs.isAppEnabled());
        tglApp.setOnCheckedChangeListener((compoundButton, isOn) -> {
            prefs.setAppEnabled(isOn);
        });
        tglAudioNotification.setChecked(prefs.isAudioNotificationEnabled());
        tglAudioNotification.setOnCheckedChangeListener((compoundButton, isOn) -> {
            prefs.setAudioNotificationEnabled(isOn);
        });
        tglNotification.setChecked(prefs.isNotificationEnabled());
        tglNotification.setOnCheckedChangeListener((compoundButton, isOn) -> {
            prefs.setNotificationEnabled(isOn);
        });
        findViewById(R.id.btnMessageSettings).setOnClickListener(view ->
                startActivity(new Intent(this, MessageSettingsActivity.class)));
    }
    private void loadBannerAd() {
        bannerAdView.setAdUnitId(getString(R.string.Settings_Banner));

        // The size is worked out from adContainer, which is why this runs from the layout callback
        // instead of directly in onCreate.
        AdSize adSize = AdSizes.getAdSize(this, adContainer);

        bannerAdView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAdView.loadAd(adRequest);

    }

}
