/*
 * Forwards pays, lifecycle events and menu actions to GameBilling, using the activity given at
 * construction. The host activity must call onPause, onResume and onDestroy from its own matching
 * callbacks.
 */
package com.EvmeNex.Pay;

import android.app.Activity;

import cn.cmgame.billing.api.GameBilling;

/**
 * The pay channel: hands pays and the game's lifecycle to the channel's billing service.
 */
public class PayBase {
	protected Activity mActivity;

	public PayBase(Activity activity) {
		mActivity = activity;
	}

	public void Pay(final PayBean payBean, final IPayListener listener) {
		GameBilling.pay(mActivity, payBean.getPayCode(), new GameBilling.BillingCallback() {
			@Override
			public void onResult(boolean paid, String billingCode) {
				// The same PayBean that was passed in is handed back, so the listener can tell
				// which pay point finished.
				listener.onPayResult(paid, payBean);
			}
		});
	}

	public void onPause() {
		GameBilling.onPause(mActivity);
	}

	public void onResume() {
		GameBilling.onResume(mActivity);
	}

	public void onDestroy() {
		GameBilling.onDestroy(mActivity);
	}

	public void More() {
		GameBilling.viewMoreGames(mActivity);
	}

	public void Exit() {
		GameBilling.exit(mActivity);
	}

	/**
	 * Returns 1 or 0 instead of a boolean.
	 */
	public int isMusicEnabled() {
		return GameBilling.isMusicEnabled() ? 1 : 0;
	}
}
