/*
 * Follows the alarm path. Saving a zone sets a repeating ShhhReceiver alarm, and each firing leads
 * to a ShhhWorker check that Zone.awaitCheck waits for. Entering a silent zone sets status -1,
 * notifies, speaks and stores the zone's name, and only later turns the interruption filter to
 * none. Leaving sets status 0, stores an empty name and brings the filter back to all. A zone
 * saved in vibrate mode switches the ringer between vibrate and normal and leaves the filter at
 * all.
 */
package com.gk.shhh.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.gk.shhh.AppHost;
import com.gk.shhh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class ZoneWorkerTest {

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    @Test
    public void alarmRunsWorkerThatSilencesInZoneAndRestoresOnLeaving() throws Exception {
        AppHost.installProviders();
        Zone.save();
        NotificationManager nm = Zone.service(Context.NOTIFICATION_SERVICE);
        LocationManager locations = Zone.service(Context.LOCATION_SERVICE);
        // The listener count before the check; it must be the same again once the worker is done.
        int listening = shadowOf(locations).getLocationUpdateListeners().size();
        Context app = AppHost.app();

        // still outside when the alarm goes off; the phone comes in while the worker waits for a fix
        Zone.fix(0.01);
        ShadowAlarmManager.ScheduledAlarm alarm = Zone.fireAlarm();
        // The alarm wakes the device and repeats every 60000 ms, that is every minute.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(60000, alarm.interval);
        // The pause lets the worker start and wait for a fix before the phone moves in.
        Thread.sleep(1000);
        AppHost.idle();
        // The check must decide on this later fix at the centre, not on the one in place when the
        // alarm fired.
        Zone.fix(0);
        Zone.awaitCheck();
        assertEquals(-1, Zone.status());
        assertEquals("Your are entered into silent zone Tower.", text(nm));
        assertEquals("Your are entered into silent zone.", spoken());
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        assertEquals(listening, shadowOf(locations).getLocationUpdateListeners().size());
        assertEquals("Tower", app.getSharedPreferences("ShhhPreferences", 0).getString("last_zone_name", null));
        // Straight after the check the filter is still all; it turns to none only after the wait.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        AppHost.wait(2);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());

        Zone.fix(0.01);
        Zone.fireAlarm();
        Zone.awaitCheck();
        assertEquals(0, Zone.status());
        assertEquals("Your are out from the silent zone Tower.", text(nm));
        assertEquals("Your are out from the silent zone", spoken());
        // Leaving stores an empty string under the key, so the lookup returns "" and not the null
        // default.
        assertEquals("", app.getSharedPreferences("ShhhPreferences", 0).getString("last_zone_name", null));
        AppHost.wait(2);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
    }

    @Test
    public void vibrateZoneSetsTheRingerToVibrateAndBackToNormal() throws Exception {
        AppHost.installProviders();
        // The zone is saved again at the same spot, this time in vibrate mode, through a fresh
        // radius dialog.
        Dialog dialog = AppHost.radiusDialog(Zone.save());
        dialog.findViewById(R.id.rbtnVibrate).performClick();
        AppHost.enterRadius(dialog, "100");
        NotificationManager nm = Zone.service(Context.NOTIFICATION_SERVICE);
        AudioManager audio = Zone.service(Context.AUDIO_SERVICE);

        Zone.fix(0);
        Zone.fireAlarm();
        Zone.awaitCheck();
        AppHost.wait(2);
        assertEquals(-1, Zone.status());
        // Entering a vibrate zone changes the ringer mode but not the interruption filter.
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());

        Zone.fix(0.01);
        Zone.fireAlarm();
        Zone.awaitCheck();
        AppHost.wait(2);
        assertEquals(0, Zone.status());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    /**
     * Text of the notification under id 1092020, the id these zone tests read for both entry and
     * exit messages.
     */
    private static String text(NotificationManager nm) {
        Notification notification = shadowOf(nm).getNotification(1092020);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }
}
