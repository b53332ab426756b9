/*
 * Drives the disclosure screen that the splash asks for and answers its permission prompts as the
 * platform's permission activity would: it grants or denies in the shadow app, then delivers the
 * names and results as an activity result. Every path must end with the search screen asked for,
 * the disclosure finishing and disclosure_accepted stored as true, even after No or a denial.
 * tearDown drops the LocationStore singleton, because Robolectric gives each test a new app.
 */
package com.gk.shhh;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gk.shhh.activity.DisclosureActivity;
import com.gk.shhh.activity.SearchLocationActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

/** The first start's disclosure; the search screen is asked for, not started. */
@RunWith(RobolectricTestRunner.class)
public class DisclosureTest {
    /**
     * Extra key of the platform's permission-request intent; the results key is built from it by
     * replacing NAMES with RESULTS.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    /** The screen the splash asks for after its 4 seconds. */
    private static Activity afterSplash() {
        Activity splash = AppHost.launch();
        AppHost.wait(4);
        // The splash asks for its next screen only once the 4 seconds have run, so next returns
        // null if it is called sooner.
        return AppHost.next(splash);
    }

    /** The screens asked for since last asked (permission requests left out). */
    private static String opened(Activity activity) {
        String names = "";
        // Drains every pending start. Intents without a component, such as the permission request,
        // add nothing, so the string holds only activity class names joined together.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names += i.getComponent() == null ? "" : i.getComponent().getClassName();
        }
        return names;
    }

    private static void assertOpensSearch(Activity disclosure) {
        assertEquals(SearchLocationActivity.class.getName(), opened(disclosure));
        assertTrue(disclosure.isFinishing());
        // This holds after No as well, and that is why a later launch skips the disclosure.
        assertTrue(new AppPreferences(disclosure).isDisclosureAccepted());
    }

    /** Answers the permission request as the system does: through its activity result. */
    private static void answer(Activity activity, int result) {
        // The permission request is itself a started intent and must be the next one pending, so
        // opened must not drain the queue before answering.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra(NAMES);
        // Every requested permission gets the same result; for example, the two names under code 1
        // give {result, result}.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PERMISSION_GRANTED) {
            // The grant or denial is set before the result is delivered, so a permission check
            // inside the handler already sees it.
            shadowOf(AppHost.app()).grantPermissions(names);
        } else {
            shadowOf(AppHost.app()).denyPermissions(names);
        }
        // Both the names and the results extras are needed for the result to reach the activity as
        // a permission answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(NAMES.replace("NAMES", "RESULTS"), results));
    }

    /** Yes without permission asks for location (code 1); the answer is given. */
    private static Activity yesAndAnswer(int result) {
        Activity disclosure = afterSplash();
        disclosure.findViewById(R.id.tvYes).performClick();
        PermissionsRequest request = shadowOf(disclosure).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        answer(disclosure, result);
        return disclosure;
    }

    @Test
    public void noOpensSearchAndLaterStartsSkipTheDisclosure() {
        Activity disclosure = afterSplash();
        assertTrue(disclosure instanceof DisclosureActivity);
        assertFalse(new AppPreferences(disclosure).isDisclosureAccepted());
        disclosure.findViewById(R.id.tvNo).performClick();
        assertOpensSearch(disclosure);

        // A second launch in the same app: the stored flag sends the splash straight to search.
        Activity splash = AppHost.launch();
        AppHost.wait(4);
        assertEquals(SearchLocationActivity.class.getName(), opened(splash));
    }

    @Test
    public void yesGrantedAsksForBackgroundLocationThenOpensSearch() {
        Activity disclosure = yesAndAnswer(PERMISSION_GRANTED);
        PermissionsRequest request = shadowOf(disclosure).getLastRequestedPermission();
        // Once foreground is granted, background location is asked for in a request of its own,
        // and the screen stays open until that is answered.
        assertEquals(3, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_BACKGROUND_LOCATION}, request.requestedPermissions);
        assertFalse(disclosure.isFinishing());

        answer(disclosure, PERMISSION_GRANTED);
        assertOpensSearch(disclosure);
    }

    @Test
    public void yesDeniedShowsToastThenOpensSearch() {
        Activity disclosure = yesAndAnswer(PERMISSION_DENIED);
        // A denial shows the toast but still moves on to search.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Since location access has not been granted"));
        assertOpensSearch(disclosure);
    }
}
