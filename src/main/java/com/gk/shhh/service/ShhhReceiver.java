/*
 * Starts a silent zone check on any broadcast it receives, but only if the app is enabled and at
 * least one zone is stored. On API 31 and later it enqueues a one-time ShhhWorker request tagged
 * ShhhWorker. On API 26 to 30 it starts ShhhService as a foreground service, and on older versions
 * as a plain service. The cursor is used only for its row count and is closed afterwards.
 */
package com.gk.shhh.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.core.content.ContextCompat;

import unnamed.AppPreferences;
import androidx.work.OneTimeWorkRequest;
import unnamed.LocationStore;
import androidx.work.WorkManager;

public class ShhhReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service
        LocationStore silentZoneDatabase = LocationStore.getInstance();
        AppPreferences appPreferences = new AppPreferences(context);
        if(appPreferences.isAppEnabled()) {
            Cursor cursor = silentZoneDatabase.queryLocations();
            // A null or empty result starts nothing.
            if(cursor!=null && cursor.getCount()>0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(ShhhWorker.class)
                            .addTag("ShhhWorker")
                            .build();
                    WorkManager.getInstance(context)
                            .enqueue(oneTimeWorkRequest);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, ShhhService.class));
                } else {
                    context.startService(new Intent(context, ShhhService.class));
                }
            }
            if(cursor!=null) {
                cursor.close();
            }
        }

    }
}
