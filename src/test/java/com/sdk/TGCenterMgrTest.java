/*
 * Tests for TGCenterMgr.requestPermissions. If a denial is already stored, or every needed
 * permission is already held, the script is answered at once without a dialog. Otherwise the
 * answer waits for the dialog's button. Deny stores "1" under disagreePermission in local storage,
 * which the stored-denial path then reads on later calls. Every path ends in the same script.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.cocos2dx.javascript.AppActivityCase;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class TGCenterMgrTest extends AppActivityCase {
    /**
     * The one script that every path sends back; it carries no arguments.
     */
    private static final String ANSWER = "TGCenterMgr.permissionsResult();";

    private void grantAll() {
        // These are the three permissions that the held-permission paths expect TGCenterMgr to
        // check, granted through Robolectric's application shadow.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    private static void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling the main looper runs any work the click posted before the assertions read the
        // log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void denyInTheDialogStoresTheDenialAndAnswers() {
        TGCenterMgr.requestPermissions();
        // The dialog is open, so no answer has been sent yet.
        assertEquals(List.of(), scripts());

        press(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("1", Cocos2dxLocalStorage.getItem("disagreePermission"));
        assertEquals(List.of(ANSWER), scripts());
    }

    @Test
    public void allowWhilePermissionsAreHeldAnswersWithNothingStored() {
        TGCenterMgr.requestPermissions();
        // Granted after the dialog is shown, so Allow's check finds every permission held.
        grantAll();

        press(DialogInterface.BUTTON_POSITIVE);

        assertNull(Cocos2dxLocalStorage.getItem("disagreePermission"));
        assertEquals(List.of(ANSWER), scripts());
    }

    @Test
    public void heldPermissionsAnswerAtOnceWithoutADialog() {
        grantAll();

        TGCenterMgr.requestPermissions();

        // A null here shows no dialog was built in this test.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(List.of(ANSWER), scripts());
    }

    @Test
    public void storedDenialAnswersAtOnceEachTime() {
        Cocos2dxLocalStorage.setItem("disagreePermission", "1");

        TGCenterMgr.requestPermissions();
        // Each call is answered again from the stored denial, so two calls give two answers.
        TGCenterMgr.requestPermissions();

        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(List.of(ANSWER, ANSWER), scripts());
    }
}
