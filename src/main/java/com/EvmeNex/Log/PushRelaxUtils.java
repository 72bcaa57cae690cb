/*
 * A singleton bound to one Context that gathers device, app and network facts, reads flat
 * key/value XML from assets or private files, posts forms over HTTP and wraps one private
 * SharedPreferences file. getInstance builds it on the first call and opens the file named by
 * PushConstant.PUSH_SHARED_FILE. The commit overloads write through one shared editor, and the
 * getters read the same preferences. getConfigChannel and EvmeNexPay's pay list both go through
 * getPGPayInfoFromAsset, which parses the whole file again on each call.
 */
package com.EvmeNex.Log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.utils.URLEncodedUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PushRelaxUtils {

	private static final String TAG = "Utils";
	private static PushRelaxUtils mPushRelaxUtils;
	private Context mContext;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private Hashtable<Integer, String> map = null;
	public int getPhoneAppVersionCode() {
		try {
			// Falls back to 0 when the package can't be found, so 0 means unknown, not a real
			// version.
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public boolean isPhoneCurrWifiOpen() {
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		return wifi.isWifiEnabled();
	}

	public String getAvailSDCardMemory() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Formatter gives display text in the device's locale and units, not a number, so compare
		// raw byte counts from StatFs instead of these strings.
		return Formatter.formatFileSize(mContext, stat.getAvailableBytes());
	}

	public String getSDCardMemory() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return Formatter.formatFileSize(mContext, stat.getTotalBytes());
	}

	public String getTotalMemory() {
		return Formatter.formatFileSize(mContext, getMemoryInfo().totalMem);
	}

	public String getAvailMemory() {
		return Formatter.formatFileSize(mContext, getMemoryInfo().availMem);
	}

	private ActivityManager.MemoryInfo getMemoryInfo() {
		// A new MemoryInfo is filled on each call, so the totals are current at the time of the
		// call.
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	/**
	 * The channel that the asset pgconfig.xml names.
	 */
	public String getConfigChannel() {
		// Delegates to the one-argument overload with key "channel": the trimmed text of a channel
		// element under pgconfig.xml's root, or null when that element or the file is missing.
		return getConfigChannel("channel");
	}

	public String GetTDAppChannel() {
		return getMetaData("TD_CHANNEL_ID");
	}

	public String getChannel() {
		return getMetaData("CHANNEL");
	}

	/**
	 * @return the manifest's meta-data of that name, or null when there is none
	 */
	public String getMetaData(String name) {
		try {
			ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none; Bundle.getString also returns null
			// for a value that isn't a String, so numeric meta-data such as 123 reads as null.
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public String getDensity() {
		return String.valueOf(mContext.getResources().getDisplayMetrics().density);
	}

	public String getPhoneAppVersion() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * @return the MD5 of the string's UTF-8 bytes in lowercase hex
	 */
	public String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0 to 255 so each byte gives exactly
				// two hex digits, e.g. byte -1 becomes 255 and "ff"; a null s throws inside the
				// try and yields "".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * @return "WIFI", "MOBILE" and so on, or "" when no network is connected
	 */
    public String getPhoneUseNetWorkType() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A missing or unconnected network gives "", not null; otherwise the type name such as
		// "WIFI" or "MOBILE".
		return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

	/**
	 * @return the SIM's operator: "CMCC", "UNICOM", "TELECOM", or "UNKNOWN"
	 */
    public String getPhoneUseMobileType() {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getSimOperator();
		// The constant comes first in each equals so a null operator matches nothing; an empty
		// operator string, as with no SIM, also ends in "UNKNOWN".
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return "CMCC";
		} else if ("46001".equals(operator)) {
			return "UNICOM";
		} else if ("46003".equals(operator)) {
			return "TELECOM";
		}
		return "UNKNOWN";
    }

	/**
	 * Posts the form to the URL and returns the body of the reply.
	 *
	 * @throws ClientProtocolException when the server does not answer 2xx
	 */
    public String sendMessageToServerByPostFun(String url, List<? extends NameValuePair> params) throws ClientProtocolException, IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// The pairs go out URL-encoded as one body such as a=1&b=x%20y, matching the declared
			// form content type.
			out.write(URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8"));
			out.close();
			// Integer division keeps only the status class: 200 to 299 give 2, while 404 gives 4
			// and throws.
			if (connection.getResponseCode() / 100 != 2) {
				throw new ClientProtocolException("HTTP " + connection.getResponseCode() + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
				body.write(buffer, 0, count);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// Runs on the error path too, so the connection is released whether the method returns
			// or throws.
			connection.disconnect();
		}
    }

	/**
	 * Reads a flat key/value XML asset: each child of the root element is a key, its text the value.
	 */
    public HashMap<String,String> getPGPayInfoFromAsset(String name) {
		try {
			// A missing asset yields an empty map, so callers see null from get instead of an
			// exception.
			return readKeyValues(mContext.getAssets().open(name));
		} catch (IOException e) {
			return new HashMap<String, String>();
		}
    }

	/**
	 * The same as getPGPayInfoFromAsset, from a file in the app's files folder.
	 */
    public HashMap<String,String> getPGPayInfo(String name) {
		try {
			return readKeyValues(mContext.openFileInput(name));
		} catch (IOException e) {
			return new HashMap<String, String>();
		}
    }

	/**
	 * The root's element children become entries, e.g. a root holding channel with text " abc "
	 * gives {channel=abc}. Text and comment nodes are skipped, a repeated tag keeps its last
	 * value, and a parse error is logged and leaves the map empty.
	 */
	private HashMap<String, String> readKeyValues(InputStream in) throws IOException {
		HashMap<String, String> values = new HashMap<String, String>();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement().getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i) instanceof Element) {
					values.put(((Element) nodes.item(i)).getTagName(), nodes.item(i).getTextContent().trim());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the stream in every case; only this close can throw IOException to the
			// caller.
			in.close();
		}
		return values;
	}

	private PushRelaxUtils(Context c) {
		mContext = c;
		
		initSp(PushConstant.PUSH_SHARED_FILE);
	}

	public static PushRelaxUtils getInstance(Context c) {
		// Not synchronized; the first caller's Context is kept for the life of the process and
		// later arguments are ignored.
		if (mPushRelaxUtils == null) {
			mPushRelaxUtils = new PushRelaxUtils(c);
		}
		return mPushRelaxUtils;
	}

	public void initSp(String sharePreName) {
		sharedPreferences = mContext.getSharedPreferences(sharePreName,
				Context.MODE_PRIVATE);
		// One editor serves every commit overload; each call writes at once with commit() and
		// drops its boolean result.
		editor = sharedPreferences.edit();
	}
	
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
	
	
	
	public void removeSpValueByKey(String key) {

		// Uses a fresh editor rather than the shared one, and commits at once as the overloads do.
		sharedPreferences.edit().remove(key).commit();
	}
	
	//获取运营商信息
	public String getImsiNum()
	{
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Needs READ_PHONE_STATE, one of the permissions PermissionChecker requires; without it
		// the platform throws a SecurityException.
		return telephonyManager.getSubscriberId();
	}
	
	public String getImeiNum()
	{
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}
	
	public String getLanguage()
	{
		return mContext.getResources().getConfiguration().locale
				.getLanguage();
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
	
	public String getPhoneModle(){
		// Spaces become underscores, e.g. "Pixel 7" gives "Pixel_7", keeping the model a single
		// token.
		return android.os.Build.MODEL.replace(" ", "_");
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
		// Reparses the asset on each call; the result is null when the key or the file is missing.
		return getPGPayInfoFromAsset("pgconfig.xml").get(contextType);
	}
	


}
