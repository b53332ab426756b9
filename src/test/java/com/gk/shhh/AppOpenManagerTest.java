/*
 * Walks a first start by hand with ActivityControllers: the splash, No on the disclosure, then the
 * search screen. It sends the search screen to the background and back, then reads the log lines
 * tagged AppOpenManager. Its own next helper, unlike AppHost.next, pauses, stops and destroys the
 * activity that is leaving. The test therefore checks an app that really left the foreground and
 * came back, instead of one whose activities pile up.
 */
package com.gk.shhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gk.shhh.activity.SearchLocationActivity;
import com.gk.shhh.activity.WelcomeActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    @Test
    public void comingBackToTheForegroundAsksForAnAppOpenAd() throws Exception {
        AppHost.installProviders();
        Intent launch = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        AppHost.wait(4);
        ActivityController<? extends Activity> disclosure = next(splash);
        disclosure.get().findViewById(R.id.tvNo).performClick();
        ActivityController<? extends Activity> search = next(disclosure);
        assertTrue(search.get() instanceof SearchLocationActivity);

        // Clears the logs from startup, so only lines from the trip to the background and back are
        // compared.
        ShadowLog.clear();
        search.pause().stop();
        AppHost.wait(1);
        // A second in the background logs nothing; every line expected comes on the return.
        assertTrue(asks().isEmpty());
        search.restart().resume();
        AppHost.idle();
        // An exact list, in order, so any extra or reordered AppOpenManager line fails.
        assertEquals(Arrays.asList("Can not show ad.", "onStart"), asks());
    }

    /** Starts the activity the app asked for and, as the system does, ends the one that finished. */
    private static ActivityController<? extends Activity> next(ActivityController<? extends Activity> from) throws Exception {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        // Pauses the old activity before the new one is set up, and stops and destroys it
        // afterwards, in the order the system follows when one activity replaces another.
        from.pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        from.stop().destroy();
        AppHost.idle();
        return next;
    }

    private static List<String> asks() {
        // Keeps only each message; the log level is not compared.
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
