// Stand-in for the fused location LocationCallback: receives location updates.
package unnamed;

import com.google.android.gms.location.LocationResult;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
