/*
 * Stand-in for the anti-addiction SDK, a real-name sign-in service that no registry serves. It
 * keeps what it is given and writes each setting to the log; there is no verification page here,
 * so realName hands the callback the current user. Its user starts as a tourist whose real-name
 * state is none of success, fail or processing, age 0; only a test's own call to setUser sets
 * another.
 */
package com.tgcenter.unified.antiaddiction.api;

import android.app.Activity;
import android.util.Log;

import com.tgcenter.unified.antiaddiction.api.agetip.AgeTipsCallback;
import com.tgcenter.unified.antiaddiction.api.realname.RealNameCallback;
import com.tgcenter.unified.antiaddiction.api.user.RealNameResult;
import com.tgcenter.unified.antiaddiction.api.user.User;

public class AntiAddiction {
    public static final String TAG = "AntiAddiction";
    private static AntiAddiction sInstance;

    private String mChannel;
    private boolean mDebugMode;
    private Activity mActivity;
    private String mAppId;
    private boolean mAutoShowTimeLimitPage;
    private User mUser = new User(new RealNameResult(false, false, false), true, false, false, 0);

    public static synchronized AntiAddiction getInstance() {
        if (sInstance == null) {
            sInstance = new AntiAddiction();
        }
        return sInstance;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public void init(Activity activity, String appId) {
        mActivity = activity;
        mAppId = appId;
        Log.i(TAG, "init appId=" + mAppId + " channel=" + mChannel + " debug=" + mDebugMode);
    }

    public void setAutoShowTimeLimitPage(boolean autoShow) {
        mAutoShowTimeLimitPage = autoShow;
        Log.i(TAG, "setAutoShowTimeLimitPage " + mAutoShowTimeLimitPage);
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public void realName(RealNameCallback callback) {
        callback.onFinish(mUser);
    }

    public void showAgeTipsPage(AgeTipsCallback callback) {
        if (mActivity == null) {
            callback.onAgeTipsOpenFail("AntiAddiction is not initialized");
            return;
        }
        callback.onAgeTipsOpen();
        callback.onAgeTipsClose();
    }
}
