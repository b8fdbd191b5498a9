package com.sdk;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Static bridge for the ads side: holds the app id that the SDKs are initialised with and answers
 * the game script on the GL thread.
 */
public class TorneRelAdsManager {
    private static final String APP_ID = "TORNEREL_APP_ID";
    private static Cocos2dxActivity _activity = null;

    public static void setActivity(Cocos2dxActivity activity) {
        TorneRelAdsManager._activity = activity;
    }

    public static String getAppId() {
        return APP_ID;
    }

    public static void callNativeFunc(final String script) {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("callNativeFunc", script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
