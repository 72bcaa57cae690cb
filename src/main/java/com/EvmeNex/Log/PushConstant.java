/*
 * Shared constants and switches for the logging, pay and analytics code: an environment tag,
 * server endpoints, key strings and the preferences file name. EvmeNexPay's constructor reads
 * IsOpenCollect and ANALYSIS_URL, and PushRelaxUtils opens PUSH_SHARED_FILE; the other fields are
 * plain public statics.
 */
package com.EvmeNex.Log;

public class PushConstant {
	public static final String ENVTYPE = "PRD";			//环境变量
	/**
	 * This flag is read only when EvmeNexPay is first created, so changing it afterwards neither
	 * starts nor stops data collection.
	 */
	public static boolean IsOpenCollect = false;    //是否打开数据收集
	public static boolean IsDefaultExit = false;    //是否打开默认退出游戏
	
	//登陆请求URL
	public static final String Login_address_prefix = "http://203.0.113.10/statistics/order_manager/login.php";
	//购买请求URL
	public static final String Pay_address_prefix = "http://203.0.113.10/statistics/order_manager/pay_bighead.php";
	
	/*大头平台支付渠道请求地址*/	
	public static final String Config_address_prefix = "http://platform.example/1.6/get_channel_iap_status.php";
	/**
	 * The four channel-name endpoints differ only in scheme, http or https, and in the test file
	 * name.
	 */
	public static final String URL	= "http://platform.example/2.0/manager_channel_name.php";
	public static final String URL_Dev = "http://platform.example/2.0/manager_channel_name_test_2.1.php";
	public static final String URL_SSLOpen	= "https://platform.example/2.0/manager_channel_name.php";
	public static final String URL_Dev_SSLOpen = "https://platform.example/2.0/manager_channel_name_test_2.1.php";

	public static boolean isPayFree = false;
	
	//Push解析使用到的key
	public static final String IDG = "20150004";
	public static final String FIR_INSTALL_CLIENT = "fir_install_client";
	public static final String FIR_INSTALL_ACTION = "login_bighead";
	public static final String K = "YOUR_K_HERE";
	public static final String KEY = "YOUR_KEY_HERE";
	
	/**
	 * Name of the private preferences file that PushRelaxUtils opens once in its constructor, so a
	 * new name starts an empty store.
	 */
	public static final String PUSH_SHARED_FILE = "shared_file";
	//分析请求地址
	public static final String ANALYSIS_URL = "http://analytics.example/index.php?";
}
