/*
 * Runs as a background WorkManager job. It compares the device's latest known location with each
 * stored zone and changes the ringer or Do Not Disturb filter when the device enters or leaves a
 * zone. doWork asks the fused location provider for the last location and starts one-second
 * updates. It then waits four seconds, scans every stored zone once, and waits twenty more seconds
 * before stopping updates and shutting down speech. Location results arrive on the main thread and
 * are written to the volatile lastLocation field, which checkSilentZones reads on the worker
 * thread.
 */
package com.gk.shhh.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.gk.shhh.R;
import com.gk.shhh.activity.SilentZoneListActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Locale;

import unnamed.AppLogger;
import unnamed.AppPreferences;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.Task;
import unnamed.LocationStore;

public class ShhhWorker extends Worker {

    /**
     * Posts work to the main thread, both speech and the interruption-filter changes that run 2000
     * ms later. Those delayed tasks run after checkSilentZones has already moved on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * Created in the constructor and usable only after initListener reports success. It is shut
     * down at the end of doWork and again in onStopped.
     */
    private final TextToSpeech tts;
    private final FusedLocationProviderClient locationClient;
    /**
     * Kept as a builder with a 1000 ms interval; startLocationUpdates builds the request from it
     * on each call.
     */
    private final LocationRequest.Builder locationRequest;
    private final LocationCallback locationCallback;
    /**
     * Volatile because the location callback and the Task listeners write it on the main thread
     * while checkSilentZones reads it on the worker thread.
     */
    private volatile Location lastLocation;
    TextToSpeech.OnInitListener initListener =
            new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status == TextToSpeech.SUCCESS) {
                        // A missing or unsupported US English voice is only logged, and speech is
                        // still attempted later.
                        int result = tts.setLanguage(Locale.US);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            AppLogger.error("ShhhWorker", "Language is not available.");
                        }
                    } else {
                        AppLogger.error("ShhhWorker", "Could not initialize TextToSpeech.");
                    }
                }
            };

    public ShhhWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        tts = new TextToSpeech(getApplicationContext(), initListener);
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = new LocationRequest.Builder(1000L);
        locationRequest.d(1000L);
        locationRequest.f(1000);
        locationCallback =
                new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Results come oldest first, so after the loop the field holds the newest
                        // location in the batch.
                        for (Location location : locationResult.getLocations()) {
                            ShhhWorker.this.lastLocation = location;
                        }
                    }
                };
    }

    /**
     * Undoes setRingerForMode when a zone is left. Below Marshmallow, or when the ringer is on
     * vibrate, a silent or vibrate ringer is set back to normal. Otherwise the interruption filter
     * is reset by allowAllInterruptions two seconds later. Example: API 30 with the ringer on
     * vibrate sets the ringer to normal at once, while API 30 with the ringer on normal resets the
     * filter after 2000 ms.
     */
    private void restoreRingerMode() {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                if (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT
                        || am.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            } else {
                handler.postDelayed(this::allowAllInterruptions, 2000);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a notification whose tap opens SilentZoneListActivity with the message and read=true
     * extras. Because the notification id is fixed, each call replaces the previous zone
     * notification instead of adding another.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void showZoneNotification(String msg) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(getApplicationContext(), SilentZoneListActivity.class);

        // Reuse an existing instance of the activity, clearing the ones above it
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("message", msg);
        intent.putExtra("read", true);
        // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent and overwrites its
        // extras with the latest message. Android 12 and later require mutability to be stated, so
        // FLAG_MUTABLE is added there.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                                : PendingIntent.FLAG_UPDATE_CURRENT);

        int accentColor = ContextCompat.getColor(context, R.color.backColor);
        // An empty pattern gives the builder no vibration steps.
        long[] pattern = {};

        Notification.Builder notificationBuilder;

        Bitmap largeIC = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call is allowed; for an id that already exists,
            // Android keeps the channel's current user settings.
            NotificationChannel channel =
                    new NotificationChannel(
                            "silent_please_notify_16071984",
                            "Silent Please Notification",
                            NotificationManager.IMPORTANCE_HIGH);

            // Clearing the sound makes the channel silent on Android 8 and later, matching
            // setSound(null) on the builder for older versions.
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
            notificationBuilder =
                    new Notification.Builder(getApplicationContext(), channel.getId());
        } else {
            notificationBuilder = new Notification.Builder(getApplicationContext());
        }

        notificationBuilder
                .setContentText(msg)
                .setContentTitle("Silent Zone Area")
                .setAutoCancel(true)
                .setVibrate(pattern)
                .setLargeIcon(largeIC)
                .setSound(null)
                .setStyle(new Notification.BigTextStyle().bigText(msg))
                .setLights(Color.BLACK, 500, 500)
                .setColor(accentColor)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentIntent(pendingIntent);
        // Issue the notification with notification manager.

        mNotificationManager.notify(1092020, notificationBuilder.build());
    }

    /**
     * Without either location permission no updates are requested, and lastLocation can only come
     * from the last-known fetches, which are also gated.
     */
    private void startLocationUpdates() {
        // Check Permissions Now
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationClient.requestLocationUpdates(locationRequest.build(), locationCallback, Looper.getMainLooper());
        }
    }

    private void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }

    private void announceEntered() {
        // Speak on the handler's thread.
        handler.post(this::speakEntered);
    }

    /**
     * Does nothing unless the app is enabled in preferences. For each zone row it measures the
     * straight-line distance in metres from lastLocation to the zone centre. It acts only on
     * transitions: inside with status 0 is an entry, and outside with status 1 or -1 is an exit.
     * Inside while already marked, or outside while 0, changes nothing. Example: radius 100,
     * device 60 m away, status 0 gives an announcement, a notification, status -1 and the zone's
     * ringer mode.
     */
    private void checkSilentZones() {
        LocationStore silentZoneDatabase = LocationStore.getInstance();
        AppPreferences appPreferences = new AppPreferences(context);

        if (appPreferences.isAppEnabled()) {
            // A null cursor skips the scan entirely; a non-null one is closed after all rows are
            // read.
            Cursor cursor = silentZoneDatabase.queryLocations();
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
                        double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
                        float radius = cursor.getFloat(cursor.getColumnIndexOrThrow("Radius"));
                        String locationName = cursor.getString(cursor.getColumnIndexOrThrow("LocationName"));
                        int locationMode = cursor.getInt(cursor.getColumnIndexOrThrow("mode"));
                        int prevEntered = cursor.getInt(cursor.getColumnIndexOrThrow("IsUserIn"));

                        // Starts a fresh last-known request for each row, but the result arrives
                        // later on the main thread. This iteration therefore uses whatever
                        // lastLocation already holds.
                        fetchLastLocation();

                        // Until some location has arrived, every row is skipped and its stored
                        // status stays unchanged.
                        if (lastLocation != null) {
                            Location currentLocat = new Location("Current location");
                            currentLocat.setLatitude(lastLocation.getLatitude());
                            currentLocat.setLongitude(lastLocation.getLongitude());

                            Location silentLocat = new Location("point");
                            silentLocat.setLatitude(latitude);
                            silentLocat.setLongitude(longitude);

                            // Entering a zone stores status -1, leaving it stores 0.
                            if (currentLocat.distanceTo(silentLocat) < radius) {
                                if (prevEntered == 0) {
                                    if (appPreferences.isAudioNotificationEnabled()) {
                                        // The announcement is posted to the main thread, so it
                                        // does not block the scan.
                                        announceEntered();
                                    }
                                    if (appPreferences.isNotificationEnabled()) {
                                        showZoneNotification(
                                                "Your are entered into silent zone "
                                                        + locationName
                                                        + ".");
                                    }

                                    // The zone name is stored while inside and cleared on exit.
                                    appPreferences.setLastZoneName(locationName);

                                    // Any non-zero status counts as inside on later scans, so the
                                    // ringer is changed only once per entry and not on every run.
                                    boolean updated = silentZoneDatabase.setUserIn(id, -1);
                                    if (updated) {
                                        AppLogger.info("ShhhWorker", "Updated location status");
                                    }
                                    // Applied after the status is written; a SecurityException
                                    // here is caught inside setRingerForMode.
                                    setRingerForMode(locationMode);
                                }
                            } else if (prevEntered == 1 || prevEntered == -1) {
                                // Runs only when the row was marked inside, so zones the device
                                // never entered produce no exit message.
                                if (appPreferences.isAudioNotificationEnabled()) {
                                    announceExited();
                                }
                                if (appPreferences.isNotificationEnabled()) {
                                    showZoneNotification(
                                            "Your are out from the silent zone "
                                                    + locationName
                                                    + ".");
                                }

                                // The ringer is restored whatever mode the zone used;
                                // restoreRingerMode chooses ringer or filter from the current
                                // ringer state.
                                restoreRingerMode();

                                // Resetting to 0 lets the next scan treat a return into the zone
                                // as a new entry.
                                boolean updated = silentZoneDatabase.setUserIn(id, 0);
                                if (updated) {
                                    AppLogger.info("ShhhWorker", "Updated location status");
                                }
                                appPreferences.setLastZoneName("");
                            }
                        }
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Asks for the last known location without blocking. Failures and null results are ignored, so
     * a previous value is kept.
     */
    private void fetchLastLocation() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnSuccessListener(this::updateLastLocation);
        }
    }

    /**
     * Same request as fetchLastLocation, but a failed or empty result is logged through
     * handleLastLocationResult.
     */
    private void fetchLastLocationTask() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationClient.getLastLocation().addOnCompleteListener(this::handleLastLocationResult);
        }
    }

    private void speakEntered() {
        // QUEUE_FLUSH drops any pending utterance, so a later exit announcement cuts off an
        // unfinished entry one.
        tts.speak("Your are entered into silent zone.", TextToSpeech.QUEUE_FLUSH, null, null);
    }

    private void speakExited() {
        tts.speak("Your are out from the silent zone", TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    public void onStopped() {
        super.onStopped();
        stopLocationUpdates();
        AppLogger.error("ShhhWorker", "onDestroy <<");
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            AppLogger.debug("ShhhWorker", "TTS Destroyed");
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        fetchLastLocationTask();
        startLocationUpdates();
        fetchLastLocation();
        try {
            // 4 seconds
            Thread.sleep(4000);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        checkSilentZones();
        try {
            // 20 seconds
            Thread.sleep(20000);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        // Updates are stopped before speech is shut down; onStopped may repeat both if the job is
        // cancelled.
        stopLocationUpdates();
        tts.shutdown();

        // Returns once the checks, which run on this worker thread, are done.
        return ListenableWorker.Result.success();
    }

    protected void announceExited() {
        // Speak on the handler's thread.
        handler.post(this::speakExited);
    }

    /**
     * A null last-known location is ignored so it cannot erase a value delivered by the update
     * callback.
     */
    private void updateLastLocation(Location location) {
        if (location != null) {
            this.lastLocation = location;
        }
    }

    private void handleLastLocationResult(Task<Location> task) {
        // On failure or a null result the previous lastLocation is kept and the exception,
        // possibly null, is logged.
        if (task.isSuccessful() && task.getResult() != null) {
            this.lastLocation = task.getResult();
        } else {
            AppLogger.warn("ShhhWorker", "getLastLocation:exception" + task.getException());
        }
    }

    /* Blocks all interruptions */
    private void allowAlarmsOnly() {

        // Without notification policy access the call is skipped, so on Marshmallow and later a
        // mode 0 zone leaves the device unchanged.
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Requires notification policy access
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        }
    }

    private void allowAllInterruptions() {
        // Sets the filter back to INTERRUPTION_FILTER_ALL. Like allowAlarmsOnly, it is skipped
        // without policy access.
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Requires notification policy access
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }

    /**
     * Mode 0 below Marshmallow sets the ringer to silent. Mode 0 on Marshmallow and later posts
     * allowAlarmsOnly for two seconds later. Any non-zero mode sets vibrate on every version.
     * Example: API 26 with mode 1 sets vibrate at once, while API 26 with mode 0 applies the
     * filter after 2000 ms.
     */
    private void setRingerForMode(int locationMode) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || locationMode != 0) {
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (locationMode == 0) {
                    am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else {
                    am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                }
            } else {
                // Marshmallow and above, silent mode
                handler.postDelayed(this::allowAlarmsOnly, 2000);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
