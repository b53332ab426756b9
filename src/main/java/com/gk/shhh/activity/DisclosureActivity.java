/*
 * Shows a disclosure screen whose choices all end the same way: the disclosure is marked accepted,
 * SearchLocationActivity is started and this screen is finished. The No button does this at once.
 * The Yes button first asks for location permission, unless one of the fine, coarse or background
 * checks already passes. When the location result is a grant, a background request is issued next.
 * Every other outcome reaches the next screen, whether or not access was granted.
 */
package com.gk.shhh.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gk.shhh.R;

import unnamed.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.LocationPermissionHelper;

public class DisclosureActivity extends AppCompatActivity {
    private AppPreferences settings;

    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);

        setContentView(R.layout.disclosure_activity);

        // Every exit path writes through this object, so it must be created before the buttons can
        // be clicked.
        settings = new AppPreferences(this);

        TextView yesButton = findViewById(R.id.tvYes);

        TextView noButton = findViewById(R.id.tvNo);

        noButton.setOnClickListener(v -> onNoClicked(v));

        yesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onYesClicked();
                    }
                });
    }

    private void onYesClicked() {

        checkLocationAndProceed();
    }

    private void checkLocationAndProceed() {

        // The request is made only when all three checks fail. Any single granted permission skips
        // straight to the next screen; for example, coarse granted with fine and background denied
        // still proceeds.
        if (!LocationPermissionHelper.hasFineLocationPermission(getApplicationContext()) &&
                !LocationPermissionHelper.hasCoarseLocationPermission(getApplicationContext()) &&
                !LocationPermissionHelper.hasBackgroundLocationPermission(getApplicationContext())) {
            LocationPermissionHelper.requestLocationPermission(this);
        } else {
            // The flag is saved before the next activity starts. finish then removes this screen
            // from the back stack, so Back from the next screen does not return here.
            settings.setDisclosureAccepted(true);
            startActivity(new Intent(this, SearchLocationActivity.class));
            finish();
        }
    }

    private void onNoClicked(View v) {
        settings.setDisclosureAccepted(true);
        startActivity(new Intent(this, SearchLocationActivity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LocationPermissionHelper.REQUEST_LOCATION:
                // An empty result array, which Android delivers when the request is interrupted,
                // counts as a denial; only the first entry is checked. On a grant this screen is
                // not finished yet and waits for the background request's result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationPermissionHelper.requestBackgroundLocationPermission(this);
                } else {
                    Toast alert = Toast.makeText(this, "Since location access has not been granted, this app will not be able to track bluetooth device." +
                            "  Please go to Settings -> Applications -> Permissions and grant location access to this app.", Toast.LENGTH_SHORT);
                    alert.show();
                    settings.setDisclosureAccepted(true);
                    startActivity(new Intent(this, SearchLocationActivity.class));
                    finish();
                }
                return;
            // Granted or denied, the flow continues to the next screen below; a denial only adds
            // the warning toast.
            case LocationPermissionHelper.REQUEST_BACKGROUND_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast alert = Toast.makeText(this, "Since background location access has not been granted, this app will not be able to track bluetooth device in the background.  " +
                            "Please go to Settings -> Applications -> Permissions and grant background location access to this app.", Toast.LENGTH_SHORT);
                    alert.show();
                }
                settings.setDisclosureAccepted(true);
                startActivity(new Intent(this, SearchLocationActivity.class));
                finish();
                return;
            // Other request codes are ignored and leave the screen open.
            default:
                break;
        }
    }
}
