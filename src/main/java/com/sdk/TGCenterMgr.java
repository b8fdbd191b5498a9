/*
 * Asks for phone-state and location permissions unless a denial is already stored, and tells the
 * script side through TorneRelAdsManager.callNativeFunc when the step has ended.
 * requestPermissions posts to the UI thread. requestPermissionsOnUI registers a result listener
 * with PermissionHelper and then either shows the dialog or reports straight away.
 */
package com.sdk;

import android.Manifest;

import com.nefarian.privacy.policy.permissioncheck.PermissionHelper;
import com.nefarian.privacy.policy.permissioncheck.PermissionResultListener;
import com.tgcenter.unified.sdk.api.PermissionUtil;

import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLocalStorage;

public class TGCenterMgr {
    private static boolean _init = false;
    /**
     * The set that PermissionUtil checks before deciding whether to show a dialog.
     */
    private static final String[] PERMISSIONS = new String[]{
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
	};

    private static Cocos2dxActivity _activity = null;
	public static void setActivity(Cocos2dxActivity activity){
		TGCenterMgr._activity = activity;
	}

    public static void requestPermissions() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TGCenterMgr.requestPermissionsOnUI();
            } 
        });
    }

    public static void requestPermissionsOnUI() {
        //提供自定义权限申请入口
        PermissionHelper.init(_activity, new PermissionResultListener() {
            @Override
            public void onRequestPermissionsResult(boolean isGranted, List<String> deniedPermissions) {
                // A denial is remembered in local storage so later calls skip the dialog; a grant
                // stores nothing.
                if (!isGranted) {
                    Cocos2dxLocalStorage.setItem("disagreePermission", "1");
                }
                // Sent whether or not permission was granted, so the script learns only that the
                // step has ended.
                TorneRelAdsManager.callNativeFunc("TGCenterMgr.permissionsResult();");
            }
        });
        String disagreePermission = Cocos2dxLocalStorage.getItem("disagreePermission");
        // The dialog shows only when no denial is stored and the permission check fails; otherwise
        // the result is reported at once, so the script is notified in both branches.
        if (disagreePermission == null && !PermissionUtil.checkSelfPermissions(_activity, PERMISSIONS)) {
            HashMap<String, String> permissionMap = new HashMap<>();
            // Only the phone-state entry carries explanatory text for the dialog.
            permissionMap.put(Manifest.permission.READ_PHONE_STATE, "用于识别设备，应用将通过该权限实现用户重要数据和设备绑定，防止数据丢失");
            PermissionHelper.showPermissionDialog(permissionMap);
        } else {
            TorneRelAdsManager.callNativeFunc("TGCenterMgr.permissionsResult();");
        }
    }
}
