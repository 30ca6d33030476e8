/*
 * Hands the Application to HNCUnionSDK twice: in attachBaseContext, after the base context is
 * attached, and in onCreate, after the framework's own setup.
 */
package com.dratarex.jytss;

import android.app.Application;
import android.content.Context;

import com.hn.union.hnu.pub.HNCUnionSDK;

/**
 * 此类用于初始化HNCUnionSDK
 */
public class GameApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HNCUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HNCUnionSDK.onApplicationCreate(this);
    }

}
