package com.EvmeNex.Analysis;

import android.content.Context;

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

    static native String getAppKey();

    static native String getAppVersion();
}
