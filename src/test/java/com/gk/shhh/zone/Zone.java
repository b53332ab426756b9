package com.gk.shhh.zone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.work.WorkManager;


import com.gk.shhh.AppHost;
import com.gk.shhh.service.ShhhReceiver;


import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.LocationStore;

/** The steps the zone tests share: a person saves a zone; the phone moves; the app's alarm goes off. */
final class Zone {
    /**
     * The zone's centre. 0.01 degrees of latitude is about 1.1 km, far outside the 100 m radius.
     */
    static final double LAT = 48.8584, LNG = 2.2945;
    /**
     * Each fix is stamped 2000 ms after the previous one, so a newer fix never looks older than
     * one already sent.
     */
    private static long time = 1_000_000L;

    private Zone() {
    }

    /**
     * The cast is unchecked: the caller's target type picks it, and a wrong type fails only at the
     * call site.
     */
    static <T> T service(String name) {
        return (T) AppHost.app().getSystemService(name);
    }

    /** From the app's start to a zone "Tower" of radius 100 m saved on the map screen, which it returns. */
    static Activity save() {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Notification policy access is what lets the app change the interruption filter.
        shadowOf((NotificationManager) service(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        Activity map = AppHost.searchScreen();
        AppHost.saveZone(map, "Tower", LAT, LNG, "100");
        return map;
    }

    /** A GPS fix this many degrees of latitude north of the zone's centre. */
    static void fix(double north) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT + north);
        location.setLongitude(LNG);
        location.setTime(time += 2000);
        // Unlike setting the last known location, this also delivers the fix to registered
        // listeners.
        shadowOf((LocationManager) service(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Fires the repeating alarm that the app set for ShhhReceiver; returns it. */
    static ShadowAlarmManager.ScheduledAlarm fireAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) service(Context.ALARM_SERVICE));
        // Alarms without a PendingIntent are skipped; the first alarm aimed at ShhhReceiver is
        // fired.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && ShhhReceiver.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.fireAlarm(alarm);
                AppHost.idle();
                return alarm;
            }
        }
        // Thrown when the app has set no alarm for ShhhReceiver.
        throw new AssertionError("no alarm for ShhhReceiver");
    }

    /** The zone's IsUserIn status. */
    static int status() {
        android.database.Cursor zones = LocationStore.getInstance().queryLocations();
        // This reads only the first row's status.
        return zones.getInt(zones.getColumnIndexOrThrow("IsUserIn"));
    }

    /** Idles the main looper until one more zone check by ShhhWorker has finished, for at most a minute. */
    static void awaitCheck() throws Exception {
        long before = finishedChecks();
        // The loop runs 600 polls of 100 ms, about 60 s. On timeout it returns quietly and the
        // caller's assertions fail instead.
        for (int i = 0; i < 600 && finishedChecks() == before; i++) {
            AppHost.idle();
            Thread.sleep(100);
        }
    }

    private static long finishedChecks() throws Exception {
        // isFinished is also true for failed and cancelled work, so those count as finished checks
        // too.
        return WorkManager.getInstance(AppHost.app()).getWorkInfosByTag("ShhhWorker").get().stream()
                .filter(info -> info.getState().isFinished()).count();
    }

    /** Idles the main looper until the zone's status differs from before, for at most the seconds given. */
    static void awaitStatusNot(int before, int seconds) throws InterruptedException {
        // The loop runs seconds × 10 polls of 100 ms, so 6 means about 6 s. On timeout it returns
        // without error.
        for (int i = 0; i < seconds * 10 && status() == before; i++) {
            AppHost.idle();
            Thread.sleep(100);
        }
    }
}
