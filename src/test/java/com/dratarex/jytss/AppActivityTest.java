/*
 * Robolectric tests of AppActivity that judge behaviour by the log lines the stub SDK writes, read
 * from ShadowLog as "tag: message". They check both that a call happened and in what order calls
 * happened. Before each test, the static video timestamps are reset and a fresh activity is taken
 * through its start-up lifecycle. The game's static entry points, such as startgame and
 * open_fullVideo, are called directly, as the game would call them.
 */
package com.dratarex.jytss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String FEED_HIDDEN = "HNAd: FEED setVisibility false";
    private ActivityController<AppActivity> controller;
    private AppActivity game;

    @Before
    public void startGame() {
        // The video timestamps are static, so they outlive an activity. Zeroing both keeps one
        // test's shows from blocking the next test through the interval checks.
        ReflectionHelpers.setStaticField(AppActivity.class, "mFullVideoTime", 0L);
        ReflectionHelpers.setStaticField(AppActivity.class, "mRewardVideoTime", 0L);
        // setup() runs create, start, postCreate, resume and visible, so the start-up log lines
        // already exist when the test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
    }

    private static List<String> logs() {
        // Joins tag and message the way the expected lines are written. For example, tag HNAd with
        // message "FULLVIDEO loadAd x" becomes "HNAd: FULLVIDEO loadAd x".
        return ShadowLog.getLogs().stream().map(item -> item.tag + ": " + item.msg).collect(Collectors.toList());
    }

    @Test
    public void startShowsTheGlViewPreloadsTheFullVideoLogsInAndRequestsCustomData() {
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        List<String> logs = logs();
        // The preload must be logged before its ready callback. The stub's loadAd logs first and
        // then calls onAdReady synchronously.
        assertTrue(logs.indexOf("HNAd: FULLVIDEO loadAd " + AdConstant.FULLVIDEO_ID)
                < logs.indexOf("AppActivity: fullVideo onAdReady"));
        assertTrue(logs.stream().anyMatch(line -> line.startsWith("AppActivity: UserInfo{userId=")));
        assertTrue(logs.stream().anyMatch(line -> line.startsWith("AppActivity: no custom data")));

        // The stub SDK reads custom data from this property, so a second activity built while it
        // is set takes the success path. Clearing it in finally keeps later tests on the failure
        // path.
        System.setProperty("hn.customData", "{\"level\":3}");
        try {
            Robolectric.buildActivity(AppActivity.class).setup();
        } finally {
            System.clearProperty("hn.customData");
        }
        assertTrue(logs().contains("AppActivity: custom data str : {\"level\":3}"));
    }

    @Test
    public void lifecycleReachesTheUnionSdkAndEachAd() {
        // Drops the start-up lines so only calls made by the lifecycle walk below are matched.
        ShadowLog.clear();
        int[] destroyed = {0};
        // A dynamic proxy implements the callbacks interface and counts only onActivityDestroyed;
        // every other callback returns null.
        game.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                Application.class.getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> method.getName().equals("onActivityDestroyed") ? destroyed[0]++ : null));
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Walks every lifecycle step the loop below checks, including a change to landscape.
        // Destroy must end the activity exactly once, which the counter confirms.
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .configurationChange(landscape).pause().stop().destroy();
        assertEquals(1, destroyed[0]);

        List<String> logs = logs();
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onConfigurationChanged", "onDestroy"}) {
            // Each step must reach the union SDK and each of the three ad objects. startsWith is
            // used because onNewIntent has the intent text appended after the hook name.
            assertTrue(call, logs.stream().anyMatch(line -> line.startsWith("HNCUnionSDK: " + call)));
            for (String ad : new String[] {"REWARDVIDEO", "FULLVIDEO", "FEED"}) {
                assertTrue(ad + " " + call, logs.stream().anyMatch(line -> line.startsWith("HNAd: " + ad + " " + call)));
            }
        }
    }

    @Test
    public void backKeyPromptsThenAsksToQuitWithin2000ms() {
        // First press shows a toast and no dialog. A second press within 2000 ms opens the quit
        // dialog, and its cancel button leaves the activity running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(game.dispatchKeyEvent(back));
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        game.dispatchKeyEvent(back);
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click's dismissal work runs on the main looper, which must be idled before isShowing
        // turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(quit.isShowing());
        assertFalse(game.isFinishing());

        // Backdating exitTime by 2001 ms puts the next press outside the window, so it counts as a
        // first press again. Toasts then total 2 (press one and press three), while press two
        // opened the dialog.
        ReflectionHelpers.setField(game, "exitTime", System.currentTimeMillis() - 2001);
        game.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void startgameRequestsAFeedThatStaysHidden() {
        ShadowLog.clear();
        // startgame requests a feed but must keep it hidden, so no "setVisibility true" line may
        // appear.
        AppActivity.startgame("1");
        List<String> logs = logs();
        assertTrue(logs.contains("HNAd: FEED showAd " + AdConstant.FEED_ID));
        assertTrue(logs.contains("AppActivity: 设置feed广告Visibility：false"));
        assertFalse(logs.contains("HNAd: FEED setVisibility true"));
    }

    @Test
    public void openFullVideoShowsItThenTheFeedAndReloads() {
        ShadowLog.clear();
        // The stub plays a loaded video at once, so the show, then the feed made visible, then the
        // reload all appear within this one call.
        AppActivity.open_fullVideo("1");
        List<String> logs = logs();
        int shown = logs.indexOf("HNAd: FULLVIDEO showAd " + AdConstant.FULLVIDEO_ID);
        int feedShown = logs.indexOf("HNAd: FEED setVisibility true");
        assertTrue(shown >= 0);
        assertTrue(shown < feedShown);
        assertTrue(feedShown < logs.indexOf("HNAd: FULLVIDEO loadAd " + AdConstant.FULLVIDEO_ID));
    }

    @Test
    public void nextLevelsAndBtnbackHideTheFeedAndKeepTheNewOneHidden() {
        // Opening a full video first makes the feed visible, so nextLevels has a shown feed to
        // hide.
        AppActivity.open_fullVideo("1");
        ShadowLog.clear();
        AppActivity.nextLevels("2");
        List<String> logs = logs();
        // The old feed is hidden before the new one is requested, and the last line shows the new
        // feed hidden as well.
        assertTrue(logs.indexOf(FEED_HIDDEN) < logs.indexOf("HNAd: FEED showAd " + AdConstant.FEED_ID));
        assertEquals(FEED_HIDDEN, logs.get(logs.size() - 1));

        // Resets the time left by the first open_fullVideo so the second one is not refused by the
        // interval.
        ReflectionHelpers.setStaticField(AppActivity.class, "mFullVideoTime", 0L);
        AppActivity.open_fullVideo("3");
        ShadowLog.clear();
        AppActivity.btnback("4");
        logs = logs();
        assertTrue(logs.indexOf(FEED_HIDDEN) < logs.indexOf("HNAd: FEED showAd " + AdConstant.FEED_ID));
        assertEquals(FEED_HIDDEN, logs.get(logs.size() - 1));
    }

    @Test
    public void openRewardVideoOnlyLogs() {
        ShadowLog.clear();
        // open_rewardVideo only logs its argument and never touches the reward ad.
        AppActivity.open_rewardVideo("1");
        List<String> logs = logs();
        assertTrue(logs.contains("AppActivity: 解压调色师SDK-打开激励视频:1"));
        assertFalse(logs.stream().anyMatch(line -> line.startsWith("HNAd: REWARDVIDEO")));
    }

    @Test
    public void rewardVideoLoadsWhenNotReadyThenShowsAndReloads() {
        ShadowLog.clear();
        // With no reward video loaded yet, the call loads one and does not show it.
        AppActivity.showRewardVideoAd();
        assertTrue(logs().contains("HNAd: REWARDVIDEO loadAd " + AdConstant.REWARDVIDEO_ID));
        assertFalse(logs().contains("HNAd: REWARDVIDEO showAd " + AdConstant.REWARDVIDEO_ID));

        // Backdating by 3001 ms clears the interval. The earlier load made the stub ready, so this
        // call shows the video and then reloads.
        ReflectionHelpers.setStaticField(AppActivity.class, "mRewardVideoTime", System.currentTimeMillis() - 3001);
        ShadowLog.clear();
        AppActivity.showRewardVideoAd();
        List<String> logs = logs();
        int shown = logs.indexOf("HNAd: REWARDVIDEO showAd " + AdConstant.REWARDVIDEO_ID);
        assertTrue(shown >= 0);
        assertTrue(shown < logs.indexOf("HNAd: REWARDVIDEO loadAd " + AdConstant.REWARDVIDEO_ID));
    }

    @Test
    public void videosKeepTheirOwn3000msIntervals() {
        // 2000 ms ago is inside the interval, so the call does nothing. 3001 ms ago is outside it,
        // so the call reaches isReady.
        ReflectionHelpers.setStaticField(AppActivity.class, "mFullVideoTime", System.currentTimeMillis() - 2000);
        ShadowLog.clear();
        AppActivity.showFullVideoAd();
        assertFalse(logs().stream().anyMatch(line -> line.startsWith("HNAd: FULLVIDEO")));

        ReflectionHelpers.setStaticField(AppActivity.class, "mFullVideoTime", System.currentTimeMillis() - 3001);
        AppActivity.showFullVideoAd();
        assertTrue(logs().contains("HNAd: FULLVIDEO isReady true"));

        AppActivity.showRewardVideoAd();
        AppActivity.loadRewardVideoAd();
        ShadowLog.clear();
        // After the reward calls above, another show inside the reward interval logs nothing from
        // the reward ad, even though loadRewardVideoAd ran.
        AppActivity.showRewardVideoAd();
        assertFalse(logs().stream().anyMatch(line -> line.startsWith("HNAd: REWARDVIDEO")));
    }

    @Test
    public void feedCallbacksLeaveTheFeedOnceAFullVideoWasOpened() {
        AppActivity.open_fullVideo("1");
        ShadowLog.clear();
        // Once a full video has been opened, a feed callback shows the feed without hiding it
        // again.
        AppActivity.showFeedAd();
        assertTrue(logs().contains("HNAd: FEED showAd " + AdConstant.FEED_ID));
        assertFalse(logs().contains(FEED_HIDDEN));
    }
}
