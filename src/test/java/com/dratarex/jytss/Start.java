/*
 * Launches the splash through the launcher intent, builds AppActivity from the intent the splash
 * started, and runs each call in order on that one activity. Method calls go by reflection to
 * static AppActivity methods. A misspelled name throws NoSuchMethodException and ends the run.
 */
package com.dratarex.jytss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not part of the test run: launches the app as a phone's launcher does, then makes the
 * calls given in -Dcalls, separated by spaces: an AppActivity method (name or name:argument),
 * back, quit or cancel. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is read from the manifest by name, so a change of launcher activity
        // is followed without editing this code.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The game is built from the intent the splash started, so it receives whatever that
        // intent carries.
        Activity game = Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // An unset or blank property splits into a single empty string, which the check below
        // skips.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            System.out.println("> " + call);
            String[] nameAndArg = call.split(":", 2);
            if (call.equals("back")) {
                // A toast is printed only when the press raised the count. The press that opens
                // the quit dialog therefore prints nothing.
                int toasts = ShadowToast.shownToastCount();
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                if (ShadowToast.shownToastCount() > toasts) {
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
            } else if (call.equals("quit") || call.equals("cancel")) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
                        call.equals("quit") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                // Idles the main looper so the work posted by the click runs before the next call.
                shadowOf(Looper.getMainLooper()).idle();
            } else if (nameAndArg.length == 2) {
                // "name:arg", for example "open_fullVideo:1", calls the static method that takes
                // one String. The split limit of 2 keeps any later colons inside the argument.
                AppActivity.class.getMethod(nameAndArg[0], String.class).invoke(null, nameAndArg[1]);
            } else {
                AppActivity.class.getMethod(call).invoke(null);
            }
        }
    }
}
