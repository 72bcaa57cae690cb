/*
 * Robolectric tests of the analytics agent against a LocalServer: the posted client data and usage
 * entries, caching of a failed post, the debug log gates, and app facts from the test manifest.
 * The setup clears the PushRelaxUtils singleton so each test gets one built for its own activity.
 * The After method restores the debug switches, because they are static.
 */
package com.EvmeNex.Analysis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.EvmeNex.Log.PushRelaxUtils;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import support.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalServer.resetStatic(PushRelaxUtils.class, "mPushRelaxUtils");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void debugOff() {
        EvmeNexAgent.setDebugEnabled(false);
        EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Verbose);
    }

    @Test
    public void usageLogPostsClientDataAndEntries() throws Exception {
        try (LocalServer server = new LocalServer()) {
            EvmeNexAgent.init(activity, server.url());
            UsinglogManager manager = new UsinglogManager(activity);
            // onResume sends the client data, which is the server's first request.
            manager.onResume();
            // Bodies are form fields; cutting off the content= prefix leaves the JSON text that
            // postOrSave sent.
            JSONObject client = new JSONObject(server.awaitBody(0).substring("content=".length()));
            assertEquals("/ums/postClientData", server.paths.get(0));
            assertEquals("bighead2-appkey", client.getString("appkey"));
            assertEquals("1.0", client.getString("version"));

            manager.onPause();
            JSONObject entry = new JSONObject(server.awaitBody(1).substring("content=".length()));
            assertEquals("/ums/postActivityLog", server.paths.get(1));
            // The session id has 32 characters, and the activities field names the activity class.
            assertEquals(32, entry.getString("session_id").length());
            assertEquals(activity.getClass().getName(), entry.getString("activities"));

            manager.onWebPage("shop");
            assertEquals("shop", new JSONObject(server.awaitBody(2).substring("content=".length())).getString("web_tag"));
        }
    }

    @Test
    public void failedPostIsKeptInTheCacheFile() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port, and closing the socket leaves nothing listening
        // there, so the post fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        EvmeNexAgent.init(activity, "http://127.0.0.1:" + closedPort);
        new UsinglogManager(activity).onPause();
        File cache = new File(activity.getFilesDir(), UmsConstants.CACHE_FILE);
        // Polls up to 200 times at 50 ms, ten seconds in all, for the cache file to appear.
        for (int i = 0; i < 200 && !cache.exists(); i++) {
            Thread.sleep(50);
        }
        // The cache holds one JSON object per line; the first line is the usage entry whose post
        // failed.
        JSONObject saved = new JSONObject(Files.readAllLines(cache.toPath()).get(0));
        assertEquals("activity", saved.getString("activity_type"));
    }

    @Test
    public void debugSwitchesGateEachLevel() {
        // With debug off, not even an error line is printed.
        EvmeNexAgent.setDebugEnabled(false);
        CobubLog.e("T", "off");
        EvmeNexAgent.setDebugEnabled(true);
        EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Verbose);
        CobubLog.v("T", "v1");
        EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Debug);
        CobubLog.v("T", "v2");
        CobubLog.d("T", "d2");
        EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Info);
        CobubLog.d("T", "d3");
        CobubLog.i("T", "i3");
        EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Warn);
        CobubLog.i("T", "i4");
        CobubLog.w("T", "w4");
        EvmeNexAgent.setDebugLevel(EvmeNexAgent.LogLevel.Error);
        CobubLog.w("T", "w5");
        CobubLog.e("T", "e5");
        StringBuilder printed = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("T")) {
            printed.append(item.msg).append(' ');
        }
        // Each level prints itself and the levels after it in the enum; for example, at Info the
        // debug line is dropped and the info line kept, so each step prints exactly one line.
        assertEquals("v1 d2 i3 w4 e5 ", printed.toString());
    }

    @Test
    public void appFactsComeFromTheManifest() {
        AppInfo.init(activity);
        assertEquals("bighead2-appkey", AppInfo.getAppKey());
        assertEquals("1.0", AppInfo.getAppVersion());
    }
}
