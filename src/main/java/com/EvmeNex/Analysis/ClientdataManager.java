/*
 * Collects facts about the device and the app into one JSON object and sends it through
 * EvmeNexAgent.postOrSave to the client-data path, on the caller's thread. The app key and version
 * come from AppInfo, which EvmeNexAgent.init must have filled first. Everything else is read from
 * the device through PushRelaxUtils. If building the object fails, the error is only logged, and
 * nothing is posted or cached.
 */
package com.EvmeNex.Analysis;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.EvmeNex.Log.PushRelaxUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device's and the app's facts to the analytics server.
 */
class ClientdataManager {
    private static final String TAG = "ClientdataManager";
    private static final String CLIENTDATA_URL = "/ums/postClientData";
    private final Context context;

    ClientdataManager(Context context) {
        this.context = context;
    }

    void postClientData() {
        try {
            PushRelaxUtils utils = PushRelaxUtils.getInstance(context);
            DisplayMetrics screen = utils.getPhoneScreen();
            JSONObject clientData = new JSONObject();
            clientData.put("appkey", AppInfo.getAppKey());
            clientData.put("version", AppInfo.getAppVersion());
            clientData.put("os_version", Build.VERSION.RELEASE);
            clientData.put("platform", "android");
            clientData.put("language", utils.getLanguage());
            // Written as width x height in pixels; for example, 1080 and 1920 give 1080x1920.
            clientData.put("resolution", screen.widthPixels + "x" + screen.heightPixels);
            clientData.put("density", utils.getDensity());
            clientData.put("devicename", utils.getPhoneModle());
            clientData.put("network", utils.getPhoneUseNetWorkType());
            clientData.put("operator", utils.getPhoneUseMobileType());
            clientData.put("wifi", utils.isPhoneCurrWifiOpen());
            clientData.put("channel", utils.getChannel());
            // A failed post is saved to the cache file by postOrSave, not retried here.
            EvmeNexAgent.postOrSave(context, CLIENTDATA_URL, clientData);
        } catch (JSONException e) {
            CobubLog.e(TAG, e);
        }
    }
}
