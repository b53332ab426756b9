/*
 * Lists the stored silent zones from LocationStore in a ListView backed by a cursor. When rows
 * exist it shows the list and its disclaimer; when there are none it shows only the no-record
 * message. A tap reads the row's coordinates, radius and name and opens SilentZoneMap with them as
 * extras. A long press stores the row's _id and asks for confirmation. After a confirmed delete,
 * the cursor is re-queried and swapped into the adapter, and a preloaded interstitial is shown if
 * one is ready. The banner is loaded once, after the container's first layout.
 */
package com.gk.shhh.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gk.shhh.R;
import com.gk.shhh.SilentZoneMap;
import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import unnamed.AdSizes;
import unnamed.AppLogger;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import unnamed.SilentZoneAdapter;
import unnamed.LocationStore;

public class SilentZoneListActivity extends AppCompatActivity {
    private static final String TAG = SilentZoneListActivity.class.getName();
    /**
     * Shared by the click handlers and replaced after each delete. The handlers rely on list
     * positions matching this cursor's row order.
     */
    private Cursor cursor;
    private ListView listView = null;
    private SilentZoneAdapter adapter = null;

    private LocationStore database;
    /**
     * Set by a long press and read only when the user confirms, so the delete acts on the row
     * chosen when the dialog opened.
     */
    private long selectedId;
    private TextView noRecordView;
    private TextView disclaimerView;
    private AdView adView;

    /**
     * Null until a load succeeds, and set back to null once the ad is shown, dismissed or fails to
     * show, so showInterstitialAd skips when nothing is ready.
     */
    private InterstitialAd interstitialAd;

    private void openLocationOnMap(AdapterView parent, View childView, int position, long id) {
        // The adapter's position indexes this same cursor, so moving to it selects the tapped
        // row's columns.
        cursor.moveToPosition(position);
        double lat = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
        double lng = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
        double radius = cursor.getDouble(cursor.getColumnIndexOrThrow("Radius"));
        Intent showMapIntent = new Intent(this, SilentZoneMap.class);
        showMapIntent.putExtra("_latitude", lat);
        showMapIntent.putExtra("_longitude", lng);
        showMapIntent.putExtra("_radius", radius);
        showMapIntent.putExtra("_address", cursor.getString(cursor.getColumnIndexOrThrow("LocationName")));
        startActivity(showMapIntent);
    }

    private boolean selectForDeletion(AdapterView parent, View childView, int position, long id) {
        cursor.moveToPosition(position);
        selectedId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        confirmDelete();
        // Returning true consumes the long press, so the item click handler does not also open the
        // map.
        return true;
    }

    private boolean bannerLoaded = false;
    private FrameLayout adContainer;

    private void loadBannerOnce() {
        if (bannerLoaded) {
            return;
        }
        bannerLoaded = true;
        loadBannerAd();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int id) {
        // The result only decides whether to log; the list is refreshed whether or not a row was
        // removed.
        if (database.deleteLocation(selectedId)) {
            AppLogger.info(TAG, "record deleted");
        }
        // A fresh query is needed because the existing cursor keeps its old rows. The visibility
        // switch below mirrors populateList, so deleting the last zone shows the no-record
        // message.
        cursor = database.queryLocations();
        if (cursor.getCount() > 0) {
            noRecordView.setVisibility(View.GONE);
            disclaimerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noRecordView.setVisibility(View.VISIBLE);
            disclaimerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }
        // inform the attached adapter that changes have been made
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
        showInterstitialAd();
    }

    /**
     * Cancelling only closes the dialog. selectedId keeps its value until the next long press
     * overwrites it.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int id) {
    }

    private void loadBannerAd() {
        adView.setAdUnitId(getString(R.string.SilentZoneList_Banner));

        AdSize adSize = AdSizes.getAdSize(this, adContainer);

        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.DeleteLocation_InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                AppLogger.info(TAG, "onAdLoaded");
                // Every end of a showing clears the field, but only a dismissal starts loading the
                // next ad.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        loadInterstitialAd();
                        AppLogger.debug(TAG, "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        AppLogger.debug(TAG, "The ad failed to show. " + adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        interstitialAd = null;
                        AppLogger.debug(TAG, "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                AppLogger.info(TAG, loadAdError.getMessage());
                interstitialAd = null;
            }
        });
    }

    private void confirmDelete() {
        AlertDialog.Builder builderDeleteConfirmation = new AlertDialog.Builder(this);
        builderDeleteConfirmation.setIcon(R.drawable.alert_dialog_icon);
        builderDeleteConfirmation.setTitle("Confirmation");
        builderDeleteConfirmation.setMessage("Are you sure you want to delete this silent zone location?");
        builderDeleteConfirmation.setPositiveButton("Ok",
                (dialog, id) -> onDeleteConfirmed(dialog, id));

        builderDeleteConfirmation.setNegativeButton("Cancel",
                (dialog, id) -> onDeleteCancelled(dialog, id));

        AlertDialog alertDeleteConfirmation = builderDeleteConfirmation.create();
        alertDeleteConfirmation.show();
    }

    /**
     * Does nothing when no ad has loaded, so a confirmed delete never waits on an ad.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

    }

    public void populateList() {
        // The same shared store instance is queried here and again after each delete.
        database = LocationStore.getInstance();
        cursor = database.queryLocations();
        if (cursor.getCount() > 0) {
            noRecordView.setVisibility(View.GONE);
            disclaimerView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noRecordView.setVisibility(View.VISIBLE);
            disclaimerView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }

        adapter = new SilentZoneAdapter(this, cursor);
        listView.setAdapter(adapter);
        // Both listeners delegate to methods that move the cursor field to the given position
        // before reading from it.
        listView.setOnItemClickListener((parent, childView, position, id) -> {
            openLocationOnMap(parent, childView, position, id);
        });

        listView.setOnItemLongClickListener((parent, childView, position, id) -> {
            return selectForDeletion(parent, childView, position, id);
        });
        // Requested up front so an ad can be ready by the time a delete is confirmed.
        loadInterstitialAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.silent_zones_list);
        adContainer = findViewById(R.id.adView_container);
        adView = new AdView(this);
        adContainer.addView(adView);

        // Load the banner once the container has been laid out
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            loadBannerOnce();
        });
        noRecordView = findViewById(R.id.tvNoRecordFound);
        disclaimerView = findViewById(R.id.tvDisclaimer);

        listView = findViewById(R.id.lvSilentZones);
        populateList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever cursor the field holds at that moment, which is the latest one after
        // any deletes.
        cursor.close();
    }
}
