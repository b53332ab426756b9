/*
 * Reaches the search screen through AppHost and opens settings. After every click it compares what
 * the screen shows with what AppPreferences holds, both encoded as one 0 or 1 character per entry
 * in SWITCHES order. It then opens message settings from settings and checks the defaults, that
 * the on/off switch is stored on click, and that Save stores the text and show-location together
 * and closes the screen.
 */
package com.gk.shhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.gk.shhh.activity.MessageSettingsActivity;
import com.gk.shhh.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Three toggles, then the two mode radio buttons; stored() writes mode 0 as "10" and any other
     * mode as "01" to match these last two.
     */
    private static final int[] SWITCHES = {R.id.btnAppOnOff, R.id.btnAudioNotificationOnOff, R.id.btnNotificationOnOff, R.id.rbtnSilent, R.id.rbtnVibrate};

    @After
    public void tearDown() throws Exception {
        AppHost.forgetStore();
    }

    private static Activity open(Activity from, int button) {
        from.findViewById(button).performClick();
        return AppHost.next(from);
    }

    /** What the settings screen shows, in SWITCHES order. */
    private static String shows(Activity settings) {
        String shown = "";
        for (int id : SWITCHES) {
            // Each id must be a CompoundButton, or the cast throws.
            shown += ((CompoundButton) settings.findViewById(id)).isChecked() ? "1" : "0";
        }
        return shown;
    }

    /** What the background check reads, in SWITCHES order. */
    private static String stored(AppPreferences prefs) {
        // With everything enabled and mode 0 this gives "11110", the fresh-install defaults.
        return (prefs.isAppEnabled() ? "1" : "0") + (prefs.isAudioNotificationEnabled() ? "1" : "0")
                + (prefs.isNotificationEnabled() ? "1" : "0") + (prefs.getMode() == 0 ? "10" : "01");
    }

    /** Flips each toggle and picks the mode, checking each change is stored. */
    private static String changeEach(Activity settings, AppPreferences prefs, int mode) {
        // The last id is a radio button, and clicking the one already checked changes nothing, so
        // the mode changes only when the button differs from the current mode.
        for (int id : new int[]{R.id.btnAppOnOff, R.id.btnAudioNotificationOnOff, R.id.btnNotificationOnOff, mode}) {
            settings.findViewById(id).performClick();
            // Checked after every single click, so a change stored late or under the wrong key
            // fails at that step.
            assertEquals(shows(settings), stored(prefs));
        }
        return shows(settings);
    }

    @Test
    public void settingsAndMessageSettingsShowAndStoreEachChange() throws Exception {
        AppHost.installProviders();
        Activity search = AppHost.searchScreen();
        AppPreferences prefs = new AppPreferences(search);

        Activity settings = open(search, R.id.btnSettings);
        assertTrue(settings instanceof SettingsActivity);
        assertEquals("11110", shows(settings));
        // From "11110", three flips give 000 and vibrate gives 01, so "00001".
        assertEquals("00001", changeEach(settings, prefs, R.id.rbtnVibrate));
        settings.finish();
        // The reopened screen must show the stored values, not view state left over from before.
        settings = open(search, R.id.btnSettings);
        assertEquals("00001", shows(settings));
        // Flipping all three back and choosing silent returns to the defaults.
        assertEquals("11110", changeEach(settings, prefs, R.id.rbtnSilent));

        // the Message button: the default text while none is stored; Save stores it and closes at once
        Activity message = open(settings, R.id.btnMessageSettings);
        assertTrue(message instanceof MessageSettingsActivity);
        EditText text = message.findViewById(R.id.etMessage);
        CompoundButton showLocation = message.findViewById(R.id.chkShowLocation);
        CompoundButton onOff = message.findViewById(R.id.btnMsgOnOff);
        // This default text shows while getMessage is still empty.
        assertEquals("Call me later. I am in silent zone area.", text.getText().toString());
        assertFalse(showLocation.isChecked() || onOff.isChecked());
        onOff.performClick();
        // The switch writes message_enabled as soon as it is clicked, before Save.
        assertTrue(prefs.isMessageEnabled());
        text.setText("Driving, will call back");
        showLocation.performClick();
        message.findViewById(R.id.imButtonSave).performClick();
        assertEquals("Your message has been saved successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(message.isFinishing());
        assertEquals("Driving, will call back", prefs.getMessage());
        assertTrue(prefs.isShowLocation());

        // Reopened through the settings screen's button; the new message screen must show the
        // stored enabled state.
        onOff = open(settings, R.id.btnMessageSettings).findViewById(R.id.btnMsgOnOff);
        assertTrue(onOff.isChecked());
        onOff.performClick();
        assertFalse(prefs.isMessageEnabled());
    }
}
