package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. The defaults let a fresh install check
 * its zones: the app, the spoken alert and the notification are on, and the mode is silent.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "ShhhPreferences";
    private static final String KEY_DISCLOSURE_ACCEPTED = "disclosure_accepted";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SHOW_LOCATION = "show_location";
    private static final String KEY_MESSAGE_ENABLED = "message_enabled";
    private static final String KEY_MODE = "mode";
    private static final String KEY_APP_ENABLED = "app_enabled";
    private static final String KEY_AUDIO_NOTIFICATION = "audio_notification";
    private static final String KEY_NOTIFICATION = "notification";
    private static final String KEY_LAST_ZONE_NAME = "last_zone_name";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Taking the application context means holding this object never keeps an activity alive,
        // and every instance reads the same file.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisclosureAccepted() {
        return preferences.getBoolean(KEY_DISCLOSURE_ACCEPTED, false);
    }

    public void setDisclosureAccepted(boolean accepted) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putBoolean(KEY_DISCLOSURE_ACCEPTED, accepted).apply();
    }

    /**
     * Empty until a message is saved.
     */
    public String getMessage() {
        return preferences.getString(KEY_MESSAGE, "");
    }

    /**
     * The message and whether to show the location with it are stored together.
     */
    public void saveMessage(String message, boolean showLocation) {
        // Both values go into one edit, so a single apply writes them together and no reader sees
        // just one of them changed.
        preferences.edit().putString(KEY_MESSAGE, message).putBoolean(KEY_SHOW_LOCATION, showLocation).apply();
    }

    public boolean isShowLocation() {
        return preferences.getBoolean(KEY_SHOW_LOCATION, false);
    }

    public boolean isMessageEnabled() {
        return preferences.getBoolean(KEY_MESSAGE_ENABLED, false);
    }

    public void setMessageEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_MESSAGE_ENABLED, enabled).apply();
    }

    /**
     * 0 for silent, 1 for vibrate.
     */
    public int getMode() {
        // An unset mode reads as 0, silent.
        return preferences.getInt(KEY_MODE, 0);
    }

    public void setMode(int mode) {
        preferences.edit().putInt(KEY_MODE, mode).apply();
    }

    public boolean isAppEnabled() {
        // Defaults to true, so a fresh install has the app on.
        return preferences.getBoolean(KEY_APP_ENABLED, true);
    }

    public void setAppEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_APP_ENABLED, enabled).apply();
    }

    public boolean isAudioNotificationEnabled() {
        // Defaults to true, so a fresh install speaks its alert.
        return preferences.getBoolean(KEY_AUDIO_NOTIFICATION, true);
    }

    public void setAudioNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_AUDIO_NOTIFICATION, enabled).apply();
    }

    public boolean isNotificationEnabled() {
        // Defaults to true, so a fresh install shows the notification.
        return preferences.getBoolean(KEY_NOTIFICATION, true);
    }

    public void setNotificationEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NOTIFICATION, enabled).apply();
    }

    /**
     * The zone the phone is in, or "" once it has left.
     */
    public void setLastZoneName(String zoneName) {
        // Takes "" when the phone leaves a zone, not null, so readers can compare against an empty
        // name.
        preferences.edit().putString(KEY_LAST_ZONE_NAME, zoneName).apply();
    }
}
