package com.hn.union.ad.sdk.api;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the HN union SDK's splash manager: a splash with an id shows and closes at once,
 * an empty id fails; either way the entry activity is started and the splash activity finishes.
 */
public class HNSplashMgr {
    private final static String TAG = "HNSplashMgr";
    private static final HNSplashMgr instance = new HNSplashMgr();
    HNSplashActivity activity;
    private IHNAdListener listener;
    private String entryClsNm;

    public static HNSplashMgr getInstance() {
        return instance;
    }

    public void createSplash(IHNAdListener listener) {
        Log.i(TAG, "createSplash");
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        Log.i(TAG, "setSplashEntryClsNm " + className);
        entryClsNm = className;
    }

    public void showSplash(String id) {
        Log.i(TAG, "showSplash " + id);
        if (TextUtils.isEmpty(id)) {
            listener.onAdFailed(new HNAdError(1, "empty splash id"));
        } else {
            listener.onAdReady();
            listener.onAdShow();
            listener.onAdDismissed();
        }
        activity.startActivity(new Intent().setClassName(activity, entryClsNm));
        activity.finish();
    }
}
