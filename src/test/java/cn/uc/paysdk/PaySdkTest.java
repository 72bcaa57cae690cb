/*
 * Robolectric tests of the pay SDK's service start and of the upgrade step that installs a staged
 * copy of the SDK from the app's files folder. The upgrade test runs two rounds against one
 * controller, so the second round sees the state that the first round left behind.
 */
package cn.uc.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.uc.paysdk.service.SDKService;
import cn.uc.paysdk.upgrade.SDKUpgradeCtrl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    @Test
    public void serviceStartsThePayCore() {
        Robolectric.buildService(SDKService.class).create();
        // Starting the service must reach the core, which logs under its own tag; only the first
        // entry is checked.
        assertEquals("pay core started", ShadowLog.getLogsForTag("SDKCore").get(0).msg);
    }

    /**
     * Writes a minimal jars/entry.xml whose version attribute is what the upgrade logic reads.
     */
    private static void writeEntry(File sdkFolder, String version) throws IOException {
        File jars = new File(sdkFolder, "jars");
        jars.mkdirs();
        try (FileWriter out = new FileWriter(new File(jars, "entry.xml"))) {
            out.write("<entry version=\"" + version + "\"/>");
        }
    }

    @Test
    public void upgradeInstallsOnlyANewerStagedCopy() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        File files = activity.getFilesDir();
        File staging = new File(files, "ucpaysdk/temp");
        SDKUpgradeCtrl ctrl = new SDKUpgradeCtrl(activity);
        // Before anything is staged, the controller reports its built-in version.
        assertEquals("4.6.6", ctrl.getVersion());
        assertNull(SDKUpgradeCtrl.getEntryVersion(new File(files, "none.xml").getPath()));

        // 4.10.0 is newer than the built-in 4.6.6, so it is installed and the staging folder is
        // removed.
        writeEntry(new File(staging, "UCPaySDK"), "4.10.0");
        ctrl.checkDownloaded();
        assertEquals("4.10.0", ctrl.getVersion());
        assertFalse(staging.exists());

        // 4.9.9 is older than 4.10.0 when the parts are compared as numbers, although it sorts
        // higher as text. It is not installed, but staging is still cleared and the installed
        // entry stays in place.
        writeEntry(new File(staging, "UCPaySDK"), "4.9.9");
        ctrl.checkDownloaded();
        assertEquals("4.10.0", ctrl.getVersion());
        assertFalse(staging.exists());
        assertTrue(new File(files, "UCPaySDK/jars/entry.xml").exists());
    }
}
