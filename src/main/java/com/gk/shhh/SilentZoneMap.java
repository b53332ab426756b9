/*
 * Shows one silent zone on a map. It reads latitude, longitude, radius and address from the
 * launching intent's extras, then draws a marker and a circle of that radius once the map is
 * ready. A banner AdView is created in code inside the container. Its request waits for the
 * container's first global layout, and its size comes from AdSizes with the container passed in.
 */
package com.gk.shhh;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import unnamed.AdSizes;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import androidx.appcompat.app.AppCompatActivity;

public class SilentZoneMap extends AppCompatActivity implements OnMapReadyCallback {
    private AdView adView;
    private FrameLayout adContainer;
	/**
	 * Latitude, longitude and radius stay 0 when there are no extras, which puts the marker at 0,0
	 * with an empty circle.
	 */
	private double latitude =0;
	private double longitude =0;
	private double radius =0.0;
	/**
	 * Stays null when the intent has no extras; with extras but no "_address" key it becomes "".
	 */
	private String address;
    private GoogleMap map;
    private TextView nameView;
	private TextView addressView;
    private ViewGroup infoWindow;
    /**
     * The global layout listener is never removed and fires on every layout pass, so this flag
     * keeps loadBanner to a single run.
     */
    private boolean adLoaded = false;

	  /**
	   * Clears the map first so that only this marker and circle remain; the circle uses the
	   * radius field, not a parameter, and both moves target zoom level 15.
	   */
	  private void showMarker(String name, double latitude, double longitude){
		  float zoom = 15;
          map.clear();
          LatLng latLng = new LatLng(latitude, longitude);
		  MarkerOptions markerOptions = new MarkerOptions();
		  markerOptions.position(latLng);
		  markerOptions.title(name);
		  markerOptions.icon(BitmapDescriptorFactory
				  .fromResource(R.drawable.ic_current_location_marker));
          map.addMarker(markerOptions);
		  // CircleOptions takes the radius in metres, so the "_radius" extra is read as metres.
		  CircleOptions circleOptions = new CircleOptions()
                  .center(new LatLng(latitude, longitude))
                  .radius(radius)
                  .fillColor(0x4040C8C2)
                  .strokeColor(0x90FF7F27)
                  .strokeWidth(5);
          map.addCircle(circleOptions);
          map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng , zoom));
          map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
	  }
    
    private void maybeLoadBanner() {
        if (!adLoaded) {
            adLoaded = true;
            loadBanner();
        }
    }

    private void loadBanner() {
        // An AdView accepts its ad unit id and size only once, which is another reason the
        // adLoaded guard matters.
        adView.setAdUnitId(getString(R.string.SilentZoneMap_Banner));
        AdSize adSize = AdSizes.getAdSize(this, adContainer);
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().b(false);
        map.getUiSettings().a(false);
		map.getUiSettings().c(false);
        map.h(false);
        // One info view is reused for every marker; getInfoContents() refills its two text views
        // before returning it.
        infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.info_window_search, null);
         nameView = infoWindow.findViewById(R.id.tvName);
         addressView = infoWindow.findViewById(R.id.tvAddress);
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame and asks getInfoContents for what
                // goes inside it.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                nameView.setText(marker.getTitle());
                addressView.setText(marker.getSnippet());
                return infoWindow;
            }
        });

        // The address is passed as the marker title, so it appears in nameView when the marker is
        // tapped.
        showMarker(this.address, this.latitude, this.longitude);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.silent_zone_map);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			latitude = bundle.getDouble("_latitude", 0);
			longitude = bundle.getDouble("_longitude", 0);
			radius = bundle.getDouble("_radius", 0);
			address = bundle.getString("_address", "");
        }
        adContainer = findViewById(R.id.adView_container);
        adView = new AdView(this);
        adContainer.addView(adView);
        // Runs on every layout pass; maybeLoadBanner turns the repeats into no-ops.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> SilentZoneMap.this.maybeLoadBanner());

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // If the fragment is not found, onMapReady never runs and no marker is drawn.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }
}
