/*
 * Splash-screen activity: it registers a listener with HNSplashMgr, names AppActivity as the entry
 * class, then asks the manager to show the splash ad for SPLASH_ID.
 */
package com.dratarex.jytss;

import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class GameSplashActivity extends HNSplashActivity {
    private final static String TAG = "GameSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在此Activity中显示开屏广告
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                // Every callback, failure and dismissal included, only logs; nothing here starts
                // AppActivity, so that step rests on the entry class given to HNSplashMgr.
                Log.i(TAG, "splash onAdFailed: " + error.toString());

            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");

            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });

        // 开屏广告结束后进入的主界面Activity
        HNSplashMgr.getInstance().setSplashEntryClsNm(AppActivity.class.getName());
        // Called last, so the listener and entry class are registered before the ad is requested.
        showSplash();

    }

    /**
     * 开屏广告展示接口
     */
    private void showSplash() {
        Log.i(TAG, "showSplash 加载开屏广告: ");
        // 参数传入广告配置ID
        HNSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }

}
