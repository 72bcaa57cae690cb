package com.EvmeNex.Analysis;

import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UsinglogManager {
    private final String tag = "UsinglogManager";
    private final String USINGLOG_URL = "/ums/postActivityLog";
    private String session_id;
    Context context;

    /**
     * Only the context is kept. session_id stays unset until onResume starts a session.
     */
    public UsinglogManager(Context context) {
        this.context = context;

    }

    void onWebPage(String webTag) {
        postUsinglog("webpage", webTag);
    }

    /**
     * Starts a session when none runs, then posts the client data on a thread of its own.
     */
    public void onResume() {
        if (session_id == null) {
            AppInfo.init(context.getApplicationContext());
            session_id = PushRelaxUtils.getInstance(context).md5(AppInfo.getAppKey() + System.currentTimeMillis());
            CobubLog.i(tag, "session " + session_id);
        }
        new Thread(new PostClientDataTask(this)).start();
    }

    public void onPause() {
        postUsinglog("activity", "");
    }

    /**
     * Posts one entry for the context's activity on a thread of its own.
     */
    private void postUsinglog(String activeType, String webTag) {
        try {
            final JSONObject info = prepareUsinglogJSON(session_id, activeType, context.getClass().getName(), webTag);
            new Thread(() -> EvmeNexAgent.postOrSave(context, USINGLOG_URL, info)).start();
        } catch (JSONException e) {
            CobubLog.e(tag, e);
        }
    }

    /**
     * Builds one activity-log entry and may throw JSONException while filling it.
     */
    JSONObject prepareUsinglogJSON(String sessionId,
                                   String activeType, String className, String webTag)
            throws JSONException {
        JSONObject info = new JSONObject();
        info.put("session_id", sessionId);
        info.put("activity_type", activeType);
        info.put("activities", className);
        info.put("web_tag", webTag);
        info.put("time", System.currentTimeMillis());
        info.put("appkey", AppInfo.getAppKey());
        info.put("version", AppInfo.getAppVersion());
        return info;
    }

    /**
     * Posts the client data for the manager's context.
     */
    private static class PostClientDataTask implements Runnable {
        final UsinglogManager outer;

        PostClientDataTask(UsinglogManager manager) {
            this.outer = manager;
        }

        @Override
        public void run() {
            // Each run builds a fresh ClientdataManager on the outer manager's context, on whatever
            // thread executes this Runnable.
            CobubLog.i("UsinglogManager", "Start postClientdata thread");
            ClientdataManager clientdataManager = new ClientdataManager(outer.context);
            clientdataManager.postClientData();
        }
    }
}
