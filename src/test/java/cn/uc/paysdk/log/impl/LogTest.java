/*
 * Robolectric tests of the log package: the file, network, logcat and composite appenders, the
 * JSON formatters, log file naming, the upload of a finished file, and the capture of a blocked
 * main thread. Tests that post point the shared LogContext URL at a LocalServer. The After method
 * clears that URL, because the instance is process-wide and a leftover URL would make later tests
 * post.
 */
package cn.uc.paysdk.log.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import android.support.v4.content.LocalBroadcastManager;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.blockcanary.StackInfoCatcher;
import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import support.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noServer() {
        LogContext.getInstance().setServerUrl(null);
    }

    @Test
    public void fileAppenderWritesUploadsAndForwards() throws Exception {
        try (LocalServer server = new LocalServer()) {
            LogContext.getInstance().setServerUrl(server.url());
            // Level 4 gives a name ending in _fatal, which the filter below accepts.
            String path = new File(context.getFilesDir(), "log/" + LogUtil.generateLogFileName(4)).getPath();
            List<String> uploaded = new ArrayList<>();
            NetworkAppender network = new NetworkAppender();
            network.setFormatter(new FatalLogFormatter());
            FileAppender appender = new FileAppender();
            appender.setFormatter(new FatalLogFormatter());
            appender.setFileName(path);
            // The filter and the uploader record which paths are handed over; each of the two
            // appends below should hand this file over once.
            appender.setUploadFilter(filePath -> filePath.endsWith("_fatal"));
            appender.setFileUploader(uploaded::add);
            // Each event is also forwarded to this network appender, which posts the formatted
            // line to the server.
            appender.setNetworkAppender(network);

            // appendSync has written the line before it returns, so the first line and the first
            // post come from this event.
            appender.appendSync(LogContext.getInstance(), new LogEvent(4, "Game", "first"));
            CountDownLatch done = new CountDownLatch(1);
            appender.append(LogContext.getInstance(), new LogEvent(4, "Game", "second"));
            // FILE_EXECUTOR runs one task at a time in order, so by the time this countDown runs,
            // the asynchronous append queued before it has finished its write.
            LogContext.FILE_EXECUTOR.execute(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));

            JSONArray lines = LogUtil.readLog(new FileInputStream(path));
            assertEquals(2, lines.length());
            assertEquals("second", new JSONObject(lines.getString(1)).getString("msg"));
            // There is one upload hand-over per append, and both hand over the same path.
            assertEquals(Arrays.asList(path, path), uploaded);
            assertEquals("first", new JSONObject(server.awaitBody(0)).getString("msg"));
            assertEquals("second", new JSONObject(server.awaitBody(1)).getString("msg"));
        }
    }

    @Test
    public void noFilterUploadsNothingAndAsyncNetworkPosts() throws Exception {
        try (LocalServer server = new LocalServer()) {
            LogContext.getInstance().setServerUrl(server.url());
            List<String> uploaded = new ArrayList<>();
            FileAppender appender = new FileAppender();
            // No upload filter is set, so the uploader is never called, even after a write.
            appender.setFileName(new File(context.getFilesDir(), "plain.log").getPath());
            appender.setFileUploader(uploaded::add);
            appender.appendSync(LogContext.getInstance(), new LogEvent(1, "Game", "plain"));
            assertTrue(uploaded.isEmpty());
            // getLogCount counts the lines in the file, which is one after a single synchronous
            // append.
            assertEquals(1, LogUtil.getLogCount(appender.getFileName()));

            new NetworkAppender().append(LogContext.getInstance(), new LogEvent(1, "Game", "x"));
            // awaitBody waits for the asynchronous post; the test expects that post's body to be
            // empty.
            assertEquals("", server.awaitBody(0));
        }
    }

    @Test
    public void logcatAndCompositeAppendersPassEventsOn() {
        LogcatAppender logcat = new LogcatAppender();
        LogcatAppender formatted = new LogcatAppender();
        formatted.setFormatter(new ANRLogFormatter());
        List<LogAppender> children = Arrays.asList(logcat, formatted);
        // The composite passes the event to each child in list order, so the plain logcat line
        // comes first and the formatted one second.
        new CompositeAppender(children).append(LogContext.getInstance(), new LogEvent(5, "Game", "hello"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Game");
        assertEquals("hello", logs.get(0).msg);
        assertTrue(logs.get(1).msg.contains("\"msg\":\"hello\""));
    }

    @Test
    public void formattersMakeOneReportOfTheirTypeAndLevel() throws Exception {
        JSONArray lines = new JSONArray();
        // The report is built from lines made by the same formatter, as a log file would hold
        // them.
        lines.put(new FatalLogFormatter().format(LogContext.getInstance(), new LogEvent(4, "Game", "crash")));
        JSONObject fatal = new JSONObject(new FatalLogFormatter().format(LogContext.getInstance(), lines));
        assertEquals("stack", fatal.getString("type"));
        assertEquals(4, fatal.getInt("level"));
        assertEquals("crash", fatal.getJSONArray("entries").getJSONObject(0).getString("msg"));

        JSONObject anr = new JSONObject(new ANRLogFormatter().format(LogContext.getInstance(), lines));
        // The ANR formatter gives an empty type and level 5 for the same lines even though the
        // event had level 4, which shows that the level follows the formatter alone.
        assertEquals("", anr.getString("type"));
        assertEquals(5, anr.getInt("level"));
    }

    @Test
    public void logFileNamesCarryDateCounterAndKind() {
        String name = LogUtil.generateLogFileName(5);
        // A name is a 14-digit timestamp, an underscore, a counter and the kind; levels 1 to 5 map
        // to sys, stat, mark, fatal and anr.
        assertTrue(name, name.matches("\\d{14}_\\d+_anr"));
        assertTrue(LogUtil.generateLogFileName(1).endsWith("_sys"));
        assertTrue(LogUtil.generateLogFileName(2).endsWith("_stat"));
        assertTrue(LogUtil.generateLogFileName(3).endsWith("_mark"));
        assertTrue(LogUtil.generateLogFileName(4).endsWith("_fatal"));
        assertEquals(name + "_upload", LogUtil.generateUploadingLogFileName(name));
        // The date is read back from the last path segment: formatting it with the same 14-digit
        // pattern gives the name's first 14 characters.
        assertEquals(name.substring(0, 14), LogUtil.formatDate(LogUtil.getDateFromFileName("/x/" + name), "yyyyMMddHHmmss"));
        // A name that doesn't start with a date yields null, and a missing file counts as zero
        // lines.
        assertNull(LogUtil.getDateFromFileName("notadate"));
        assertEquals(0, LogUtil.getLogCount("/no/such/file"));
    }

    @Test
    public void uploadMovesTheFileAndPostsItsReport() throws Exception {
        try (LocalServer server = new LocalServer()) {
            LogContext.getInstance().setServerUrl(server.url());
            String path = new File(context.getFilesDir(), LogUtil.generateLogFileName(4)).getPath();
            LogUtil.writeLog(path, new FatalLogFormatter().format(LogContext.getInstance(), new LogEvent(4, "Game", "boom")));
            // With true, the file is renamed with the _upload suffix and its report is posted, so
            // nothing is left at the original path.
            assertTrue(LogUtil.uploadLogFile(path, true));
            assertFalse(new File(path).exists());
            assertTrue(new File(path + "_upload").exists());
            JSONObject report = new JSONObject(server.awaitBody(0));
            assertEquals("boom", report.getJSONArray("entries").getJSONObject(0).getString("msg"));

            String kept = new File(context.getFilesDir(), LogUtil.generateLogFileName(1)).getPath();
            LogUtil.writeLog(kept, "line");
            // With false, the file is still renamed, but no report is posted.
            assertTrue(LogUtil.uploadLogFile(kept, false));
            assertTrue(new File(kept + "_upload").exists());
            // A second call finds no file at the old path and returns false; the server still
            // holds only the one report from the first upload.
            assertFalse(LogUtil.uploadLogFile(kept, false));
            assertEquals(1, server.bodies.size());
        }
    }

    @Test
    public void blockedWindowIsWrittenToAnAnrFile() throws Exception {
        // The catcher is a thread that samples the main thread's stack. The test's own sleep keeps
        // the main thread inside this method, so the samples show it.
        StackInfoCatcher catcher = new StackInfoCatcher(context);
        long start = System.currentTimeMillis();
        catcher.start();
        Thread.sleep(350);
        // The broadcast marks the window from start until now as blocked, and sendBroadcastSync
        // delivers it before returning.
        Intent intent = new Intent("com.ninegame.apmsdk.log.blockcanary");
        intent.putExtra(StackInfoCatcher.EXTRA_START_TIME, start);
        intent.putExtra(StackInfoCatcher.EXTRA_END_TIME, System.currentTimeMillis());
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
        // stopTrace ends the sampling, and join waits up to five seconds for the thread to exit,
        // which the last assertion checks.
        catcher.stopTrace();
        catcher.join(5000);

        File[] files = new File(context.getFilesDir(), "log").listFiles();
        assertNotNull(files);
        // The blocked window is written to a file under files/log whose name ends in _anr; the msg
        // of its first line holds the sampled stacks.
        assertTrue(files[0].getName().endsWith("_anr"));
        String stacks = new JSONObject(LogUtil.readLog(new FileInputStream(files[0])).getString(0)).getString("msg");
        assertTrue(stacks, stacks.contains("LogTest.blockedWindowIsWrittenToAnAnrFile"));
        assertFalse(catcher.isAlive());
    }
}
