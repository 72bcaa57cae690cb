package com.bramelio.wechatpay.plugin.verify;

/**
 * Checks a signature over the data with the given key and returns the result as a boolean.
 */
public final class SignVerifier
{

    public static native boolean verifySignature(String data, String signature, String key);
}
