/*
 * Reads the app key and app version through PushRelaxUtils, using a context held in a static
 * field.
 */
package com.EvmeNex.Analysis;

import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;

class AppInfo {
    private static final String TAG = "AppInfo";
    private static Context context;

    private static final String UMS_APPKEY = "UMS_APPKEY";

    /**
     * Call before either getter, since both pass this stored context on; a later call replaces it.
     */
    static void init(Context context) {
        AppInfo.context = context;
    }

    /**
     * @return the manifest meta-data UMS_APPKEY, or "" when it can't be read
     */
    static String getAppKey() {
        String appKey = PushRelaxUtils.getInstance(context).getMetaData(UMS_APPKEY);
        return appKey == null ? "" : appKey;
    }

    static String getAppVersion() {
        return PushRelaxUtils.getInstance(context).getPhoneAppVersion();
    }
}
