/*
 * Stand-in for the privacy-policy library's permission dialog, which no registry serves. The
 * dialog lists the reason for each permission. Allow reports whether the app holds every
 * permission of the map, with those that it does not hold; deny reports all of them denied.
 */
package com.nefarian.privacy.policy.permissioncheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionHelper {
    private static Activity sActivity;
    private static PermissionResultListener sListener;

    public static void init(Activity activity, PermissionResultListener listener) {
        sActivity = activity;
        sListener = listener;
    }

    public static void showPermissionDialog(final HashMap<String, String> permissionMap) {
        StringBuilder reasons = new StringBuilder();
        for (String reason : permissionMap.values()) {
            reasons.append(reason).append('\n');
        }
        new AlertDialog.Builder(sActivity)
                .setMessage(reasons.toString().trim())
                .setCancelable(false)
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> denied = new ArrayList<>();
                        for (String permission : permissionMap.keySet()) {
                            if (sActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                denied.add(permission);
                            }
                        }
                        sListener.onRequestPermissionsResult(denied.isEmpty(), denied);
                    }
                })
                .setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sListener.onRequestPermissionsResult(false, new ArrayList<>(permissionMap.keySet()));
                    }
                })
                .show();
    }
}
