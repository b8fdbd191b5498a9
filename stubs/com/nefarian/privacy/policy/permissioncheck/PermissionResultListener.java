/* Stand-in for the privacy-policy library's permission listener, which no registry serves. */
package com.nefarian.privacy.policy.permissioncheck;

import java.util.List;

public interface PermissionResultListener {
    void onRequestPermissionsResult(boolean isGranted, List<String> deniedPermissions);
}
