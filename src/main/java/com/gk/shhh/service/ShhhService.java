/*
 * An IntentService that, for each start intent, refreshes the device location and compares it with
 * every stored silent zone. It changes the ringer and announces entry or exit. onCreate sets up
 * text to speech, the fused location client with its request builder and callback, and, on API 26
 * and later, a foreground notification. onHandleIntent asks for the last location and live
 * updates, sleeps four seconds so those asynchronous results can reach lastLocation, runs
 * checkSilentZones, then sleeps twenty seconds. Each zone's state lives in its IsUserIn column,
 * and speech and Do Not Disturb changes are posted to the main-thread handler.
 */
package com.gk.shhh.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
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
import android.speech.tts.TextToSpeech;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.gk.shhh.R;
import com.gk.shhh.activity.SilentZoneListActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.List;
import java.util.Locale;

import unnamed.AppLogger;
import unnamed.AppPreferences;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import unnamed.LocationStore;

public class ShhhService extends IntentService {
    /**
     * Built in onCreate and turned into a request each time startLocationUpdates runs.
     */
    private LocationRequest.Builder locationRequestBuilder;
    /**
     * Id of the ongoing foreground notification from onCreate. It differs from the id used for
     * zone notifications, so the two never replace each other.
     */
    public static int foregroundNotificationId = 2705;

    /**
     * Created while the service is constructed on the main thread, so posted work runs there
     * rather than on the worker thread that calls checkSilentZones.
     */
    private final Handler handler = new Handler();

