package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sdk.AntiAddictionManager;
import com.sdk.KsMonitorManager;
import com.sdk.TGCenterMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches AppActivity under Robolectric, then calls the bridges as
 * the game's script would. Each line of script that comes back, and what reaches the SDK
 * stand-ins, is printed through the log. Kept out of the normal test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();

        AntiAddictionManager.delayInit();
        AntiAddictionManager.realName();
        AntiAddictionManager.getUserInfo();
        AntiAddictionManager.timeLimit(true);
        AntiAddictionManager.showAgeTipsPage();

        KsMonitorManager.delayInit();
        KsMonitorManager.onAppActive();
        KsMonitorManager.onPay(6.0);
        KsMonitorManager.onGameUpgradeRole(2);
        KsMonitorManager.onGameCreateRole("player-1");

        TGCenterMgr.requestPermissions();
        // The permission dialog is shown; the player turns it down.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
