package org.cocos2dx.javascript;

import android.os.Bundle;

import com.sdk.AntiAddictionManager;
import com.sdk.KsMonitorManager;
import com.sdk.TGCenterMgr;
import com.sdk.TorneRelAdsManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity that Android launches. It hands itself to the static bridges; the game's script
 * calls the rest.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AntiAddictionManager.setActivity(this);
        KsMonitorManager.setActivity(this);
        TGCenterMgr.setActivity(this);
        TorneRelAdsManager.setActivity(this);
    }
}
