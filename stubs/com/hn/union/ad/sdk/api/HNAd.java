/*
 * Each public call logs "TYPE action" under tag HNAd, which is what the tests match. A feed shows
 * without loading. A video needs a prior load, clears ready when shown, and rewards only as
 * REWARDVIDEO. setVisibility and the lifecycle hooks only log.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN union SDK's ad: no network and nothing drawn. A load with an id succeeds at
 * once, a video plays and closes at once, and every callback is made on the caller's thread.
 */
public class HNAd {
    private final static String TAG = "HNAd";
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
        log("created");
    }

    public void loadAd(String id) {
        log("loadAd " + id);
        if (failsOnEmpty(id)) {
            return;
        }
        ready = true;
        listener.onAdReady();
    }

    public boolean isReady() {
        log("isReady " + ready);
        return ready;
    }

    public void showAd(String id) {
        log("showAd " + id);
        if (type == HNAdType.FEED) {
            if (!failsOnEmpty(id)) {
                listener.onAdReady();
                listener.onAdShow();
            }
            return;
        }
        if (!ready) {
            listener.onAdFailed(new HNAdError(2, "ad not ready"));
            return;
        }
        ready = false;
        listener.onAdShow();
        if (type == HNAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        listener.onAdDismissed();
    }

    public void setVisibility(boolean isShow) {
        log("setVisibility " + isShow);
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStart() {
        log("onStart");
    }

    public void onStop() {
        log("onStop");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private boolean failsOnEmpty(String id) {
        if (TextUtils.isEmpty(id)) {
            listener.onAdFailed(new HNAdError(1, "empty ad id"));
            return true;
        }
        return false;
    }

    private void log(String msg) {
        Log.i(TAG, type + " " + msg);
    }
}
