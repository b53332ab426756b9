/*
 * Application subclass that, at process start, initializes the Mobile Ads SDK, publishes itself
 * through a static getter, opens the LocationStore and schedules a repeating broadcast to
 * ShhhReceiver.
 */
package com.gk.shhh;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.gk.shhh.service.ShhhReceiver;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

import com.google.android.gms.ads.initialization.InitializationStatus;
import unnamed.LocationStore;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ShhhApp extends Application {
    /**
     * Set in onCreate, so getInstance() returns null before the application has been created.
     */
    private static ShhhApp instance;

    public static ShhhApp getInstance() {
        return instance;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public void scheduleAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The first alarm fires 5 seconds from now.
        calendar.add(Calendar.SECOND, 5);
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), ShhhReceiver.class);
        // The fixed request code 0 and FLAG_UPDATE_CURRENT give the same PendingIntent on every
        // call, so rescheduling replaces the earlier alarm instead of adding another; from API 31
        // (S) a mutability flag is required, hence FLAG_MUTABLE there.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this,0,
                intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            // Repeats every 60000 ms (one minute), and RTC_WAKEUP wakes the device to deliver it.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    60000, pendingIntent);
        }
    }

    protected void setInstance() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        setInstance();
        LocationStore.getInstance().open();
        scheduleAlarm();
    }


}
