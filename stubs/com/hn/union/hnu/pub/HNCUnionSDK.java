/*
 * Each lifecycle hook only writes its name under tag HNCUnionSDK, which the tests check. Login and
 * custom data answer synchronously on the caller's thread. quit shows a dialog and calls onQuit or
 * onCancel only when one of its buttons is clicked.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the HN union SDK's entry point: no server. Login signs in a new guest, custom data
 * comes from the system property hn.customData, and quit asks in a dialog.
 */
public class HNCUnionSDK {
    private final static String TAG = "HNCUnionSDK";

    public static void attachBaseContext(Context context) {
        Log.i(TAG, "attachBaseContext");
    }

    public static void onApplicationCreate(Application application) {
        Log.i(TAG, "onApplicationCreate " + application.getClass().getName());
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        Log.i(TAG, "login");
        String userId = UUID.randomUUID().toString();
        listener.onSuccess(new UserInfo(userId, "guest-" + userId.substring(0, 8)));
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        Log.i(TAG, "requestCustomData");
        String data = System.getProperty("hn.customData");
        if (data == null) {
            listener.onFail("no custom data: system property hn.customData is not set");
        } else {
            listener.onSuccess(data);
        }
    }

    public static void quit(Activity activity, final IHNQuitResultListener listener) {
        Log.i(TAG, "quit: asking in a dialog");
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }
}
