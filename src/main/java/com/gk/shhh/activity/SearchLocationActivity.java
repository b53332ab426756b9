/*
 * Lets the user pick a point on a map, either through the Places search box, from the device's
 * last known location or by dragging the marker, and save it as a silent zone with a radius and an
 * alert mode. Whichever path picks the point writes the same four fields (latitude, longitude,
 * locationName, locationAddress), and saveSilentZone reads them when the radius dialog is
 * confirmed. onCreate registers the result launchers, wires the buttons and builds the location
 * client. The map arrives later in onMapReady, which runs the permission and notification-policy
 * checks and starts location work. An interstitial ad is loaded in onCreate, shown after a save
 * and loaded again once dismissed.
 */
package com.gk.shhh.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.gk.shhh.AppOpenManager;
import com.gk.shhh.R;
import com.gk.shhh.ShhhApp;
import com.gk.shhh.service.ShhhService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import unnamed.AppLogger;
import unnamed.AppPreferences;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import unnamed.GeocodeTask;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.location.LocationCallback;
import unnamed.LocationPermissionHelper;
import com.google.android.gms.location.LocationServices;
import unnamed.LocationUtils;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import unnamed.ProgressDialogHelper;
import unnamed.LocationStore;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.google.android.gms.tasks.Task;
import unnamed.TaskCallback;

/**
 * Implements OnMapReadyCallback so that onCreate can hand this activity to getMapAsync and receive
 * the map in onMapReady.
 */
