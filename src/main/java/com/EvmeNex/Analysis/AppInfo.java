package com.EvmeNex.Analysis;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.EvmeNex.Log.PushRelaxUtils;

class AppInfo {
    private static final String TAG = "AppInfo";
    private static Context context;

    private static final String UMS_APPKEY = "UMS_APPKEY";

    /**
     * Kept in a static field, so a later call replaces the context for every user of this class.
     */
    static void init(Context context) {
        AppInfo.context = context;
    }

    /**
     * @return the manifest meta-data UMS_APPKEY, or "" when it can't be read
     */
    static String getAppKey() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            String appKey = info.metaData == null ? null : info.metaData.getString(UMS_APPKEY);
            return appKey == null ? "" : appKey;
        } catch (Exception e) {
            CobubLog.e(TAG, e);
            return "";
        }
    }

    static String getAppVersion() {
        return PushRelaxUtils.getInstance(context).getPhoneAppVersion();
    }
}
