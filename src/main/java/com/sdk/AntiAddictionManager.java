/*
 * Bridges the Cocos2d-x game's JavaScript side to the AntiAddiction SDK through static methods
 * that share one activity. setActivity has to come first, because the posting methods dereference
 * _activity and init hands it to the SDK. SDK calls are posted to the UI thread. Results go back
 * to script as a JavaScript call string that callNativeFunc evaluates on the GL thread. User state
 * is flattened by formatUserInfo into a small JSON object for AntiAddictionManager.userInfoCb.
 */
package com.sdk;

import android.util.Log;

import com.tgcenter.unified.antiaddiction.api.AntiAddiction;
import com.tgcenter.unified.antiaddiction.api.agetip.AgeTipsCallback;
import com.tgcenter.unified.antiaddiction.api.realname.RealNameCallback;
import com.tgcenter.unified.antiaddiction.api.user.RealNameResult;
import com.tgcenter.unified.antiaddiction.api.user.User;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AntiAddictionManager {
    /**
     * Set on the first init call and never cleared, so later init calls return at once.
     */
    private static boolean _init = false;
    /**
     * Used by every method for thread posting and passed to the SDK in init; stays null until
     * setActivity is called.
     */
    private static Cocos2dxActivity _activity = null;

    public static void init() {
        if (_init) {
            return;
        }
        _init = true;
        // Takes the app id from TorneRelAdsManager; channel and debug settings are applied to the
        // singleton before its init call.
        String app_id = TorneRelAdsManager.getAppId();
        AntiAddiction.getInstance().setChannel("1006068301");
        AntiAddiction.getInstance().setDebugMode(false);
        AntiAddiction.getInstance().init(_activity, app_id);
    }

    public static void setActivity(Cocos2dxActivity activity) {
        AntiAddictionManager._activity = activity;
    }

    /**
     * Always reports true; no SDK or activity state is checked.
     */
    public static boolean isValid() {
        return true;
    }

    /**
     * Runs init on the UI thread rather than on the caller's thread.
     */
    public static void delayInit() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AntiAddictionManager.init();
            }
        });
    }

    public static void realName() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AntiAddictionManager.realNameOnUI();
            }
        });
    }

    /**
     * The User handed to the callback is formatted and sent to userInfoCb, the same path that
     * getUserInfoOnUI takes.
     */
    private static void realNameOnUI() {
        AntiAddiction.getInstance().realName(new RealNameCallback() {
            @Override
            public void onFinish(User user) {
                // For instance, a verified adult aged 20 gives
                // AntiAddictionManager.userInfoCb('{"state":"0","identity":"2","age":20}'); the
                // JSON holds only fixed keys, digit strings and an int, so wrapping it in single
                // quotes needs no escaping.
                String strCmd = "'" + AntiAddictionManager.formatUserInfo(user) + "');";
                AntiAddictionManager.callNativeFunc("AntiAddictionManager.userInfoCb(" + strCmd);
            }
        });
    }

    /**
     * flag is captured by the Runnable and passed to setAutoShowTimeLimitPage on the UI thread.
     */
    public static void timeLimit(boolean flag) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AntiAddiction.getInstance().setAutoShowTimeLimitPage(flag);
            }
        });
    }

    public static void getUserInfo() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AntiAddictionManager.getUserInfoOnUI();
            }
        });
    }

    /**
     * Reads the SDK's current user at once, unlike realNameOnUI, which waits for the real-name
     * callback.
     */
    private static void getUserInfoOnUI() {
        User user = AntiAddiction.getInstance().getUser();
        String strInfo = formatUserInfo(user);
        String strCmd = "'" + strInfo + "');";
        AntiAddictionManager.callNativeFunc("AntiAddictionManager.userInfoCb(" + strCmd);
    }

    /**
     * Evaluation is posted to the GL thread, where Cocos2d-x runs its JavaScript engine; the
     * script is logged first under the callNativeFunc tag.
     */
    public static void callNativeFunc(final String script) {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("callNativeFunc", script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Maps the result to 0 success, 1 fail, 2 processing or 3 anything else, and the identity to 0
     * tourist, 1 child, 2 adult or 0 otherwise; checks run in that order, so a user flagged as
     * both tourist and child reports 0. Returns "{}" if building the JSON throws, and expects user
     * and its RealNameResult to be non-null.
     */
    private static String formatUserInfo(User user) {
        // state
        RealNameResult result = user.getRealNameResult();
        String strState = "3";
        if (result.isSuccess())	{
            strState = "0";
        } else if (result.isFail()) {
            strState = "1";
        } else if (result.isProcessing()) {
            strState = "2";
        } else {
            strState = "3";
        }	
        //identity
        String strIdentity = "2";
        if (user.isTourist()) {
            strIdentity = "0";
        } else if (user.isChild()) {
            strIdentity = "1";
        } else if (user.isAdult()) {
            strIdentity = "2";
        } else {
            strIdentity = "0";
        }
        // age
        int iAge = user.getAge();
        String strInfo = "{}";
        try {
            JSONObject objInfo = new JSONObject();
            objInfo.put("state", strState);
            objInfo.put("identity", strIdentity);
            objInfo.put("age", iAge);
            strInfo = objInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }     
        return strInfo;
    }

    /**
     * The SDK page's open, open-failure and close events each come back to script as
     * ageTipsPageCb, with the event name as the first argument.
     */
    public static void showAgeTipsPage() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AntiAddictionManager.showAgeTipsPageOnUI();
            }
        });
    }

    private static void showAgeTipsPageOnUI() {
        AntiAddiction.getInstance().showAgeTipsPage(new AgeTipsCallback() {
            @Override
            public void onAgeTipsOpen() {
                AntiAddictionManager.callNativeFunc("AntiAddictionManager.ageTipsPageCb('onAgeTipsOpen');");
            }
            @Override
            public void onAgeTipsOpenFail(String error) {
                // Yields ageTipsPageCb('onAgeTipsOpenFail','<error>'); so the script receives the
                // error text, escaped for the string literal, as a second argument.
                String strCmd = "'" + String.valueOf(error).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r") + "');";
                AntiAddictionManager.callNativeFunc("AntiAddictionManager.ageTipsPageCb('onAgeTipsOpenFail'," + strCmd);
            }
            @Override
            public void onAgeTipsClose() {
                AntiAddictionManager.callNativeFunc("AntiAddictionManager.ageTipsPageCb('onAgeTipsClose');");
            }
        });
    }
}
