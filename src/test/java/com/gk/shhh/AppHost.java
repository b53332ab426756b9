package com.gk.shhh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.gms.maps.GoogleMap;
import unnamed.LocationStore;

/** Does the host's part of starting the app under Robolectric, as Android would from the manifest. */
public final class AppHost {

    /**
     * Static helpers only; never instantiated.
     */
    private AppHost() {
    }

    public static ShhhApp app() {
        return (ShhhApp) RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric does not create the manifest's content providers (androidx.startup): create them. They start
     * WorkManager once in the JVM, so it is then started again for this test's app, as a new process would.
     */
    public static void installProviders() throws Exception {
        Context app = app();
        // GET_PROVIDERS fills info.providers. Without the flag, the list is null.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Each provider is created and attached under its manifest authority, as the system
            // does at process start.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // Both WorkManager singletons are cleared because initialize throws when an instance
        // already exists.
        forget(WorkManagerImpl.class, "sDelegatedInstance");
        forget(WorkManagerImpl.class, "sDefaultInstance");
        WorkManager.initialize(app, new Configuration.Builder().build());
    }

    /** The LAUNCHER activity of the manifest, created, started and resumed. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, postCreate, resume and visible. idle() then runs what
            // those steps posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class named in the manifest but absent from the classpath becomes an unchecked
            // failure.
            throw new IllegalArgumentException(e);
        }
    }

    /** Starts the next activity that the app asked for, or returns null when it asked for none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without a component, such as a permission request, starts nothing and yields
        // null.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** From the app's first start: the splash, No on the disclosure, then the search screen. */
    public static Activity searchScreen() {
        Activity splash = launch();
        // The splash hands over after 4 seconds of looper time; StartTest shows nothing is asked
        // for at 3.
        wait(4);
        Activity disclosure = next(splash);
        // No stores the disclosure as accepted and opens search, so later starts skip the
        // disclosure.
        disclosure.findViewById(R.id.tvNo).performClick();
        return next(disclosure);
    }

    /** An address as the geocoder answers it. */
    public static Address place(String line, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Types a name into the search screen's place search, whose geocoder answers with found. */
    public static void search(Activity screen, String name, Address... found) {
        AutocompleteSupportFragment places = (AutocompleteSupportFragment)
                ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        // The geocoder answers with found for any query, whatever the typed name.
        shadowOf(places.getGeocoder()).setFromLocation(Arrays.asList(found));
        EditText box = (EditText) places.getView();
        box.setText(name);
        // The search action submits the typed name as if the keyboard's search key were pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The radius dialog that the search screen's save button opens. */
    public static Dialog radiusDialog(Activity screen) {
        screen.findViewById(R.id.btnSaveAddress).performClick();
        // Null if the button opened no dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Types a radius into the radius dialog and taps its save button. */
    public static void enterRadius(Dialog dialog, String radius) {
        ((EditText) dialog.findViewById(R.id.edtRadius)).setText(radius);
        dialog.findViewById(R.id.btnSave).performClick();
        // Saving a zone posts work to the main looper, so it is run before the caller checks the
        // result.
        idle();
    }

    /** Finds a place by name on the search screen and saves it as a zone with that radius. */
    public static void saveZone(Activity screen, String line, double latitude, double longitude, String radius) {
        search(screen, line, place(line, latitude, longitude));
        enterRadius(radiusDialog(screen), radius);
    }

    /** The map that the screen's map fragment holds. */
    public static GoogleMap map(Activity screen) {
        // A one-element array lets the lambda store the map.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        // getMapAsync delivers on the main looper, so without this idle the result would still be
        // null.
        idle();
        return map[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void wait(int seconds) {
        // Advances the main looper clock by that many seconds and runs every task falling due in
        // that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** The texts that the activity's window shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The store is a process-wide singleton; Robolectric makes a new app for each test, as a new process would. */
    public static void forgetStore() throws Exception {
        // Without clearing, the next test's store would still belong to the previous test's app.
        forget(LocationStore.class, "sInstance");
    }

    private static void forget(Class<?> type, String singleton) throws Exception {
        // Throws NoSuchFieldException if the singleton field is renamed.
        Field instance = type.getDeclaredField(singleton);
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
