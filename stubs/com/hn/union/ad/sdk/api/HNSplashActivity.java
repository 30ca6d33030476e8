package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the HN union SDK's splash activity: the activity that HNSplashMgr shows the splash
 * in, then finishes.
 */
public class HNSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("HNSplashActivity", "onCreate");
        HNSplashMgr.getInstance().activity = this;
    }
}
