/*
 * Checks that the app leaves the phone alone in two cases: when no zone is saved, and when a zone
 * is saved but the app is switched off in settings. In both cases, firing the ShhhReceiver alarm
 * queues no ShhhWorker work. A ShhhService run by hand while the app is off must not change the
 * zone's status, post the zone notification or move the interruption filter away from all.
 */
package com.gk.shhh.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkManager;

import com.gk.shhh.AppHost;
import com.gk.shhh.R;
import com.gk.shhh.service.ShhhService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoneAppOffTest {

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    @Test
    public void noZonesOrAppOffLeavesPhoneAlone() throws Exception {
        AppHost.installProviders();
        WorkManager work = WorkManager.getInstance(AppHost.app());
        Zone.fix(0);
        // The alarm fires before any zone exists.
        Zone.fireAlarm();
        assertTrue(work.getWorkInfosByTag("ShhhWorker").get().isEmpty());

        Activity map = Zone.save();
        // The start intent from saving is kept so the service can be run by hand once the app is
        // off.
        Intent start = shadowOf(AppHost.app()).getNextStartedService();
        map.findViewById(R.id.btnSettings).performClick();
        AppHost.next(map).findViewById(R.id.btnAppOnOff).performClick();
        Zone.fireAlarm();
        assertTrue(work.getWorkInfosByTag("ShhhWorker").get().isEmpty());

        Robolectric.buildService(ShhhService.class, start).create().startCommand(0, 1);
        // Waits up to 6 s for a status change that must not come, then waits further for any late
        // filter change.
        Zone.awaitStatusNot(0, 6);
        AppHost.wait(2);
        assertEquals(0, Zone.status());
        NotificationManager nm = Zone.service(Context.NOTIFICATION_SERVICE);
        assertEquals(null, shadowOf(nm).getNotification(1092020));
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
    }
}
