/*
 * Tests Logger and the PluginLoader helpers under Robolectric. Log output is read back through
 * ShadowLog, and version strings are compared against three ints. Field reads and writes are tried
 * on a small two-level class pair. File copying runs inside a TemporaryFolder that JUnit deletes
 * after each test.
 */
package com.galtenor.lbsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * secret is private to Base, so reading it through a Plugin instance needs a lookup that
     * climbs into the superclass.
     */
    static class Base {
        private String secret = "hidden";
    }

    static class Plugin extends Base {
        public int version = 1;
    }

    @Test
    public void loggerFormatsArgsAndKeepsTheThrowable() {
        Exception cause = new Exception("cause");
        Logger.logInfo("Plugin", "loaded %s in %d ms", "core", 12);
        Logger.logError("Plugin", "failed", cause);
        // With no arguments, the text must be logged as written; a format pass would read "% p" as
        // a conversion.
        Logger.logDebug("Plugin", "100% plain");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Plugin");
        assertEquals("loaded core in 12 ms", logs.get(0).msg);
        assertSame(cause, logs.get(1).throwable);
        assertEquals("100% plain", logs.get(2).msg);
    }

    @Test
    public void versionsCompareByEachPart() {
        assertEquals(0, PluginLoader.compareVersions("2.1.3", 2, 1, 3));
        // Parts compare as numbers, not text: 10 beats 9, so 2.10 is newer than 2.9.9.
        assertEquals(1, PluginLoader.compareVersions("2.10", 2, 9, 9));
        // A missing third part counts as lower: 2.1 against 2.1.1 gives -1, as 2.1.0 would.
        assertEquals(-1, PluginLoader.compareVersions("2.1", 2, 1, 1));
        assertEquals(-1, PluginLoader.compareVersions("1.9.9", 2, 0, 0));
    }

    @Test
    public void fieldsAreReadAndWrittenThroughSuperclasses() {
        Plugin plugin = new Plugin();
        assertEquals("hidden", PluginLoader.readField(plugin, "secret", true));
        PluginLoader.writeField(plugin, "secret", "shown", true);
        assertEquals("shown", PluginLoader.readField(plugin, "secret", true));
        PluginLoader.writeField(plugin, "version", 2, false);
        assertEquals(2, plugin.version);
        try {
            // A name found on neither class must throw IllegalArgumentException; fail() catches
            // the case where nothing is thrown.
            PluginLoader.readField(plugin, "missing", true);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void streamsAreCopiedAndPathsChecked() throws Exception {
        // The plugins folder does not exist yet, so copyStreamToFile must create the parent
        // directory to return true.
        File target = new File(folder.getRoot(), "plugins/core.dex");
        assertTrue(PluginLoader.copyStreamToFile(new ByteArrayInputStream("dex".getBytes("UTF-8")), target));
        assertEquals("dex", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        assertTrue(PluginLoader.isSafePath(new File("/data/app/a-1.apk")));
        // A space in the path marks it unsafe, and createLoaderWithOptions gives null for that
        // same path instead of a loader.
        assertFalse(PluginLoader.isSafePath(new File("/data/my app.apk")));
        assertNull(PluginLoader.createLoaderWithOptions("/data/my app.apk", "/tmp", null, null, true, true));
    }
}
