package com.dratarex.jytss.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 *
 * Activity和GLSurfaceView的生命周期函数通过接口转发到SDK
 *
 */

public interface SDKInterface {
    //对应Activity的onPause()函数
    void onPause();
    //对应Activity的onResume()函数
    void onResume();
    //对应Activity的onStart
    void onStart();
    //对应Activity的onStop
    void onStop();
    //对应Activity的onRestart
    void onRestart();
    //对应Activity的onDestroy
    void onDestroy();
    //对应Activity的onActivityResult
    void onActivityResult(int requestCode, int resultCode, Intent data);
    //传入GLSurfaceView
    void setGLSurfaceView(GLSurfaceView mGLSurfaceView);
    //对应Activity的onBackPressed
    void onBackPressed();
    //对应Activity的onNewIntent
    void onNewIntent(Intent intent);
    //对应Activity的onConfigurationChanged
    void onConfigurationChanged(Configuration configuration);
    //对应Activity的onSaveInstanceState
    void onSaveInstanceState(Bundle outState);
    //对应Activity的onRestoreInstanceState
    void onRestoreInstanceState(Bundle savedInstanceState);
    //SDK初始化
    void  init(Context context);
}
