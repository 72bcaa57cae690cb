/*
 * Immutable pair of values. PayBase sends only the pay code to the billing service; the pay id
 * stays on the caller's side.
 */
package com.EvmeNex.Pay;

/**
 * One pay point: the game's pay id and the channel's billing code for it.
 */
public class PayBean {
	private final String payId;
	private final String payCode;

	public PayBean(String payId, String payCode) {
		this.payId = payId;
		this.payCode = payCode;
	}

	public String getPayId() {
		return payId;
	}

	public String getPayCode() {
		return payCode;
	}
}
