/*
 * Callback interface that PayBase calls once per pay with the billing outcome.
 */
package com.EvmeNex.Pay;

/**
 * Gets the result of one pay: paid or not, and the pay point (null for an unknown pay id).
 */
public interface IPayListener {
	void onPayResult(boolean success, PayBean payBean);
}
