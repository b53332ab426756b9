/*
 * Drives the map search screen under Robolectric. Each test opens the screen through AppHost and
 * answers its location permission request. It then acts through clicks, searches, marker drags and
 * the radius dialog, and checks the fake map, toasts, dialogs, started intents and the zone store.
 * The helpers seed a last known GPS fix, grant the screen's request, and assert the single marker
 * and circle. They also read back the one stored zone and click a view to capture the activity
 * that click starts.
 */
package com.gk.shhh.activity;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.gk.shhh.AppHost;
import com.gk.shhh.R;
import com.gk.shhh.service.ShhhService;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.GoogleMap;
import unnamed.LocationStore;
import com.google.android.gms.maps.model.Marker;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {

    /**
     * Runs after every test; assertZone expects the store to hold exactly one row, so each test
     * starts from AppHost.forgetStore's state.
     */
    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    @Test
    public void asksForAllPermissionsAndListsTheDeniedOnes() {
        // A last known fix exists, yet the map must still be empty at the end: a partial denial
        // keeps the screen from placing a marker.
        fix(48.85, 2.35);
        SearchLocationActivity screen = (SearchLocationActivity) AppHost.searchScreen();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The screen asks with request code 2 and in this exact order. The results array below
        // lines up with it by index: fine and coarse granted (0), background denied (-1).
        assertEquals(2, request.requestCode);
        assertEquals(Arrays.asList(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION),
                Arrays.asList(request.requestedPermissions));

        // The app's own permission state is set to match the results handed to the callback, so
        // any check the screen makes agrees with them.
        shadowOf(AppHost.app()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(AppHost.app()).denyPermissions(ACCESS_BACKGROUND_LOCATION);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, -1});
        AppHost.idle();
        // With one denial, the toast is the heading, a newline, then that permission's name.
        assertEquals("Denied Permissions \n" + ACCESS_BACKGROUND_LOCATION, ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.map(screen).getMarkers().isEmpty());
    }

    @Test
    public void searchShowsThePlaceAndANameWithoutMatchIsAnError() {
        fix(48.85, 2.35);
        SearchLocationActivity screen = (SearchLocationActivity) AppHost.searchScreen();
        allow(screen);
        // The place passed in is what the search finds. The marker is titled with its address and
        // sits at its coordinates.
        AppHost.search(screen, "Louvre", AppHost.place("Rue de Rivoli, Paris", 48.86, 2.33));
        assertShows(AppHost.map(screen), "Rue de Rivoli, Paris", 48.86, 2.33);

        // Logs are cleared so the error check sees only this second search, which is given no
        // place to find.
        ShadowLog.clear();
        AppHost.search(screen, "Louvre");
        assertTrue(ShadowLog.getLogsForTag(SearchLocationActivity.class.getName()).stream()
                .anyMatch(log -> log.msg.startsWith("An error occurred")));
        // The failed search leaves the earlier marker, circle and camera as they were.
        assertShows(AppHost.map(screen), "Rue de Rivoli, Paris", 48.86, 2.33);
    }

    @Test
    public void currentLocationShowsTheLastFixOrAsksToTurnLocationOn() {
        SearchLocationActivity screen = (SearchLocationActivity) AppHost.searchScreen();
        allow(screen);
        // Permissions are granted but no fix has been seeded yet, so the map starts without a
        // marker.
        assertTrue(AppHost.map(screen).getMarkers().isEmpty());

        fix(45.76, 4.83);
        screen.findViewById(R.id.btnCurrentLocation).performClick();
        // Robolectric's Geocoder finds no address for the fix
        assertShows(AppHost.map(screen), "Unknown", 45.76, 4.83);

        // With location turned off in the shadow manager, the same button opens a prompt instead
        // of placing a marker.
        shadowOf(AppHost.app().getSystemService(LocationManager.class)).setLocationEnabled(false);
        screen.findViewById(R.id.btnCurrentLocation).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location services are turned off. Please turn them on to find your location.",
                shadowOf(prompt).getMessage().toString());
        // Idling lets the click's work run, and the positive button must lead to the system's
        // location source settings.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void draggingTheMarkerRelabelsItAndRedrawsTheCircle() throws Exception {
        SearchLocationActivity screen = (SearchLocationActivity) AppHost.searchScreen();
        allow(screen);
        AppHost.search(screen, "Louvre", AppHost.place("Louvre, Paris", 48.86, 2.33));
        GoogleMap map = AppHost.map(screen);

        // Dragging to a new point makes the screen look up an address off the main thread.
        map.dragMarker(map.getMarkers().get(0), new LatLng(48.87, 2.34));
        // AsyncTask.SERIAL_EXECUTOR runs its tasks one at a time in order. This empty task
        // therefore finishes only after every task queued before it, and waiting on it (at most 10
        // s) waits out the lookup.
        FutureTask<Void> geocoded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(geocoded);
        geocoded.get(10, TimeUnit.SECONDS);
        // Idling the main looper then delivers the lookup's result to the screen.
        AppHost.idle();

        // The latest dialog must be closed once the lookup is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Marker marker = map.getMarkers().get(0);
        // no address found there, so the label stays the place's
        assertEquals("Louvre, Paris", ((TextView) marker.getInfoWindow().findViewById(R.id.tvName)).getText().toString());
        // The marker, the circle and the camera all follow the point the marker was dragged to.
        assertShows(map, "Louvre, Paris", 48.87, 2.34);
    }

    @Test
    public void savingChecksTheRadiusThenStoresOrUpdatesTheZone() {
        SearchLocationActivity screen = (SearchLocationActivity) AppHost.searchScreen();
        allow(screen);
        AppHost.search(screen, "Louvre", AppHost.place("Louvre, Paris", 48.86, 2.33));

        Dialog dialog = AppHost.radiusDialog(screen);
        // Empty input and a value under 100 are each refused with their own toast, and the dialog
        // stays open.
        AppHost.enterRadius(dialog, "");
        assertEquals("Please enter radius in meters", ShadowToast.getTextOfLatestToast());
        AppHost.enterRadius(dialog, "99");
        assertEquals("Please enter 100 meters minimum radius", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // 100 is the smallest value accepted. It closes the dialog, saves the zone with mode 0 and
        // starts ShhhService.
        AppHost.enterRadius(dialog, "100");
        assertFalse(dialog.isShowing());
        assertEquals("Your silent zone location has been saved successfully.", ShadowToast.getTextOfLatestToast());
        assertZone(100, 0);
        assertEquals(ShhhService.class.getName(),
                shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());

        // The app is switched off in settings before the second save. The save still goes through,
        // but no service is started this time.
        screen.findViewById(R.id.btnSettings).performClick();
        AppHost.next(screen).findViewById(R.id.btnAppOnOff).performClick();
        dialog = AppHost.radiusDialog(screen);
        // Choosing vibrate stores mode 1. The count of one row shows that saving at the same spot
        // updates the zone instead of adding a second one.
        dialog.findViewById(R.id.rbtnVibrate).performClick();
        AppHost.enterRadius(dialog, "250");
        assertZone(250, 1);
        assertNull(shadowOf(AppHost.app()).getNextStartedService());

        // the same spot under another address, a radius with a fraction, and a fresh dialog's mode
        AppHost.search(screen, "Louvre", AppHost.place("Louvre Museum", 48.86, 2.33));
        // A fresh dialog is back at mode 0, and the radius is stored with its fraction as 300.5.
        AppHost.enterRadius(AppHost.radiusDialog(screen), "300.5");
        assertZone("Louvre Museum", 300.5, 0);
    }

    @Test
    public void buttonsOpenTheirScreensAndLinks() {
        SearchLocationActivity screen = (SearchLocationActivity) AppHost.searchScreen();
        allow(screen);
        screen.findViewById(R.id.btnSilentZone).performClick();
        assertTrue(AppHost.next(screen) instanceof SilentZoneListActivity);
        screen.findViewById(R.id.btnSettings).performClick();
        assertTrue(AppHost.next(screen) instanceof SettingsActivity);

        // a browser but no store app answers
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gk.shhh"));
        // A resolve entry under a made-up browser package, registered for the web link only.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities(true), Robolectric throws when a started intent has nothing to
        // resolve it. This click therefore passes only if the screen starts the link the fake
        // browser answers.
        shadowOf(AppHost.app()).checkActivities(true);
        assertEquals(web.getData(), click(screen, R.id.btnRating).getData());
        // Checking is turned off again so the remaining clicks need no resolvers.
        shadowOf(AppHost.app()).checkActivities(false);

        // Share goes through a chooser, so the real send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = click(screen, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Shhh", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(screen.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));

        Intent game = click(screen, R.id.openGamezopButton);
        assertEquals("https://www.gamezop.com/", game.getDataString());
        // The session extra shows the link is opened as a Custom Tab and not as a plain view
        // intent.
        assertTrue(game.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("https://www.quizzop.com/", click(screen, R.id.openQuizzopButton).getDataString());
        assertEquals("https://www.youtube.com/", click(screen, R.id.btnSubscribe).getDataString());
    }

    /** Answers the screen's permission request as the system does when the person allows all. */
    private static void allow(SearchLocationActivity screen) {
        // Uses the screen's latest request, so the permissions granted are exactly the ones it
        // asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(AppHost.app()).grantPermissions(request.requestedPermissions);
        // new int[n] is all zeros, which is PERMISSION_GRANTED for each permission requested.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Runs whatever the screen posts in answer to the grant.
        AppHost.idle();
    }


    /**
     * Sets only the GPS provider's last known location, timestamped now; no update is sent to
     * listeners.
     */
    private static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(AppHost.app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Checks for exactly one marker and one circle, both at the point. The circle's radius must be
     * 200, and the camera must be centred there at zoom 15.
     */
    private static void assertShows(GoogleMap map, String title, double latitude, double longitude) {
        LatLng at = new LatLng(latitude, longitude);
        assertEquals(1, map.getMarkers().size());
        assertEquals(title, map.getMarkers().get(0).getTitle());
        assertEquals(at, map.getMarkers().get(0).getPosition());
        assertEquals(1, map.getCircles().size());
        Circle circle = map.getCircles().get(0);
        assertEquals(at, circle.getCenter());
        assertEquals(200, circle.getRadius(), 0);
        assertEquals(at, map.getCameraPosition().target);
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    /**
     * Zones in this test default to the name of the place "Louvre, Paris".
     */
    private static void assertZone(double radius, int mode) {
        assertZone("Louvre, Paris", radius, mode);
    }

    /**
     * Expects exactly one stored row and reads it by column position: 1 latitude, 2 longitude, 3
     * radius, 4 and 5 must both hold the name, 6 the mode.
     */
    private static void assertZone(String name, double radius, int mode) {
        Cursor zones = LocationStore.getInstance().queryLocations();
        assertEquals(1, zones.getCount());
        assertEquals(48.86, zones.getDouble(1), 0);
        assertEquals(2.33, zones.getDouble(2), 0);
        assertEquals(radius, zones.getDouble(3), 0);
        assertEquals(name, zones.getString(4));
        assertEquals(name, zones.getString(5));
        assertEquals(mode, zones.getInt(6));
        zones.close();
    }

    /**
     * Returns the intent that the click started, or null if the click started nothing.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }
}