public class SearchLocationActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Fully qualified class name, used as the tag for AppLogger calls.
     */
    private static final String TAG = SearchLocationActivity.class.getName();
    /**
     * Holds an ad only from onAdLoaded until it is shown, fails to show or is dismissed. While it
     * is null, showInterstitialAd does nothing.
     */
    private InterstitialAd interstitialAd = null;
    /**
     * Registered in onCreate, as registerForActivityResult must be called before the activity
     * starts. When the user comes back from the notification-policy screen, its callback either
     * prompts for location or restarts updates and the last-location fetch.
     */
    private ActivityResultLauncher<Intent> notificationPolicyLauncher;
    /**
     * Launched from the "Yes" button of the location-settings dialog. On return it runs the same
     * location check as notificationPolicyLauncher.
     */
    private ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Only the drag-end listener assigns this, so AddressCallback.onSuccess always titles the
     * marker the user last dragged. moveToLocation adds its marker without storing it here.
     */
    private Marker marker;
    /**
     * Views inside infoWindow. The info window adapter overwrites them for whichever marker it is
     * drawing.
     */
    private TextView name;
    private TextView address;
    /**
     * Stays "Unknown" until moveToLocation or a geocode result replaces it. It is written to the
     * store as given.
     */
    private String locationAddress = "Unknown";
    private String locationName = "Unknown";
    /**
     * Null until onMapReady. retryLocationPermission and onSaveInstanceState check for that.
     * moveToLocation and AddressCallback use it without a check.
     */
    private GoogleMap map;
    /**
     * Written by the update callback, by handleLastLocation and from saved state under the key
     * "location".
     */
    private Location currentLocation;
    /**
     * Set to true by checkLocationPermission or when every permission in a REQUEST_ALL result is
     * granted. fetchLastLocation does nothing while it is false.
     */
    private Boolean locationPermissionGranted = false;
    /**
     * With longitude, this is the point saveSilentZone stores. It is set by moveToLocation and by
     * the drag-end listener.
     */
    private double latitude;
    private double longitude;
    /**
     * Stays null when checkPlayServices fails in onCreate. startLocationUpdates,
     * stopLocationUpdates and fetchLastLocation all check for that.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Built only when Play services are available. Before that point it and fusedLocationClient
     * are null, so startLocationUpdates, stopLocationUpdates and fetchLastLocation do nothing.
     */
    private LocationRequest.Builder locationRequestBuilder;
    /**
     * Created together with fusedLocationClient. The same instance is passed to
     * requestLocationUpdates and removeLocationUpdates so that the removal matches the request.
     */
    private LocationCallback locationCallback;
    /**
     * Inflated once in onMapReady and returned by the adapter for every marker.
     */
    private ViewGroup infoWindow;
    /**
     * A new dialog replaces this on each showRadiusDialog call. onRadiusSaved dismisses it once
     * the radius is valid.
     */
    private Dialog singleMarkerDialog = null;
    /**
     * The one circle this activity tracks. It is removed before a new one is drawn so that the
     * ring follows the latest point.
     */
    private Circle circle;
    /**
     * 0 for silent and 1 for vibrate, as set by onModeChanged. showRadiusDialog resets it to 0. It
     * is saved with the zone.
     */
    private int alertMode = 0;
    private LocationStore silentZoneStore;

    /**
     * Stores the map, builds the info-window view and installs the drag and info-window listeners.
     * If any of the listed permission checks passes, it runs the permission and notification
     * checks and starts location work. Otherwise it asks for all permissions, and the answer comes
     * back through onRequestPermissionsResult.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.getUiSettings().b(false);
        map.getUiSettings().a(false);
        map.getUiSettings().c(false);
        map.h(false);

        // Inflated with no parent because the map, not a layout, displays it.
        infoWindow = (ViewGroup) getLayoutInflater().inflate(R.layout.info_window_search, null);
        name = infoWindow.findViewById(R.id.tvName);
        address = infoWindow.findViewById(R.id.tvAddress);

        // Only the end of a drag does any work. It takes the dropped position, keeps the
        // dragged marker and reverse-geocodes it so the name and address follow the new
        // coordinates.
        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Marker marker) {

                LatLng markerPosition = marker.getPosition();
                SearchLocationActivity.this.latitude = markerPosition.latitude;
                SearchLocationActivity.this.longitude = markerPosition.longitude;
                SearchLocationActivity.this.marker = marker;
                // GeocodeTask reports to AddressCallback. That callback uses this.marker, which is
                // why the field is assigned on the line before.
                new GeocodeTask(SearchLocationActivity.this, new AddressCallback(), latitude, longitude).execute();
            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }
        });

        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map keep its default frame and ask getInfoContents
                // for what goes inside it.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // The marker's own strings fill the shared view. That view is returned as the
                // contents, while getInfoWindow returns null.
                name.setText(marker.getTitle());
                address.setText(marker.getSnippet());
                return infoWindow;
            }
        });

        // A single passing check is enough to take the first branch.
        if (LocationPermissionHelper.hasFineLocationPermission(getApplicationContext())
                || LocationPermissionHelper.hasLocationPermission(getApplicationContext())
                || LocationPermissionHelper.hasCoarseLocationPermission(getApplicationContext())
                || LocationPermissionHelper.hasBackgroundLocationPermission(getApplicationContext())
                || LocationPermissionHelper.hasFineLocationPermission(getApplicationContext())) {
            // Order matters here. checkLocationPermission sets locationPermissionGranted, which
            // fetchLastLocation needs. retryLocationPermission acts only if the flag is still
            // false.
            checkLocationPermission();
            checkNotificationPolicy();
            retryLocationPermission();
            startLocationUpdates();
            fetchLastLocation();
        } else {
            // Location work is then started from onRequestPermissionsResult, once every permission
            // is granted.
            LocationPermissionHelper.requestAllPermissions(this);
        }
    }

    /**
     * Clears the map and places one draggable marker at the given point, titled with the address.
     * It records the point, name and address for saveSilentZone, draws a 200 meter ring and
     * centres the camera at zoom 15. The name argument only reaches locationName. The map must
     * already be set by onMapReady.
     */
    private void moveToLocation(String name, String address, double latitude, double longitude) {
        // Removes all markers and shapes, so after this call only the new marker and ring remain.
        map.clear();
        LatLng position = new LatLng(latitude, longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        options.title(address);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location_marker));
        options.draggable(true);
        map.addMarker(options);

        // add circle around the marker
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationName = name;
        this.locationAddress = address;

        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(200).fillColor(0x4040C8C2).strokeColor(0x90FF7F27)
                .strokeWidth(5);

        if (circle != null) {
            circle.remove();
        }

        // The reference is kept so that the next moveToLocation or AddressCallback.onSuccess can
        // remove this ring.
        circle = map.addCircle(circleOptions);

        // move camera position
        map.moveCamera(CameraUpdateFactory.newLatLng(position));
        // This second move sets zoom 15 on the same point, so the camera ends centred there at
        // that zoom.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    /**
     * Receives GeocodeTask's result for a dragged marker. onStart shows a progress dialog, and
     * onComplete or onError dismisses it.
     */
    private class AddressCallback implements TaskCallback<Address> {

        @Override
        public void onStart() {
            ProgressDialogHelper.show(SearchLocationActivity.this, "", false);
        }

        @Override
        public void onSuccess(Address address) {
            // With a null address, the name and address keep their previous values. Those are the
            // ones from the last search, last location or earlier drag, not the new point.
            if (address != null) {
                locationName = address.getAddressLine(0);
                locationAddress = address.getAddressLine(0);
            }

            marker.setTitle(locationName);
            marker.showInfoWindow();

            // The ring is redrawn around the dropped position so that it moves with the marker.
            CircleOptions circleOptions = new CircleOptions()
                    .center(marker.getPosition())
                    .radius(200).fillColor(0x4040C8C2).strokeColor(0x90FF7F27)
                    .strokeWidth(5);

            if (circle != null) {
                circle.remove();
            }

            circle = map.addCircle(circleOptions);

            map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            // latitude and longitude were set to the marker's position by the drag listener, so
            // this animates to zoom 15 on that same point.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
        }

        @Override
        public void onError(Error error) {
            ProgressDialogHelper.dismiss();

            error.printStackTrace();
        }

        @Override
        public void onComplete() {
            ProgressDialogHelper.dismiss();
        }
    }

    /**
     * Stores the current point as decimal strings (for example 12.5 becomes "12.5") with the given
     * radius, name, address and alertMode. The toast appears only when the store reports the zone
     * as added. Otherwise nothing is shown.
     */
    private void saveSilentZone(float radius) {
        boolean isAdded = silentZoneStore.saveLocation(String.valueOf(latitude), String.valueOf(longitude), radius,
                locationName, locationAddress, alertMode, 0);
        if (isAdded) {
            Toast.makeText(getBaseContext(),
                    "Your silent zone location has been saved successfully.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cannot be dismissed by back or an outside tap. "Yes" opens the system location settings
     * through settingsLauncher, whose callback checks location again on return. "No" only closes
     * the dialog.
     */
    private void showLocationSettingsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please enable location based services for accurate data!")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        settingsLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // -- Last Location
    @SuppressLint("MissingPermission")
    private void fetchLastLocation() {
        try {
            if (locationPermissionGranted && fusedLocationClient != null) {

                fusedLocationClient.getLastLocation().addOnCompleteListener(this, this::handleLastLocation);
            }
        } catch (SecurityException e) {
            // Raised if permission is withdrawn between the flag being set and this call.
            AppLogger.error("Exception: %s", e.toString());
        }
    }

    /**
     * If location permission is held, it marks it granted and, when location services are off,
     * shows the settings dialog. Otherwise it asks for the permission.
     */
    private void checkLocationPermission() {
        if (LocationPermissionHelper.hasLocationPermission(getApplicationContext())) {
            locationPermissionGranted = true;
            if (!LocationUtils.isLocationEnabled(this)) {
                showLocationSettingsDialog();
            }
        } else {
            LocationPermissionHelper.requestLocationPermission(SearchLocationActivity.this);
        }
    }

    /**
     * Opens the system screen for notification-policy access when it is not yet granted. The API
     * for that check exists from Android 6.0, hence the version gate. The launcher's callback
     * resumes location work on return.
     */
    private void checkNotificationPolicy() {
        // Check for the notification policy access permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager =
                    (NotificationManager) getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);

            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent
                        (Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                notificationPolicyLauncher.launch(intent);
            }
        }
    }

    /**
     * On failure it shows the system's error dialog with request code 0 and returns false.
     * onCreate then leaves the location client unset.
     */
    private boolean checkPlayServices() {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, resultCode, 0).show();
            return false;
        }
        return true;
    }

    /**
     * Reverse-geocodes the last known location and centres the map on it. Both the name and the
     * address get the first address line, or "Unknown" when no address is found or the geocoder
     * fails.
     */
    private void handleLastLocation(Task<Location> task) {

        // A successful task can still carry a null location when no fix is cached. In that case
        // the map is left as it is.
        if (task.isSuccessful()) {
            currentLocation = task.getResult();
            if (currentLocation != null) {
                Address address = null;
                String returnAddress = "Unknown";
                // get location name from location coordinates
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                try {
                    List<Address> addresses = geocoder.getFromLocation(currentLocation.getLatitude(),
                            currentLocation.getLongitude(), 1);

                    // Takes the first address only when the list is non-null, non-empty and its
                    // first entry is not null. Otherwise "Unknown" stays.
                    if (addresses != null && !addresses.isEmpty() && (address = addresses.get(0)) != null) {

                        returnAddress = address.getAddressLine(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                moveToLocation(returnAddress, returnAddress, currentLocation.getLatitude(),
                        currentLocation.getLongitude());
            }
        } else {
            // A failed task leaves the camera and marker where they are.
            AppLogger.debug(TAG, "Current location is null. Using defaults.");
            AppLogger.error(TAG, "Exception: %s" + task.getException());
            map.getUiSettings().c(false);
        }
    }

    /**
     * Opens the URL from string resources in a Custom Tab.
     */
    private void openGamezop(View view) {
        new CustomTabsIntent.Builder().build().launchUrl(SearchLocationActivity.this,
                Uri.parse(getString(R.string.gamezop_url)));
    }

    private void openQuizzop(View view) {
        new CustomTabsIntent.Builder().build().launchUrl(SearchLocationActivity.this,
                Uri.parse(getString(R.string.quizzop_url)));
    }

    /**
     * Hands the subscribe URL to whichever app handles ACTION_VIEW.
     */
    private void openSubscribe(View view) {
        Intent browse = new Intent(Intent.ACTION_VIEW);
        browse.setData(Uri.parse(getString(R.string.subscribe)));
        startActivity(browse);
    }

    /**
     * When location is off, the user is prompted. When it is on, it starts updates and fetches the
     * last location, as the launcher callbacks do.
     */
    private void onCurrentLocationClick(View view) {
        if (!LocationUtils.isLocationEnabled(this)) {
            LocationUtils.promptEnableLocation(this);
        } else {
            startLocationUpdates();
            fetchLastLocation();
        }
    }

    private void openSilentZones(View view) {
        startActivity(new Intent(SearchLocationActivity.this, SilentZoneListActivity.class));
    }

    private void openSettings(View view) {
        startActivity(new Intent(SearchLocationActivity.this, SettingsActivity.class));
    }

    /**
     * Tries the store app's market scheme first. If no app handles it, ActivityNotFoundException
     * sends the user to the store's web page for the same package name.
     */
    private void rateApp(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Sends the app name and share message as plain text through a chooser, so the user picks the
     * target app.
     */
    private void shareApp(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg));
        startActivity(Intent.createChooser(shareIntent, "Share Using.."));
    }

    private void onSilentZoneClick(View v) {
        showRadiusDialog();
    }

    private void onModeChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id leaves alertMode unchanged.
        switch (checkedId) {
            case R.id.rbtnSilent:
                alertMode = 0;
                break;
            case R.id.rbtnVibrate:
                alertMode = 1;
                break;
        }
    }

    /**
     * The radius must be a number of at least 100 meters. Once it is valid, the dialog is closed,
     * the zone is saved, an ad is shown and, if silent zones are enabled, ShhhService is started.
     */
    private void onRadiusSaved(EditText edtRadius, View view) {
        // Validations
        if (edtRadius.getText().toString().trim().equals("")) { // not valid
            Toast.makeText(this, "Please enter radius in meters", Toast.LENGTH_LONG).show();
        } else {

            // Compares the trimmed text as a float. "150" passes, while "99.5" shows the
            // minimum-radius toast and keeps the dialog open.
            if (Float.parseFloat(edtRadius.getText().toString().trim()) < 100) {   // if radius is less then 100mtr

                Toast.makeText(this, "Please enter 100 meters minimum radius", Toast.LENGTH_LONG).show();
            } else { // if valid

                if (!edtRadius.getText().toString().trim().equals("")) {  // if radius is valid
                    singleMarkerDialog.dismiss();
                    saveSilentZone(Float.parseFloat(edtRadius.getText().toString()));

                    // Read after the save. The ad is shown whatever this value is, but the service
                    // is started only when it is true.
                    boolean silentZoneEnabled = new AppPreferences(SearchLocationActivity.this).isAppEnabled();
                    showInterstitialAd();
                    if (silentZoneEnabled) {
                        // From Android 8.0 the service is started as a foreground service through
                        // ContextCompat, which expects it to call startForeground soon after
                        // starting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(SearchLocationActivity.this,
                                    new Intent(SearchLocationActivity.this, ShhhService.class));
                        } else {
                            startService(new Intent(SearchLocationActivity.this,
                                    ShhhService.class));
                        }
                    }
                }
            }
        }
    }

    // interstitial ad
    private void loadInterstitialAd() {
        // Loads one interstitial for the save-location ad unit. Dismissal clears it and loads the
        // next one, so a fresh ad is ready after each one is viewed. A failure to show or a
        // failure to load clears it without loading another.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.SaveLocation_InterstitialAd),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Handle the error
                        AppLogger.info(TAG, adError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        AppLogger.info(TAG, "onAdLoaded");

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                loadInterstitialAd();
                                AppLogger.debug(TAG, "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                AppLogger.debug(TAG, "The ad failed to show. " + adError.getMessage());
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                AppLogger.debug(TAG, "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Builds a new translucent radius dialog on each call and resets alertMode, so the mode from
     * an earlier dialog does not carry over. Save goes to onRadiusSaved, and mode changes go to
     * onModeChanged.
     */
    private void showRadiusDialog() {
        singleMarkerDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        singleMarkerDialog.setContentView(R.layout.enter_radius);
        alertMode = 0;
        singleMarkerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText edtRadius = singleMarkerDialog.findViewById(R.id.edtRadius);
        final Button btnSave = singleMarkerDialog.findViewById(R.id.btnSave);

        RadioGroup rgMode = singleMarkerDialog.findViewById(R.id.rgMode);
        rgMode.setOnCheckedChangeListener((radioGroup, checkedId) ->
                onModeChanged(radioGroup, checkedId));

        btnSave.setOnClickListener(view -> onRadiusSaved(edtRadius, view));

        singleMarkerDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        silentZoneStore = LocationStore.getInstance();
        if (savedInstanceState != null) {
            // Restores only "location". The camera position saved in onSaveInstanceState is not
            // read back here.
            currentLocation = savedInstanceState.getParcelable("location");
        }

        setContentView(R.layout.search_location_activity);

        ImageView openGamezopButton = findViewById(R.id.openGamezopButton);
        openGamezopButton.setOnClickListener(this::openGamezop);
        ImageView openQuizzopButton = findViewById(R.id.openQuizzopButton);
        openQuizzopButton.setOnClickListener(this::openQuizzop);
        ImageView btnSubscribe = findViewById(R.id.btnSubscribe);

        notificationPolicyLauncher = registerForActivityResult(new StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (!LocationUtils.isLocationEnabled(SearchLocationActivity.this)) {
                            LocationUtils.promptEnableLocation(SearchLocationActivity.this);
                        } else {
                            startLocationUpdates();
                            fetchLastLocation();
                        }
                    }
                });

        settingsLauncher = registerForActivityResult(new StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (!LocationUtils.isLocationEnabled(SearchLocationActivity.this)) {
                            LocationUtils.promptEnableLocation(SearchLocationActivity.this);
                        } else {
                            startLocationUpdates();
                            fetchLastLocation();
                        }
                    }
                });
        btnSubscribe.setOnClickListener(this::openSubscribe);

        new AppOpenManager(ShhhApp.getInstance());

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);

            String apiKey = getString(R.string.google_maps_key);
            // Places is initialised once per process, so a recreated activity skips this step.
            if (!Places.isInitialized()) {

                Places.initialize(getApplicationContext(), apiKey);
            }

            AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment)
                    getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);

            if (autocompleteFragment != null) {

                // Requests only these fields. onPlaceSelected uses the address both as the zone's
                // name and as its address.
                autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG, Place.Field.ADDRESS));
                autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                    @Override
                    public void onError(@NonNull Status status) {
                        AppLogger.info(TAG, "An error occurred: " + status);
                    }

                    @Override
                    public void onPlaceSelected(@NonNull Place place) {
                        AppLogger.info(TAG, "Place: " + place.getName() + ", " + place.getId());

                        if (place.getLatLng() != null) {
                            moveToLocation(place.getAddress(), place.getAddress(),
                                    place.getLatLng().latitude, place.getLatLng().longitude);
                        } else {
                            Toast.makeText(getApplicationContext(), "Something went wrong.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            ImageButton btnCurrentLocation = findViewById(R.id.btnCurrentLocation);
            btnCurrentLocation.setOnClickListener(this::onCurrentLocationClick);
            ImageButton btnSaveAddress = findViewById(R.id.btnSaveAddress);
            ImageButton btnSilentZone = findViewById(R.id.btnSilentZone);
            ImageButton btnSettings = findViewById(R.id.btnSettings);
            ImageButton btnRating = findViewById(R.id.btnRating);
            ImageButton btnShare = findViewById(R.id.btnShare);

            btnSilentZone.setOnClickListener(this::openSilentZones);
            btnSettings.setOnClickListener(this::openSettings);
            btnRating.setOnClickListener(this::rateApp);
            btnShare.setOnClickListener(this::shareApp);

            if (checkPlayServices()) {

                // Built only when Play services are available. The request builder starts with a
                // 1000 ms interval.
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                locationRequestBuilder = new LocationRequest.Builder(1000);
                locationRequestBuilder.d(1000);
                locationRequestBuilder.f(1000);
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Keeps the last location of each batch, so currentLocation ends as the
                        // newest fix delivered.
                        for (Location location : locationResult.getLocations()) {
                            currentLocation = location;
                        }
                    }
                };
            }

            btnSaveAddress.setOnClickListener(view -> onSilentZoneClick(view));

            // The first ad is loaded here, so one can be ready before the first save.
            loadInterstitialAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LocationPermissionHelper.REQUEST_ALL && grantResults.length > 0) {
            String listOfDeniedPermissions = "";
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    listOfDeniedPermissions += "\n" + permissions[i];
                }
            }

            if (!listOfDeniedPermissions.isEmpty()) {
                Toast.makeText(this, "Denied Permissions " + listOfDeniedPermissions,
                        Toast.LENGTH_SHORT).show();
            } else {
                this.locationPermissionGranted = true;
                checkNotificationPolicy();
                retryLocationPermission();
                startLocationUpdates();
                fetchLastLocation();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (fusedLocationClient != null && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)) {
            fusedLocationClient.requestLocationUpdates(locationRequestBuilder.build(),
                    locationCallback,
                    null /* Looper */);
        }
    }

    private void stopLocationUpdates() {
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Does nothing before the map exists. If permission is still not marked granted, it drops the
     * stored location and checks again, which asks for the permission when it is missing.
     */
    private void retryLocationPermission() {
        if (map == null) {
            return;
        }
        try {
            if (!locationPermissionGranted) {
                currentLocation = null;
                checkLocationPermission();
            }
        } catch (SecurityException e) {
            AppLogger.error("Exception: %s", e.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // With no map there is no camera position or location to save.
        if (map != null) {
            // Saved under "camera_position" and "location". onCreate reads back only the latter.
            outState.putParcelable("camera_position", map.getCameraPosition());
            outState.putParcelable("location", currentLocation);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing when no ad is loaded, for example before loading finishes or after the last ad
     * was shown and no new one has arrived.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }
}
