/*
 * Hosts the Cocos2d-x game view and relays Activity lifecycle calls, each to some or all of
 * SDKWrapper, HNCUnionSDK and the three HNAd objects (reward video, full-screen video, feed).
 * onCreate stores the instance in the static mGameMainActivity, requests custom data, creates the
 * ads and starts login; the static entry points reach the ads through that field, so they depend
 * on onCreate having run. The mOpenSuccess flag ties the ads together: open_fullVideo sets it so
 * the end or failure of a full video reveals the feed, while nextLevels and btnback clear it and
 * hide the feed. A video show request within 3 seconds of the previous accepted one is ignored,
 * per ad type.
 */
package com.dratarex.jytss;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * 日志消息前标
     */
    private final static String TAG = "AppActivity";
    /**
     * Set in onCreate and read by most static methods without a null check, so calling them before
     * onCreate throws a NullPointerException; the ad callbacks also reach instance state through
     * it.
     */
    public static AppActivity mGameMainActivity;    // 游戏主Activity

    /**
     * Each ad is created once in initAd, whose null checks stop a second instance from being made;
     * until then the field is null, and the lifecycle relays skip it.
     */
    private HNAd rewardVideoAd;     // 激励视频广告
    private HNAd fullVideoAd;       // 全屏视频广告
    private HNAd feedAd;            // feed广告

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;      // 按次返回退出的事件控制

    private boolean mOpenSetting = false;
    private boolean mRewardAdReady = false;
    private boolean mRewardAdClick = false;
    private boolean mFullVideoAdReady = false;
    /**
     * True from open_fullVideo until nextLevels or btnback. While true, full-video dismissal or
     * failure makes the feed visible and the feed's show/ready callbacks stop hiding it; while
     * false, those callbacks hide it.
     */
    private boolean mOpenSuccess = false;

    /**
     * Last value given to setFeedShow; the feed's onAdDismissed resets it to false without
     * changing the view.
     */
    private boolean mFeedIsShow;

    /**
     * Static, so the throttle state is shared by any AppActivity instance in the process; 0 means
     * no show has been attempted and lets the first call through.
     */
    private static long mRewardVideoTime;            // 激励视频展示时间
    private static long mFullVideoTime;              // 全屏视频展示时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SDKWrapper.getInstance().init(this);
        // Must be assigned before initAd and login below: login passes this static to HNCUnionSDK,
        // and the ad callbacks and static helpers read it.
        mGameMainActivity = this;
        HNCUnionSDK.onMainActivityCreate(this);
        // 开始请求自定义数据
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "custom data str : "+data);
                // 获得自定义数据以后需要根据游戏逻辑进行处理
            }
            @Override
            public void onFail(String msg) {
                Log.i(TAG, msg);
            }
        });

        // Only the full-screen video is preloaded here; the reward ad is fetched on demand and the
        // feed is requested by showFeedAd.
        initAd();   // 初始化广告
        login();    // 调用登录接口
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // GLSurfaceView's (red, green, blue, alpha, depth, stencil) chooser: RGB 5-6-5 with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper receives the view before it is returned to Cocos2dxActivity.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        HNCUnionSDK.onResume(this);
        // Each ad is guarded separately because initAd creates them independently; a null ad is
        // skipped, here and in the other relays.
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }

        if (feedAd != null) {
            feedAd.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        HNCUnionSDK.onPause(this);
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }

        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }

        if (feedAd != null) {
            feedAd.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
        HNCUnionSDK.onDestroy(this);
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to both SDKs; the ads are not given them.
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        HNCUnionSDK.onNewIntent(this, intent);
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        HNCUnionSDK.onRestart(this);
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        HNCUnionSDK.onStop(this);
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the press before super runs the default back handling.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is told before super and HNCUnionSDK after it, the same order onStart uses.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
        HNCUnionSDK.onStart(this);
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a back-key ACTION_DOWN is handled here. Example: a first press at t=10000 sees
        // 10000-0 > 2000, shows the toast and stores 10000; a press at 11500 (1500 ms later) opens
        // HNCUnionSDK.quit, while one at 12500 would show the toast again and restart the window.
        int keycode = event.getKeyCode();
        if (keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 退出接口
            long currentTime = System.currentTimeMillis();
            if ((currentTime - exitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = currentTime;
            } else {
                Log.i(TAG, "调用退出接口---->");
                // exitTime is left unchanged here, so after onCancel another press within 2 s of
                // the toast press reopens the quit flow without a new toast.
                HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                    @Override
                    public void onQuit() {
                        Log.i(TAG, "退出---->");
                        AppActivity.this.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            // Consuming ACTION_DOWN keeps the framework's own back handling from seeing the press;
            // other keys and the back ACTION_UP fall through to super.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * js调用游戏开始接口
     *
     * @param s
     */
    public static void startgame(String s) {

        System.out.println("解压调色师SDK-开始游戏:" + s);

        // Asks the feed to show without touching mOpenSuccess; while that flag is false, the feed
        // listener hides the ad as soon as it reports ready or shown.
        showFeedAd();

    }

    /**
     * js调用游戏继续游戏接口
     *
     * @param s
     */
    public static void nextLevels(String s) {

        Log.d(TAG, "解压调色师SDK-胜利后--下一关:" + s);

        Log.d(TAG,"关闭信息流广告");
        // Clearing mOpenSuccess first makes the feed callbacks fired by showFeedAd hide the new
        // feed; setFeedShow(false) hides the current one in the meantime.
        mGameMainActivity.mOpenSuccess = false;
        setFeedShow(false);
        showFeedAd();

    }

    /**
     * js调用返回主界面接口
     *
     * @param s
     */
    public static void btnback(String s) {
        Log.d(TAG, "解压调色师SDK-胜利后--返回:" + s);

        Log.d(TAG,"关闭信息流广告");
        // Same sequence as nextLevels: flag cleared, feed hidden, then requested again and kept
        // hidden.
        mGameMainActivity.mOpenSuccess = false;
        setFeedShow(false);
        showFeedAd();

    }

    /**
     * js调用全屏视频接口
     *
     * @param s
     */
    public static void open_fullVideo(String s) {
        // Set before showing so dismissal or failure reveals the feed. It stays true even if the
        // throttle drops this call or the ad is not ready; in that case a failed reload still
        // reveals the feed through onAdFailed.
        mGameMainActivity.mOpenSuccess = true;
        Log.d(TAG, "解压调色师SDK-打开全屏视频:" + s);
        showFullVideoAd();

    }

    /**
     * js调用激励广告接口
     *
     * @param s
     */
    public static void open_rewardVideo(String s) {
        Log.d(TAG, "解压调色师SDK-打开激励视频:" + s);

    }


    /**
     * 初始化广告
     */
    public void initAd() {
        // 激励视频广告初始化
        if (rewardVideoAd == null) {
            // Created without an initial load; it is fetched by loadRewardVideoAd, by
            // showRewardVideoAd when not ready, and again after each dismissal.
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                    mGameMainActivity.mRewardAdReady = false;

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                    // When mRewardAdClick is true the ad is shown straight away, but
                    // showRewardVideoAd's 3-second throttle still applies: if its not-ready branch
                    // started this load 2 s earlier, 2000 <= 3000 and nothing is shown.
                    mGameMainActivity.mRewardAdReady = true;
                    if (mGameMainActivity.mRewardAdClick){
                        showRewardVideoAd();
                    }


                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Reloading on dismissal keeps the next show request from taking the not-ready
                    // path.
                    if (rewardVideoAd != null) {
                        rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");

                }
            }, HNAdType.REWARDVIDEO);
        }

        // 全屏视频广告初始化与加载
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    // The preload below can also fail here; the feed is revealed only if
                    // open_fullVideo has set mOpenSuccess.
                    mGameMainActivity.mFullVideoAdReady = false;

                    if (mGameMainActivity.mOpenSuccess){
                        setFeedShow(true);
                    }

                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                    mGameMainActivity.mFullVideoAdReady = true;
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    // Reveals the feed after a full video requested through open_fullVideo, then
                    // reloads so the next showFullVideoAd finds the ad ready.
                    if (mGameMainActivity.mOpenSuccess){
                        setFeedShow(true);
                    }
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (fullVideoAd != null) {
                        fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            // Preloads right away so an early showFullVideoAd can take the isReady branch.
            fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }


        if (feedAd == null){
            // No loadAd call is made for the feed; showFeedAd calls showAd directly.
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow "+ mGameMainActivity.mOpenSuccess);
                    // Unless a full video was opened, the feed is hidden as soon as it is shown,
                    // so it stays loaded but invisible until a full video ends and
                    // setFeedShow(true) reveals it.
                    if (!mGameMainActivity.mOpenSuccess){
                        setFeedShow(false);
                    }
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady "+ mFeedIsShow + " " + mGameMainActivity.mOpenSuccess);
                    // Same rule on ready, covering whichever callback arrives first.
                    if (!mGameMainActivity.mOpenSuccess){
                        setFeedShow(false);
                    }
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

    }

    /**
     * 登录接口
     */
    public static void login() {
        //开启登录界面
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                // userInfo and its user ID are checked before use, so a success without user data
                // does not throw.
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String sid = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userName = userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg="+errMsg);
            }
        });
    }

    /**
     * 请求自定义数据接口
     *
     * @param activity
     * @param listener
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(activity, listener);
    }

    /**
     * feed广告展示接口
     */
    public static  void showFeedAd(){
        // 信息流广告展示
        Log.i(TAG, "展示feed广告---->");
        // Does nothing if initAd has not created the feed yet.
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd(AdConstant.FEED_ID);
        }
    }

    /**
     * 设置feed广告是否显示
     * @param isShow boolean
     */
    public static void setFeedShow(boolean isShow) {
        // The flag is stored even when feedAd is null; visibility reaches the ad only once it
        // exists.
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility："+isShow);
            mGameMainActivity.feedAd.setVisibility(isShow);
        }
    }
    /**
     * 全屏视频广告加载接口
     */
    public static void loadFullVideoAd(){
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
        }
    }

    /**
     * 全屏视频广告展示接口
     */
    public static void showFullVideoAd(){
        // Example: with mFullVideoTime at 0 the first call passes and stores t=10000; a call at
        // 12500 (2500 <= 3000) is dropped and one at 13001 passes. The time is stored even when
        // the ad is not ready, so a retry within 3 s of that attempt is ignored too.
        long currentDateMill = System.currentTimeMillis();

        // 全屏视频展示间隔控制

        boolean intervalPassed = true;
        if (0 != mFullVideoTime && currentDateMill - mFullVideoTime <= 3000) {
            intervalPassed = false;

        }
        if (intervalPassed){
            mFullVideoTime = currentDateMill;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd(AdConstant.FULLVIDEO_ID);
                } else {
                    // This only starts a load, and onAdReady does not show the ad, so the caller
                    // must request it again.
                    Log.i(TAG, "full video ad is not ready");
                    // 加载全屏广告
                    mGameMainActivity.fullVideoAd.loadAd(AdConstant.FULLVIDEO_ID);
                }
            }
        }
    }

    /**
     * 激励视频广告加载接口
     */
    public static void loadRewardVideoAd(){
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
        }
    }

    /**
     * Same throttle as showFullVideoAd but with its own timestamp, so a reward video and a full
     * video are not throttled against each other.
     */
    public static void showRewardVideoAd(){
        long currentDateMill = System.currentTimeMillis();

        // 激励视频展示间隔控制
        boolean intervalPassed = true;
        if ( 0 != mRewardVideoTime && currentDateMill - mRewardVideoTime <= 3000) {
            intervalPassed = false;

        }
        if (intervalPassed){
            mRewardVideoTime = currentDateMill;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd(AdConstant.REWARDVIDEO_ID);
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd(AdConstant.REWARDVIDEO_ID);
                }
            }
        }
    }
}
