package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Analysis.EvmeNexAgent;
import com.EvmeNex.Log.PushConstant;

import java.util.ArrayList;

/**
 * Singleton entry point for payment; lifecycle, More and Exit calls are passed on to payBase.
 */
public class EvmeNexPay {
	private final static String TAG = "EvmeNexPay";
	private PayBase payBase;
	public ArrayList<PayBean> payBeans = null;
	public static final String Channel = "TestChannel";
	public static boolean PayCtrl = false;
	public static PayBean CURRENTPAYBEAN;
	public static String ORDERID;
	private static int initPayType = -1;
	private long currentTime;
	private Activity gContext;
	private static EvmeNexPay mEvmeNexPay;

	private EvmeNexPay(Activity context) {
		gContext = context;

		// Channel type 0 is selected on construction, before analytics is set up.
		SetPayChannelID(0);

		//初始化数据收集组件
		if(PushConstant.IsOpenCollect)
		{
			EvmeNexAgent.setDebugEnabled(true);
			EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Verbose);
			
			EvmeNexAgent.init(context,PushConstant.ANALYSIS_URL);
		}
		
	}

	/**
	 * Keeps the Activity from the first call; every later call returns the same instance, whatever
	 * Activity it passes.
	 */
	public static EvmeNexPay getInstance(Activity c) {
		if (mEvmeNexPay == null) {
			mEvmeNexPay = new EvmeNexPay(c);
		}
		return mEvmeNexPay;
	}
	
	public void  onPause() {
		payBase.onPause();
	}

	public void onResume() {
		payBase.onResume();
	}

	public void onDestroy() {
		payBase.onDestroy();
	}
	
	public void More() {
		payBase.More();
	}
	
	public void Exit() {
		payBase.Exit();
	}

	public int isMusicEnabled() {

		return payBase.isMusicEnabled();
	}

	public native void SetPayChannelID(int type);

	public native void Pay(String channelId, IPayListener listenerpay);

	public native PayBean GetPayBeanByPayID(String payType);

	public native ArrayList<PayBean> getPayBeans();
}
