/*
 * Checks three guard helpers under Robolectric, reading their outcomes through ShadowLog and the
 * shadow application's permission set. CrashHandler must stay silent for an interruption or null
 * and otherwise log a stack trace. PermissionChecker must fail with the first three permissions,
 * pass once ACCESS_WIFI_STATE is added, and fail again when one is revoked. SignVerifier must
 * accept a SHA256withRSA signature only for the exact data and matching key.
 */
package com.bramelio.wechatpay.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import com.bramelio.wechatpay.plugin.guard.CrashHandler;
import com.bramelio.wechatpay.plugin.guard.PermissionChecker;
import com.bramelio.wechatpay.plugin.verify.SignVerifier;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginGuardTest {

    @Test
    public void crashesAreReportedUnlessIgnorable() {
        // An InterruptedException and a null throwable both count as ignorable, so the tag's log
        // must still be empty after them.
        CrashHandler.handleException(new InterruptedException("stop"));
        CrashHandler.handleException(null);
        assertTrue(ShadowLog.getLogsForTag("CrashHandler").isEmpty());

        CrashHandler.handleException(new IllegalStateException("boom"));
        String report = ShadowLog.getLogsForTag("CrashHandler").get(0).msg;
        assertTrue(report, report.startsWith("java.lang.IllegalStateException: boom"));
        // The report carries the stack trace, so the frame of this test method appears in it.
        assertTrue(report, report.contains("at com.bramelio.wechatpay.plugin.PluginGuardTest"));
    }

    @Test
    public void permissionsPassOnlyWhenAllAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.READ_PHONE_STATE");
        assertFalse(PermissionChecker.hasRequiredPermissions(app));
        shadowOf(app).grantPermissions("android.permission.ACCESS_WIFI_STATE");
        // The singleton's checkPermissions and the static hasRequiredPermissions must agree on the
        // same set of grants.
        assertTrue(PermissionChecker.getInstance().checkPermissions(app));
        shadowOf(app).denyPermissions("android.permission.INTERNET");
        assertFalse(PermissionChecker.hasRequiredPermissions(app));
    }

    @Test
    public void signaturesVerifyOnlyWithTheRightDataAndKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 2048-bit pair is made on each run, so no key material is stored in the test.
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("order=7&amount=100".getBytes("UTF-8"));
        // NO_WRAP keeps each Base64 string on one line. The key passed along is the X.509 encoding
        // that getEncoded gives for an RSA public key.
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String otherKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(SignVerifier.verifySignature("order=7&amount=100", signature, key));
        // Changing amount from 100 to 1 changes the signed bytes, so the same signature must fail.
        assertFalse(SignVerifier.verifySignature("order=7&amount=1", signature, key));
        assertFalse(SignVerifier.verifySignature("order=7&amount=100", signature, otherKey));
        // A signature that is not Base64, or a key far too short to decode as one, must yield
        // false rather than an exception.
        assertFalse(SignVerifier.verifySignature("order=7&amount=100", "!!not base64!!", key));
        assertEquals(false, SignVerifier.verifySignature("order=7&amount=100", signature, "AAAA"));
    }
}
