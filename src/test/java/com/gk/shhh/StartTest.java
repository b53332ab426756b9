/*
 * Checks the splash timing on a fresh install: nothing is asked for after 3 seconds, the
 * disclosure is asked for once the fourth second passes, and the splash finishes itself.
 */
package com.gk.shhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.gk.shhh.activity.DisclosureActivity;
import com.gk.shhh.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    @Test
    public void freshInstallShowsSplashThenDisclosure() throws Exception {
        AppHost.installProviders();
        Activity splash = AppHost.launch();
        assertTrue(splash instanceof WelcomeActivity);
        // The version label is compared as exact text.
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.app_version)).getText().toString());

        AppHost.wait(3);
        // No start has been requested yet, so next returns null.
        assertEquals(null, AppHost.next(splash));
        AppHost.wait(1);
        Activity next = AppHost.next(splash);
        assertTrue(next instanceof DisclosureActivity);
        assertTrue(splash.isFinishing());
    }
}
