/*
 * Checks that launching AppActivity connects each bridge: one call apiece gives the expected
 * script answers and TurboAgent event.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.kwai.monitor.log.TurboAgent;
import com.sdk.AntiAddictionManager;
import com.sdk.KsMonitorManager;
import com.sdk.TGCenterMgr;

import org.junit.Test;

import java.util.List;

public class AppActivityTest extends AppActivityCase {
    @Test
    public void launchJoinsEachBridgeToTheActivity() {
        // Expects the launched activity to show no action bar.
        assertNull(activity.getActionBar());
        // Granted before the request so TGCenterMgr answers at once, with no dialog to press.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

        AntiAddictionManager.getUserInfo();
        KsMonitorManager.onAppActive();
        TGCenterMgr.requestPermissions();

        assertEquals(List.of("AntiAddictionManager.userInfoCb('{\"state\":\"3\",\"identity\":\"0\",\"age\":0}');",
                "TGCenterMgr.permissionsResult();"), scripts());
        assertEquals(List.of("onAppActive"), logs(TurboAgent.TAG));
    }
}
