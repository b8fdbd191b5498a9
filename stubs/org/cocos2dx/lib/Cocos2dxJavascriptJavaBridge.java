/*
 * Stand-in for the Cocos2d-x script engine's bridge, which no registry serves. It writes each
 * script that it is given to the log, so that a run shows each answer that reaches the script.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        Log.i(TAG, script);
        return 0;
    }
}
