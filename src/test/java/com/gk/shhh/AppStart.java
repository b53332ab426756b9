package com.gk.shhh;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as Android would from the manifest, and prints the
 * screens it shows. Not a test: `bash start.sh` runs it, the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Exits with 0 only when the single test passed, so the calling script can check the
        // result.
        System.exit(new JUnitCore().run(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHost.installProviders();
        Activity splash = AppHost.launch();
        print("started", splash);
        AppHost.wait(4);
        Activity next = AppHost.next(splash);
        // If the splash asked for no screen, it is printed again.
        print("after 4 seconds", next == null ? splash : next);
    }

    private static void print(String when, Activity activity) {
        System.out.println("== " + when + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : AppHost.texts(activity)) {
            System.out.println("   " + text);
        }
    }
}
