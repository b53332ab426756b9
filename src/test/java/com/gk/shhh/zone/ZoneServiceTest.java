/*
 * Follows the service path. Saving a zone starts ShhhService, and running it by hand with the
 * phone at the zone's centre brings it to the foreground with an ongoing "Checking" notification.
 * The test waits for the zone's status to become -1, then checks the entry notification and spoken
 * text, and the zone name stored in ShhhPreferences. Only after a further wait must the
 * interruption filter turn to none.
 */
package com.gk.shhh.zone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.gk.shhh.AppHost;
import com.gk.shhh.service.ShhhService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ZoneServiceTest {

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    @Test
    public void serviceStartedBySaveSilencesInZoneInForeground() throws Exception {
        Zone.save();
        Intent start = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(ShhhService.class.getName(), start.getComponent().getClassName());
        NotificationManager nm = Zone.service(Context.NOTIFICATION_SERVICE);

        // The fix is exactly at the zone's centre, inside its 100 m radius.
        Zone.fix(0);
        ShhhService service = Robolectric.buildService(ShhhService.class, start).create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals(ShhhService.foregroundNotificationId, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Checking Silent Zone..", ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.FLAG_ONGOING_EVENT, ongoing.flags & Notification.FLAG_ONGOING_EVENT);

        // Allows up to 30 s for the service to see the fix and mark the zone entered.
        Zone.awaitStatusNot(0, 30);
        AppHost.idle();
        assertEquals(-1, Zone.status());
        Notification entered = shadowOf(nm).getNotification(1092020);
        assertEquals("Your are entered into silent zone Tower.", entered.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Your are entered into silent zone.", shadowOf(tts).getLastSpokenText());
        assertEquals("Tower", AppHost.app().getSharedPreferences("ShhhPreferences", 0).getString("last_zone_name", null));
        // The filter is checked only after the extra wait; the worker test shows it is still all
        // straight after entry.
        AppHost.wait(2);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());
    }
}
