/*
 * Any service that throws ends the loop for that call. When no provider is registered, every
 * method returns at once without doing anything. A typical sequence is one init, setGLSurfaceView
 * once the view exists, and then the lifecycle hooks as the activity receives them.
 */
package com.dratarex.jytss;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.dratarex.jytss.service.SDKInterface;

import java.util.ServiceLoader;

/**
 * 把Activity和GLSurfaceView的生命周期转发给各个SDK服务。服务是通过java.util.ServiceLoader登记的
 * SDKInterface实现，按登记顺序调用。
 */
public class SDKWrapper {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * one loader below.
     */
    private static final SDKWrapper mInstance = new SDKWrapper();
    /**
     * ServiceLoader creates each provider the first time a loop reaches it and then caches it, so
     * init and every later hook reach the same instances. The loader is not safe for concurrent
     * iteration, so calls should all come from one thread.
     */
    private final ServiceLoader<SDKInterface> serviceInstances = ServiceLoader.load(SDKInterface.class);

    public static SDKWrapper getInstance() {
        return mInstance;
    }

    public void init(Context context) {
        // If one service throws, the services after it in this loop do not get the call, and the
        // exception goes to the caller.
        for (SDKInterface sdk : serviceInstances) {
            sdk.init(context);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.setGLSurfaceView(view);
        }
    }

    public void onResume() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onRestart();
        }
    }

    public void onStop() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onStop();
        }
    }

    public void onBackPressed() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (SDKInterface sdk : serviceInstances) {
            sdk.onStart();
        }
    }
}
