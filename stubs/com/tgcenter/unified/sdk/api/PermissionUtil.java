/* Stand-in for the unified SDK's permission utility, which no registry serves. */
package com.tgcenter.unified.sdk.api;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
    /** True only when the app holds every one of the permissions. */
    public static boolean checkSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
