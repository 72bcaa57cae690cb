package com.EvmeNex.Analysis;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class UsinglogManager {
    private final String tag = "UsinglogManager";
    private final String USINGLOG_URL = "/ums/postActivityLog";
    private String session_id;
    Context context;

    /**
     * Only the context is kept. session_id stays unset until other code assigns it.
     */
    public UsinglogManager(Context context) {
        this.context = context;

    }

    native void onWebPage(String webTag);

    public native void onResume();

    public native void onPause();

    /**
     * Builds one activity-log entry and may throw JSONException while filling it.
     */
    native JSONObject prepareUsinglogJSON(String sessionId,
                                          String activeType, String className, String webTag)
            throws JSONException;

}