    protected void scheduleExitAnnouncement() {
        // Speech is posted to the main thread instead of being started from the worker thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                speakExitMessage();
            }
        });
    }

    private void scheduleEnterAnnouncement() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                speakEnterMessage();
            }
        });
    }

    /**
     * Runs on the worker thread, reading one row at a time. Each row's distance from lastLocation
     * to the zone centre is compared with its radius, and IsUserIn moves between outside and
     * inside. Example: radius 100, distance 80, IsUserIn 0 gives the entry actions and sets the
     * row to -1. The next check at 80 does nothing. A later check at 150 gives the exit actions
     * and sets it back to 0.
     */
    private void checkSilentZones() {

        LocationStore silentZoneDatabase = LocationStore.getInstance();
        Cursor cursor;

        AppPreferences appPreferences = new AppPreferences(this);
        if (appPreferences.isAppEnabled()) {

            cursor = silentZoneDatabase.queryLocations();
            // With no rows nothing is checked, but the cursor is still closed below.
            if (cursor != null && cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    long recordId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    double lat = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
                    double lng = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
                    float radius = cursor.getFloat(cursor.getColumnIndexOrThrow("Radius"));
                    String zoneName = cursor.getString(cursor.getColumnIndexOrThrow("LocationName"));
                    int mode = cursor.getInt(cursor.getColumnIndexOrThrow("mode"));
                    int isIn = cursor.getInt(cursor.getColumnIndexOrThrow("IsUserIn"));
                    // This only attaches a listener, so the test below uses whatever lastLocation
                    // already holds. A result that arrives later can update it for later rows or
                    // runs.
                    fetchLastLocation();
                    // While no fix has arrived, lastLocation is null and the row is skipped,
                    // leaving its IsUserIn unchanged.
                    if (lastLocation != null) {
                        Location currentLocation = new Location("Current location");
                        currentLocation.setLatitude(lastLocation.getLatitude());
                        currentLocation.setLongitude(lastLocation.getLongitude());

                        Location geofenceLocation = new Location("point");
                        geofenceLocation.setLatitude(lat);
                        geofenceLocation.setLongitude(lng);

                        // distanceTo returns metres, so the radius column is treated as metres.
                        // The strict test means a distance equal to the radius counts as outside.
                        double distance = currentLocation.distanceTo(geofenceLocation);
                        boolean isWithin = distance < radius;
                        // Zone status: 0 = outside, -1 = entered
                        if (isWithin) {
                            // Enter a geofence
                            if (isIn == 0 || isIn == -1) {
                                // A row already at -1 is left alone, so the entry actions happen
                                // once per visit and not on every check.
                                if (isIn == 0) {

                                    if (appPreferences.isAudioNotificationEnabled()) {
                                        scheduleEnterAnnouncement();
                                    }
                                    if (appPreferences.isNotificationEnabled()) {
                                        showSilentZoneNotification("Your are entered into silent zone " + zoneName + ".");
                                    }
                                    appPreferences.setLastZoneName(zoneName);
                                    if (silentZoneDatabase.setUserIn(recordId, -1)) {
                                        AppLogger.info(TAG, "Updated location status");
                                    }
                                    // On API 23+ silent mode only schedules Do Not Disturb two
                                    // seconds later; vibrate mode and earlier versions set the
                                    // ringer at once.
                                    applyRingerMode(mode);
                                }

                            }
                        } else {
                            //Exit from the geofence
                            if (isIn == 1 || isIn == -1) {

                                // Exit actions run only for a row marked inside (-1 or 1). Rows
                                // already at 0 are skipped, so leaving is reported once.
                                if (appPreferences.isAudioNotificationEnabled()) {
                                    scheduleExitAnnouncement();
                                }
                                if (appPreferences.isNotificationEnabled()) {
                                    showSilentZoneNotification("Your are out from the silent zone " + zoneName + ".");
                                }
                                // On API 23+ this ends vibrate mode, or else clears Do Not
                                // Disturb regardless of who set it.
                                restoreRingerMode();
                                // The row is reset after the ringer is restored, so the next entry
                                // into this zone is handled as new.
                                if (silentZoneDatabase.setUserIn(recordId, 0)) {
                                    AppLogger.info(TAG, "Updated location status");
                                }
                                // Cleared only on exit; entering another zone simply overwrites
                                // it.
                                appPreferences.setLastZoneName("");
                            }
                        }
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static final String TAG = "ShhhService";
    private FusedLocationProviderClient locationClient;
    private Location lastLocation;
    private LocationCallback locationCallback;

    /**
     * Asynchronous; returns silently unless fine or coarse location permission is granted.
     */
    private void fetchLastLocation() {
        // Fetch the last known location
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Task<Location> locationTask = locationClient.getLastLocation();
        // updateLastLocation ignores a null result, so a missing cached location keeps the
        // previous value.
        locationTask.addOnSuccessListener(location -> {
            updateLastLocation(location);
        });
    }

    private void fetchLastLocationOnComplete() {
        // Fetch the last known location
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Task<Location> locationTask = locationClient.getLastLocation();
        // Unlike fetchLastLocation, the complete listener also receives failures, which
        // onLastLocationComplete logs.
        locationTask.addOnCompleteListener(task -> {
            onLastLocationComplete(task);
        });
    }

    /**
     * Created in onCreate; its initialisation finishes asynchronously through ttsInitListener.
     */
    private TextToSpeech tts;

    private void speakEnterMessage() {
        // QUEUE_FLUSH drops anything still queued, so an exit message spoken soon after an entry
        // replaces it.
        tts.speak("Your are entered into silent zone.", TextToSpeech.QUEUE_FLUSH, null, null);
    }

    private void speakExitMessage() {
        tts.speak("Your are out from the silent zone", TextToSpeech.QUEUE_FLUSH, null, null);

    }

    private void updateLastLocation(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    private void onLastLocationComplete(Task<Location> task) {
        // A successful task can still carry a null location, which is handled like a failure and
        // only logged.
        if (task.isSuccessful() && task.getResult() != null) {
            lastLocation = task.getResult();

        } else {
            AppLogger.warn(TAG, "getLastLocation:exception" + task.getException());
        }
    }

    private void enterDoNotDisturb() {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(
                        Context.NOTIFICATION_SERVICE);

        // Check if the notification policy access has been granted for the app.
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            // INTERRUPTION_FILTER_NONE is total silence. Without notification policy access the
            // change is skipped without any notice.
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        }
    }

    private void exitDoNotDisturb() {
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(
                        Context.NOTIFICATION_SERVICE);

        // Check if the notification policy access has been granted for the app.
        if (notificationManager.isNotificationPolicyAccessGranted()) {
            // INTERRUPTION_FILTER_ALL turns Do Not Disturb off entirely.
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        }
    }

    /**
     * Mode 0 is silent and any other mode vibrate; from API 23 on, silent maps to full Do Not
     * Disturb.
     */
    private void applyRingerMode(int mode) {
        try {

            // Example: mode 1 on API 30 takes this branch and sets vibrate at once. Mode 0 on API
            // 30 goes to the else branch and posts enterDoNotDisturb. Mode 0 on API 21 sets the
            // silent ringer directly.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mode != 0) {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                if (mode == 0) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                } else {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                }
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterDoNotDisturb();
                    }
                }, 2 * 1000);

            }
        } catch (SecurityException ex) {
            // Only exceptions from the immediate ringer change are caught here. The posted Do Not
            // Disturb call runs later, outside this try.
            ex.printStackTrace();
        }
    }

    private void restoreRingerMode() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Example: on API 30 with the ringer on vibrate, the ringer is set to normal at once.
            // With the ringer normal or silent, exitDoNotDisturb is posted to run two seconds
            // later instead. Before API 23, only a silent or vibrate ringer is reset.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitDoNotDisturb();
                    }
                }, 2 * 1000);

            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Posts under one fixed id, so an exit message replaces the entry message. Tapping it opens
     * SilentZoneListActivity with the message and a read flag as extras. Every call uses request
     * code 0, and FLAG_UPDATE_CURRENT makes the existing PendingIntent take the latest extras.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void showSilentZoneNotification(String message) {

        NotificationManager notMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent intent = new Intent(getApplicationContext(), SilentZoneListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message", message);
        intent.putExtra("read", true);
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
            // there.
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Notification.Builder builder;
        int notificationId = 1092020;
        int greyColor = ContextCompat.getColor(this, R.color.backColor);
        // Vibration pattern in milliseconds, alternating off and on and starting with a delay.
        long[] v = {500, 500, 500, 500};

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "silent_please_notify_16071984";
            CharSequence channelName = "Silent Please Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            // On API 26 and later the channel settings control sound, so the channel itself is
            // made silent.
            notificationChannel.setSound(null, null);
            notMgr.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setContentText(message);
        builder.setContentTitle("Silent Zone Area");
        builder.setAutoCancel(true);

        builder.setVibrate(v);
        builder.setLargeIcon(bitmap);
        builder.setSound(null);
        builder.setStyle(new Notification.BigTextStyle().bigText(message));
        builder.setLights(Color.BLACK, 500, 500);
        builder.setColor(greyColor);
        builder.setSmallIcon(R.drawable.notification_icon);

        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();

        notMgr.notify(notificationId, notification);

    }

    /**
     * Like the fetch methods, this returns only if neither location permission is granted.
     */
    private void startLocationUpdates() {


        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Updates keep arriving until stopLocationUpdates in onDestroy removes this callback, each
        // one overwriting lastLocation.
        locationClient.requestLocationUpdates(locationRequestBuilder.build(),
                locationCallback,
                null);
    }

    private void stopLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback);
    }


    public ShhhService() {
        super("ShhhService");

    }

    @Override
    public void onCreate() {
        super.onCreate();

        tts = new TextToSpeech(getApplicationContext(), ttsInitListener);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The constructor argument sets a 1000 ms update interval.
        locationRequestBuilder = new LocationRequest.Builder(1000);
        locationRequestBuilder.d(1000);
        locationRequestBuilder.f(1000);
        // Only the last location in each batch remains, because each iteration overwrites the
        // field.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                List<Location> location = locationResult.getLocations();
                for (Location loc : location) {
                    lastLocation = loc;
                }
            }
        };
        // On API 26 and later the receiver starts this with startForegroundService, and the
        // ongoing notification is posted here through startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "ShhhLocationUpdateService";
            String channelName = "ShhhService";

            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            chan.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            Notification notification = notificationBuilder.setContentTitle("Silent Please")
                    .setContentText("Checking Silent Zone..")
                    .setOngoing(true)
                    .setSound(null)
                    .build();
            startForeground(foregroundNotificationId, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the updates begun in onHandleIntent, then shuts down speech if the engine was
        // created.
        stopLocationUpdates();

        AppLogger.error(TAG, "onDestroy <<");
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            AppLogger.debug(TAG, "TTS Destroyed");
        }
    }

    /**
     * Assigned during construction, so it already exists when onCreate passes it to the
     * TextToSpeech constructor.
     */
    TextToSpeech.OnInitListener ttsInitListener = new TextToSpeech.OnInitListener() {

        @Override
        public void onInit(int status) {
            String message = null;
            if (status == TextToSpeech.SUCCESS) {
                // Speech is set to US English. A missing or unsupported language, or a failed
                // initialisation, is only logged.
                int result = tts.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA ||
                        result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    message = "Language is not available.";

                }
            } else {
                message = "Could not initialize TextToSpeech.";
            }
            if (message != null) {
                AppLogger.error(TAG, message);
            }
        }
    };


    @Override
    protected void onHandleIntent(Intent intent) {
        // Work is serialised on the service instance. IntentService already handles one intent at
        // a time on its worker thread.
        synchronized (this) {
            // All three calls only register listeners or a subscription. The four-second sleep
            // gives them time to set lastLocation before the zones are checked.
            fetchLastLocationOnComplete();
            startLocationUpdates();
            fetchLastLocation();


            try {
                Thread.sleep(4 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            checkSilentZones();
            try {
                // Keeps the service alive for twenty seconds after the check while updates keep
                // arriving. IntentService stops itself once its intent queue is empty.
                Thread.sleep(1000 * 20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
}
