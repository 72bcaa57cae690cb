package com.bramelio.wechatpay.plugin.verify;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a signature over the data with the given key and returns the result as a boolean.
 */
public final class SignVerifier
{

    /**
     * @param signature SHA256withRSA signature over the data's UTF-8 bytes, Base64
     * @param key       X.509 RSA public key, Base64
     * @return true when the signature is valid; false on any failure
     */
    public static boolean verifySignature(String data, String signature, String key)
    {
        try
        {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))));
            verifier.update(data.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        }
        catch (Exception exception)
        {
            return false;
        }
    }
}
