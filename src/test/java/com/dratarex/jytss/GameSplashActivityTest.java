/*
 * Checks the launch path: the application is GameApp and the manifest's launcher activity is
 * GameSplashActivity. Run with the launch intent, that activity logs a failed splash, starts
 * AppActivity and finishes.
 */
package com.dratarex.jytss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
    @Test
    public void launcherIntentRunsTheSplashThatOpensAppActivity() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(GameSplashActivity.class, launch).setup().get();

        // The splash fails in this setup, yet the hand-off to AppActivity must still happen,
        // because the stub manager starts the entry class on either outcome.
        assertTrue(ShadowLog.getLogsForTag("GameSplashActivity").stream()
                .anyMatch(item -> item.msg.startsWith("splash onAdFailed")));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
