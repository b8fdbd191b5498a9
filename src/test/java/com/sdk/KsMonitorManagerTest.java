package com.sdk;

import static org.junit.Assert.assertEquals;

import com.kwai.monitor.log.TurboAgent;

import org.cocos2dx.javascript.AppActivityCase;
import org.junit.Test;

import java.util.List;

public class KsMonitorManagerTest extends AppActivityCase {
    @Test
    public void delayInitSendsTheConfigForThePackageOnlyOnce() {
        KsMonitorManager.delayInit();
        KsMonitorManager.init();

        // Exactly one init line is expected, even though delayInit and init are both called.
        assertEquals(List.of("init appId=DEFAULT_TURBO_APP_ID appName=junyoudoudizhu1 channel=1006068301 debug=false"),
                logs(TurboAgent.TAG));
    }

    @Test
    public void eventsReachTheSdkWithTheirValues() {
        KsMonitorManager.onRegister();
        KsMonitorManager.onPay(6.5);
        KsMonitorManager.onGameUpgradeRole(3);
        KsMonitorManager.onGameCreateRole("role-1");

        assertEquals(List.of("onRegister", "onPay 6.5", "onGameUpgradeRole 3", "onGameCreateRole role-1"),
                logs(TurboAgent.TAG));
    }

    @Test
    public void eventIsDroppedWhileNoActivityIsSet() {
        // Clears the activity that launch gave the bridge, so the event below must not reach the
        // agent.
        KsMonitorManager.setActivity(null);

        KsMonitorManager.onOrderPayed(1.0);

        assertEquals(List.of(), logs(TurboAgent.TAG));
    }
}
