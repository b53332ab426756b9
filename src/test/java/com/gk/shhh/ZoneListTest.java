/*
 * Drives the zone list end to end. It opens the list while empty, then saves two zones through the
 * search screen's place search and radius dialog, and checks the rows. It opens one zone's map and
 * checks its marker, circle and camera, then deletes zones through the long-press confirmation.
 * Fine and coarse location and notification-policy access are granted before the search screen is
 * reached. tearDown drops the LocationStore singleton so the next test starts with a fresh store.
 */
package com.gk.shhh;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.gk.shhh.activity.SilentZoneListActivity;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.gms.maps.GoogleMap;
import unnamed.LocationStore;

@RunWith(RobolectricTestRunner.class)
public class ZoneListTest {
    /**
     * Each place is saved under its address line, so the name and address columns both show it and
     * a row reads "1 Main St|1 Main St".
     */
    private static final String MAIN = "1 Main St";
    private static final String OAK = "2 Oak Ave";

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }


    private static Activity openList(Activity search) {
        search.findViewById(R.id.btnSilentZone).performClick();
        return AppHost.next(search);
    }

    /** Each shown row's name and address. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Reads only laid-out children, which match the rows only while every row fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvAddress)).getText());
        }
        return rows;
    }

    /** The list and its disclaimer, or else the "no record" text. */
    private static void assertListShown(Activity a, boolean shown) {
        for (int id : new int[]{R.id.lvSilentZones, R.id.tvDisclaimer, R.id.tvNoRecordFound}) {
            // When empty, only tvNoRecordFound is visible; otherwise the list and disclaimer are
            // visible and the no-record text is hidden.
            assertEquals(shown == (id != R.id.tvNoRecordFound), a.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    private static void longPressAndAnswer(ListView list, int row, int button) {
        // The row is a child position, so 0 is the first row shown.
        list.getChildAt(row).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets the deletion and the list refresh run before the caller asserts.
        AppHost.idle();
    }

    private static int zonesStored() {
        // Counts rows straight from the store, apart from the list view; try-with-resources closes
        // the cursor.
        try (Cursor zones = LocationStore.getInstance().queryLocations()) {
            return zones.getCount();
        }
    }

    @Test
    public void listsZonesOpensTheirMapAndDeletesOnConfirmation() throws Exception {
        AppHost.installProviders();
        shadowOf(AppHost.app()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(AppHost.app().getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        Activity search = AppHost.searchScreen();

        Activity list = openList(search);
        assertTrue(list instanceof SilentZoneListActivity);
        assertListShown(list, false);
        // The empty list is closed, so after the saves a new list screen is opened and queries
        // again.
        list.finish();

        AppHost.saveZone(search, MAIN, 40.5, -74.25, "150");
        AppHost.saveZone(search, OAK, 41.75, -73.5, "300");
        list = openList(search);
        ListView zones = list.findViewById(R.id.lvSilentZones);
        assertListShown(list, true);
        assertEquals(Arrays.asList(MAIN + "|" + MAIN, OAK + "|" + OAK), rows(zones));

        // a tap opens the zone on its map: one marker with its name, its circle, the camera there
        zones.performItemClick(zones.getChildAt(1), 1, zones.getItemIdAtPosition(1));
        // The tap on position 1 starts the map screen for OAK, the second zone saved.
        Activity zoneMap = AppHost.next(list);
        assertTrue(zoneMap instanceof SilentZoneMap);
        GoogleMap map = AppHost.map(zoneMap);
        assertEquals(1, map.getMarkers().size());
        assertEquals(OAK, map.getMarkers().get(0).getTitle());
        LatLng oak = new LatLng(41.75, -73.5);
        assertEquals(oak, map.getMarkers().get(0).getPosition());
        assertEquals(1, map.getCircles().size());
        // The radius typed as "300" must come out as exactly 300 metres; delta 0 allows no
        // rounding.
        assertEquals(300, map.getCircles().get(0).getRadius(), 0);
        assertEquals(oak, map.getCircles().get(0).getCenter());
        assertEquals(oak, map.getCameraPosition().target);
        zoneMap.finish();

        // a long press asks first: Cancel keeps the zone, Ok deletes it, and the last one leaves "no record"
        longPressAndAnswer(zones, 0, AlertDialog.BUTTON_NEGATIVE);
        // Cancel leaves both stored zones.
        assertEquals(2, zonesStored());
        longPressAndAnswer(zones, 0, AlertDialog.BUTTON_POSITIVE);
        // Ok on row 0 removes MAIN, and the open list refreshes in place to OAK alone.
        assertEquals(Arrays.asList(OAK + "|" + OAK), rows(zones));
        longPressAndAnswer(zones, 0, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, zonesStored());
        // Deleting the last zone switches the open screen to the no-record text without reopening
        // it.
        assertListShown(list, false);
    }
}
