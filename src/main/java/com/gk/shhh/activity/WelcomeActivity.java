/*
 * Splash screen that shows the app version. After four seconds it opens either the location search
 * or the disclosure screen, depending on whether the disclosure has been accepted. It then
 * finishes itself, so Back does not return to it. onDestroy cancels the pending navigation, so a
 * splash that is closed early does not launch the next screen.
 */
package com.gk.shhh.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import com.gk.shhh.R;

import unnamed.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;

public class WelcomeActivity extends AppCompatActivity {
    private AppPreferences prefs;
    private TextView versionView;
    /**
     * Created during construction on the main thread, so the delayed navigation runs on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    private void showVersionName() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // The version resource is used as a format pattern filled with versionName. A failed
            // package lookup only prints the stack trace and leaves the view as laid out.
            versionView.setText(String.format(getResources().getString(R.string.version), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void navigateToNextScreen() {
        Intent intent;
        if (prefs.isDisclosureAccepted()) {
            intent = new Intent(WelcomeActivity.this, SearchLocationActivity.class);
        } else {
            intent = new Intent(WelcomeActivity.this, DisclosureActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.welcome_activity);
        versionView = findViewById(R.id.app_version);
        showVersionName();
        // prefs must be set before the delayed task runs, because navigateToNextScreen reads it.
        prefs = new AppPreferences(this);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                navigateToNextScreen();
            }
        }, 4 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including the navigation posted in
        // onCreate.
        handler.removeCallbacksAndMessages(null);
    }
}
