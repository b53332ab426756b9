// Stand-in for Google Maps' OnMapReadyCallback: told when a map is ready to use.
package unnamed;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
