/*
 * Holds the analytics agent's public setup calls, which store their values in static fields of
 * UmsConstants, plus the shared post helper that the managers use. init must run before any post,
 * because it sets the base URL that every path is appended to.
 */
package com.EvmeNex.Analysis;

import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Entry point of the analytics agent: the server's URL and the debug log switches.
 */
public class EvmeNexAgent {
    private static final String TAG = "EvmeNexAgent";

    public enum LogLevel {
        Verbose, Debug, Info, Warn, Error
    }

    public static void init(Context context, String url) {
        UmsConstants.BASE_URL = url;
        // Passing the application context means the activity given here is not the context that is
        // kept.
        AppInfo.init(context.getApplicationContext());
    }

    public static void setDebugEnabled(boolean enabled) {
        UmsConstants.DebugEnabled = enabled;
    }

    public static void setDebugLevel(LogLevel level) {
        UmsConstants.DebugLevel = level;
    }

    /**
     * Posts the data as the form field "content" to the base URL + path, on the caller's thread; a
     * post that fails is kept in the cache file instead.
     */
    static void postOrSave(Context context, String path, JSONObject data) {
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The whole object travels as a single form field, so the server receives content=
            // followed by the JSON text.
            params.add(new BasicNameValuePair("content", data.toString()));
            String reply = PushRelaxUtils.getInstance(context).sendMessageToServerByPostFun(UmsConstants.BASE_URL + path, params);
            CobubLog.d(TAG, "posted to " + path + ": " + reply);
        } catch (Exception e) {
            CobubLog.e(TAG, e);
            // run is called directly, so the entry is written on this same thread before
            // postOrSave returns.
            new SaveInfo(data, new File(context.getFilesDir(), UmsConstants.CACHE_FILE).getPath()).run();
        }
    }
}
