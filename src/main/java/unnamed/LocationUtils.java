/*
 * Reads the on/off state of the system location services and, when they are off, can show a dialog
 * whose Settings button opens the location settings screen. The user's choice is not reported
 * back, so a caller has to check isLocationEnabled again later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

/**
 * Whether the device's location services are on, and a prompt that sends the user to turn them on.
 */
public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as off instead of throwing.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    public static void promptEnableLocation(Activity activity) {
        // The dialog is bound to the activity passed in; Cancel only closes it.
        new AlertDialog.Builder(activity)
                .setMessage("Location services are turned off. Please turn them on to find your location.")
                .setPositiveButton("Settings", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
