/*
 * Stand-in for the ad-attribution SDK's agent, which no registry serves. It sends nothing: init
 * and each event write their name and value to the log, so that a run shows what reached the SDK.
 */
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    public static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName
                + " channel=" + config.appChannel + " debug=" + config.enableDebug);
    }

    private static void event(String name) {
        Log.i(TAG, name);
    }

    private static void event(String name, Object value) {
        Log.i(TAG, name + " " + value);
    }

    public static void onAppActive() { event("onAppActive"); }

    public static void onNextDayStay() { event("onNextDayStay"); }

    public static void onWeekStay() { event("onWeekStay"); }

    public static void onRegister() { event("onRegister"); }

    public static void onFormSubmit() { event("onFormSubmit"); }

    public static void onAffairFinish() { event("onAffairFinish"); }

    public static void onCreditGrant() { event("onCreditGrant"); }

    public static void onPay(double purchaseAmount) { event("onPay", purchaseAmount); }

    public static void onGoodsView(double value) { event("onGoodsView", value); }

    public static void onAddShoppingCart(double value) { event("onAddShoppingCart", value); }

    public static void onOrderSubmit(double value) { event("onOrderSubmit", value); }

    public static void onOrderPayed(double value) { event("onOrderPayed", value); }

    public static void onGameCreateRole(String uid) { event("onGameCreateRole", uid); }

    public static void onGameUpgradeRole(int level) { event("onGameUpgradeRole", level); }

    public static void onGameWatchRewardVideo() { event("onGameWatchRewardVideo"); }

    public static void onGameConsumption(double value) { event("onGameConsumption", value); }

    public static void onPageResume() { event("onPageResume"); }

    public static void onPagePause() { event("onPagePause"); }
}
