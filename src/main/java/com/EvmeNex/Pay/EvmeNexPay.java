/*
 * A singleton facade for in-game payment: it builds a PayBase for the activity, forwards lifecycle
 * and menu calls to it, and hands PayBase.Pay the PayBean that a pay id names in the asset
 * paycode.xml. The constructor selects channel 0 and, if PushConstant.IsOpenCollect is set, starts
 * the analytics agent with verbose logging. Pay records the chosen bean and an order id in public
 * statics.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Analysis.EvmeNexAgent;
import com.EvmeNex.Log.PushConstant;
import com.EvmeNex.Log.PushRelaxUtils;

import java.util.ArrayList;
import java.util.Map;

public class EvmeNexPay {
	private final static String TAG = "EvmeNexPay";
	private final static String PAY_ASSET = "paycode.xml";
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

		// Must run before any forwarding method, since each of them dereferences payBase.
		SetPayChannelID(0);

		//初始化数据收集组件
		if(PushConstant.IsOpenCollect)
		{
			EvmeNexAgent.setDebugEnabled(true);
			EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Verbose);
			
			EvmeNexAgent.init(context,PushConstant.ANALYSIS_URL);
		}
		
	}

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

	/**
	 * Selects the pay channel; channel 0 pays through the channel's billing service.
	 */
	public void SetPayChannelID(int type) {
		// The type is only stored; PayBase is built from the activity alone.
		initPayType = type;
		payBase = new PayBase(gContext);
	}

	/**
	 * Pays the pay point of that id through the channel; an unknown id fails at once.
	 */
	public void Pay(String channelId, IPayListener listenerpay) {
		PayBean payBean = GetPayBeanByPayID(channelId);
		if (payBean == null) {
			// An unknown id reports failure with null at once, and no order id or current bean is
			// set.
			listenerpay.onPayResult(false, null);
			return;
		}
		currentTime = System.currentTimeMillis();
		CURRENTPAYBEAN = payBean;
		// For example, pay id "001" at 1700000000000 ms gives "TestChannel_001_1700000000000".
		ORDERID = Channel + "_" + payBean.getPayId() + "_" + currentTime;
		payBase.Pay(payBean, listenerpay);
	}

	public PayBean GetPayBeanByPayID(String payType) {
		for (PayBean payBean : getPayBeans()) {
			if (payBean.getPayId().equals(payType)) {
				return payBean;
			}
		}
		return null;
	}

	/**
	 * The pay points of the asset paycode.xml, read once.
	 */
	public ArrayList<PayBean> getPayBeans() {
		// Built once on first use; HashMap order is undefined, so the list order is arbitrary, and
		// the ids are unique since they come from map keys.
		if (payBeans == null) {
			payBeans = new ArrayList<PayBean>();
			for (Map.Entry<String, String> entry : PushRelaxUtils.getInstance(gContext).getPGPayInfoFromAsset(PAY_ASSET).entrySet()) {
				payBeans.add(new PayBean(entry.getKey(), entry.getValue()));
			}
		}
		return payBeans;
	}
}
