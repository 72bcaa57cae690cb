/*
 * Robolectric tests of PushRelaxUtils: shared preference storage, device facts read through
 * shadowed system services, channel and pay settings from the test resources, and a form post with
 * its reply. The setup clears the static singleton so each test builds one on the current
 * application.
 */
package com.EvmeNex.Log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PushRelaxUtilsTest {
    private Context context;
    private PushRelaxUtils utils;

    @Before
    public void setUp() throws Exception {
        LocalServer.resetStatic(PushRelaxUtils.class, "mPushRelaxUtils");
        context = RuntimeEnvironment.getApplication();
        utils = PushRelaxUtils.getInstance(context);
    }

    @Test
    public void preferencesAreKeptAndRemoved() {
        // A string and an int are stored under separate keys; once a key is removed, reading it
        // returns the default again.
        utils.commit("name", "bighead");
        utils.commit("count", 3);
        assertEquals("bighead", utils.getStringValueFromSp("name", null));
        assertEquals(3, utils.getIntValueFromSp("count", 0));
        utils.removeSpValueByKey("name");
        assertEquals("none", utils.getStringValueFromSp("name", "none"));
    }

    @Test
    public void deviceFacts() {
        // Version code 1 and version name 1.0 come from the test app's manifest.
        assertEquals(1, utils.getPhoneAppVersionCode());
        assertEquals("1.0", utils.getPhoneAppVersion());
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        assertTrue(utils.isPhoneCurrWifiOpen());
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertFalse(utils.isPhoneCurrWifiOpen());
        assertNotNull(utils.getSDCardMemory());
        assertNotNull(utils.getAvailSDCardMemory());
        assertNotNull(utils.getTotalMemory());
        assertNotNull(utils.getAvailMemory());
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().density), utils.getDensity());
        // With no active network, the network type is an empty string.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("", utils.getPhoneUseNetWorkType());
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM operator codes are mapped to carrier names, and a code outside the known ones gives
        // UNKNOWN.
        shadowOf(telephony).setSimOperator("46001");
        assertEquals("UNICOM", utils.getPhoneUseMobileType());
        shadowOf(telephony).setSimOperator("46007");
        assertEquals("CMCC", utils.getPhoneUseMobileType());
        shadowOf(telephony).setSimOperator("31026");
        assertEquals("UNKNOWN", utils.getPhoneUseMobileType());
        assertEquals("en", utils.getLanguage());
        assertTrue(utils.getPhoneScreen().widthPixels > 0);
    }

    @Test
    public void channelAndPayConfiguration() throws Exception {
        // With no key, the configured channel is uc, and getChannel and GetTDAppChannel agree with
        // it; the paychannel key reads 0.
        assertEquals("uc", utils.getConfigChannel());
        assertEquals("0", utils.getConfigChannel("paychannel"));
        assertEquals("uc", utils.getChannel());
        assertEquals("uc", utils.GetTDAppChannel());
        // Pay codes are read from an asset file by element name; a missing asset gives an empty
        // map rather than an exception.
        assertEquals("001", utils.getPGPayInfoFromAsset("paycode.xml").get("pay_01"));
        assertTrue(utils.getPGPayInfoFromAsset("missing.xml").isEmpty());

        // The file is written to the app's private files folder, where getPGPayInfo reads it.
        try (FileOutputStream out = context.openFileOutput("pay.xml", Context.MODE_PRIVATE)) {
            out.write("<pay><gold>100</gold></pay>".getBytes("UTF-8"));
        }
        HashMap<String, String> pay = utils.getPGPayInfo("pay.xml");
        assertEquals("100", pay.get("gold"));
        // Only the child element is returned, so the root element never becomes a key.
        assertEquals(1, pay.size());
        assertTrue(utils.getPGPayInfo("missing.xml").isEmpty());
    }

    @Test
    public void postsTheFormAndReturnsTheReply() throws Exception {
        try (LocalServer server = new LocalServer()) {
            String reply = utils.sendMessageToServerByPostFun(server.url() + "/login",
                    Arrays.asList(new BasicNameValuePair("user", "a b"), new BasicNameValuePair("id", "7")));
            assertEquals("ok", reply);
            assertEquals("/login", server.paths.get(0));
            // The server receives the given path and the fields joined with &, in the order given,
            // and the reply body is returned as it came.
            assertEquals("user=a b&id=7", server.bodies.get(0));
        }
        // md5 returns 32 lowercase hex characters; abc is a common test input.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", utils.md5("abc"));
    }
}
