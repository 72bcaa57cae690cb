/*
 * Checks through one shared instance, from PermissionCheckerHolder.INSTANCE, that the app holds
 * four permissions: internet, network state, phone state and wifi state. hasRequiredPermissions is
 * the static entry point, and the check stops at the first permission that is not granted.
 */
package com.bramelio.wechatpay.plugin.guard;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class PermissionChecker
{

    private ArrayList<String> requiredPermissions;
    private ArrayList<String> requiredValues;

    public PermissionChecker()
    {
        requiredPermissions = new ArrayList<String>();
        requiredValues = new ArrayList<String>();
        requiredPermissions.add("android.permission.INTERNET");
        requiredPermissions.add("android.permission.ACCESS_NETWORK_STATE");
        requiredPermissions.add("android.permission.READ_PHONE_STATE");
        requiredPermissions.add("android.permission.ACCESS_WIFI_STATE");
        requiredValues.add("13");
    }

    /**
     * @return true only when every required permission is granted
     */
    public final boolean checkPermissions(Context context)
    {
        for (String permission : requiredPermissions)
        {
            // checkCallingOrSelfPermission also checks the calling process during an IPC call, so
            // a caller lacking a permission fails the check as well.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    public static PermissionChecker getInstance()
    {
        return PermissionCheckerHolder.INSTANCE;
    }

    public static boolean hasRequiredPermissions(Context context)
    {
        return getInstance().checkPermissions(context);
    }
}
