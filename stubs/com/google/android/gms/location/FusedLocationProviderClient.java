// Stand-in for the fused location client: hands on to android.location.LocationManager.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};
    private final Context context;
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix over gps, network and fused (result null if none). */
    public Task<Location> getLastLocation() {
        try {
            checkPermission();
            Location newest = null;
            for (String provider : providers()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Task.forResult(newest);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }

    /** Each fix from the existing providers reaches the callback on the looper (main if null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            checkPermission();
            removeLocationUpdates(callback);
            LocationListener listener = location ->
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            listeners.put(callback, listener);
            Looper target = looper != null ? looper : Looper.getMainLooper();
            for (String provider : providers()) {
                // Only the request's interval is passed, with a minimum distance of 0; the real
                // client also honours the request's other settings, such as priority.
                locationManager.requestLocationUpdates(provider, request.getIntervalMillis(), 0f, listener, target);
            }
            return Task.forResult(null);
        } catch (SecurityException e) {
            removeLocationUpdates(callback);
            return Task.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Task.forResult(null);
    }

    private List<String> providers() {
        List<String> present = new ArrayList<>();
        List<String> all = locationManager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (all.contains(provider)) {
                present.add(provider);
            }
        }
        return present;
    }

    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Location permission missing: ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
    }
}
