/*
 * Answers each location-permission question by asking PackageManager, through ContextCompat, for
 * the current grant, so no result is cached and a change in system settings shows on the next
 * call. A request only starts the system prompt; the answer arrives later in the calling
 * activity's onRequestPermissionsResult, under the request code passed here. DisclosureTest drives
 * that order: code 1 for fine and coarse first, then code 3 for background once foreground is
 * granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the location permissions. The request codes are the ones the activities'
 * onRequestPermissionsResult handlers read: 1 for foreground location, 2 for all, 3 for
 * background location.
 */
public class LocationPermissionHelper {
    /**
     * DisclosureTest asserts codes 1 and 3 as literals, so renumbering these breaks it.
     */
    public static final int REQUEST_LOCATION = 1;
    public static final int REQUEST_ALL = 2;
    public static final int REQUEST_BACKGROUND_LOCATION = 3;

    /**
     * Anything other than PERMISSION_GRANTED gives false, so a denied permission and one never
     * asked for look the same.
     */
    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFineLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Background location is a separate grant, and hasLocationPermission does not check it.
     */
    public static boolean hasBackgroundLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * Both foreground permissions, the pair the location fetches check.
     */
    public static boolean hasLocationPermission(Context context) {
        return hasFineLocationPermission(context) && hasCoarseLocationPermission(context);
    }

    public static void requestLocationPermission(Activity activity) {
        // Fine and coarse go in one request, so the system answers both under code 1.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
    }

    public static void requestBackgroundLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_BACKGROUND_LOCATION);
    }

    public static void requestAllPermissions(Activity activity) {
        // All three permissions go in one prompt under code 2.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION}, REQUEST_ALL);
    }
}
