package com.gk.shhh.zone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.gk.shhh.AppHost;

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
        Context app = AppHost.app();

        Zone.fix(0);
        ShadowAlarmManager.ScheduledAlarm alarm = Zone.fireAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(60000, alarm.interval);
        Zone.awaitStatusNot(0, 30);
        assertEquals(-1, Zone.status());
        assertEquals("Your are entered into silent zone Tower.", text(nm));
        assertEquals("Your are entered into silent zone.", spoken());
        assertEquals("Tower", app.getSharedPreferences("ShhhPreferences", 0).getString("last_zone_name", null));
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
        AppHost.wait(2);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, nm.getCurrentInterruptionFilter());

        Zone.fix(0.01);
        Zone.fireAlarm();
        Zone.awaitStatusNot(-1, 30);
        assertEquals(0, Zone.status());
        assertEquals("Your are out from the silent zone Tower.", text(nm));
        assertEquals("Your are out from the silent zone", spoken());
        assertEquals("", app.getSharedPreferences("ShhhPreferences", 0).getString("last_zone_name", null));
        AppHost.wait(2);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, nm.getCurrentInterruptionFilter());
    }

    private static String text(NotificationManager nm) {
        Notification notification = shadowOf(nm).getNotification(1092020);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }
}
