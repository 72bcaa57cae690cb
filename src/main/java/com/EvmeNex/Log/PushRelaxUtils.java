package com.EvmeNex.Log;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**
 * Process-wide helper for device details and for values kept in the PUSH_SHARED_FILE preferences
 * file.
 */
public class PushRelaxUtils {

	private static final String TAG = "Utils";
	private static PushRelaxUtils mPushRelaxUtils;
	private Context mContext;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private Hashtable<Integer, String> map = null;
	/**
	 * The methods declared native here have their bodies in native code, so only their signatures
	 * are fixed on the Java side.
	 */
	public native int getPhoneAppVersionCode();
	public native boolean isPhoneCurrWifiOpen();
	public native String getAvailSDCardMemory();
	public native String getSDCardMemory();
	public native String getTotalMemory();
	public native String getAvailMemory();
	public native String getConfigChannel();
	public native String GetTDAppChannel();
	public native String getChannel();
	public native String getDensity();
	public native String getPhoneAppVersion();
	public native String md5(String s);
	
    public native String getPhoneUseNetWorkType();

    public native String getPhoneUseMobileType();
    public native String sendMessageToServerByPostFun(String url, List<? extends NameValuePair> params) throws ClientProtocolException, IOException;

    public native HashMap<String,String> getPGPayInfoFromAsset(String name);

    public native HashMap<String,String> getPGPayInfo(String name);

	private PushRelaxUtils(Context c) {
		mContext = c;
		
		initSp(PushConstant.PUSH_SHARED_FILE);
	}

	/**
	 * The instance is created lazily, and the Context from the first call is kept; the argument of
	 * any later call is ignored.
	 */
	public static PushRelaxUtils getInstance(Context c) {
		if (mPushRelaxUtils == null) {
			mPushRelaxUtils = new PushRelaxUtils(c);
		}
		return mPushRelaxUtils;
	}

	/**
	 * Replaces both the preferences and the shared editor, so later commit calls write to the new
	 * file.
	 */
	public void initSp(String sharePreName) {
		sharedPreferences = mContext.getSharedPreferences(sharePreName,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
	
	/**
	 * commit() writes synchronously and blocks until the value is stored.
	 */
	public void commit(String key, String value) {
		editor.putString(key, value).commit();
	}
	
	public void commit(String key, boolean value) {
		editor.putBoolean(key, value).commit();
	}
	
	public void commit(String key, int value) {
		editor.putInt(key, value).commit();
	}
	
	public void commit(String key, long value) {
		editor.putLong(key, value).commit();
	}
	
	
	public boolean getBooleanValueFromSp(String s, boolean defaultValue) {

		return sharedPreferences.getBoolean(s, defaultValue);
	}
	
	public String getStringValueFromSp(String k, String defaultValue) {

		return sharedPreferences.getString(k, defaultValue);
	}
	
	public int getIntValueFromSp(String k, int defaultValue) {

		return sharedPreferences.getInt(k, defaultValue);
	}
	
	public long getLongValueFromSp(String k, long defaultValue) {

		return sharedPreferences.getLong(k, defaultValue);
	}
	
	
	
	/**
	 * Uses its own editor rather than the one shared by the commit methods.
	 */
	public void removeSpValueByKey(String key) {

		sharedPreferences.edit().remove(key).commit();
	}
	
	//获取运营商信息
	public String getImsiNum()
	{
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSubscriberId();
	}
	
	public String getImeiNum()
	{
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	public String getLanguage()
	{
		String language = mContext.getResources().getConfiguration().locale
				.getLanguage();
		return language;
	}
	
	//获取手机分辨率
	public DisplayMetrics getPhoneScreen()
	{	
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager WM = (WindowManager)mContext
		        .getSystemService(Context.WINDOW_SERVICE);
		WM.getDefaultDisplay().getMetrics(metrics);
		return metrics;		
	}
	
	/**
	 * Spaces in the model name become underscores; for example, "Nexus 5" becomes "Nexus_5".
	 */
	public String getPhoneModle(){
		String phoneModel = "";
		phoneModel = android.os.Build.MODEL; 
        phoneModel = phoneModel.replace(" ", "_"); 
		return phoneModel;
	}
	
	//获取Mac地址
	public String getLocalMacAddress()
	{
		WifiManager  wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	/**
	 * 获取支付渠道配置信息
	 * @param contextType 支付渠道
	 * @return  返回该渠道的配置值
	 */

	public String getConfigChannel(String contextType) {
		// Looks the key up in the map read from the pgconfig.xml asset; a key not in the map gives
		// null.
		return getPGPayInfoFromAsset("pgconfig.xml").get(contextType);
	}
	


}
