package cn.uc.paysdk.upgrade;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;

/**
 * 升级或删除
 */
public class SDKUpgradeCtrl {

    private static final String TAG = "SDKUpgradeCtrl";
    private static final String TEMP_FOLDER = "temp";
    private static final String ucpaysdk = "ucpaysdk";
    public static final String jarFoldername = "jars";
    public static final String ENTRY_XML = "entry.xml";
    public static final String ASSETS_UCPAYSDK = "UCPaySDK";

    private static boolean isCheckUpgrade = false;

    private final String mTempFolder;
    private final String mTempSDKFolder;
    private final String mTempEntryXmlPath;
    private final String mFilesSDKFolder;
    private final String mFilesEntryXmlPath;

    public SDKUpgradeCtrl(Activity paramActivity) {
        // Staging root is <filesDir>/ucpaysdk/temp. The SDK tree under it uses the same
        // UCPaySDK/jars/entry.xml layout as the installed copy.
        this.mTempFolder = paramActivity.getFilesDir() + File.separator + ucpaysdk + File.separator + TEMP_FOLDER;
        this.mTempSDKFolder = mTempFolder + File.separator + ASSETS_UCPAYSDK;
        this.mTempEntryXmlPath = mTempSDKFolder + File.separator + jarFoldername + File.separator + ENTRY_XML;
        this.mFilesSDKFolder = paramActivity.getFilesDir().getAbsolutePath() + File.separator + ASSETS_UCPAYSDK;
        this.mFilesEntryXmlPath = mFilesSDKFolder + File.separator + jarFoldername + File.separator + ENTRY_XML;
    }

    public native void checkDownloaded();

    public static native void delete(String path);

    public static native String getEntryVersion(String path);

    public String getVersion() {
        // Only the installed entry.xml under <filesDir>/UCPaySDK is read. A staged copy in temp is
        // not consulted here.
        String version = getEntryVersion(mFilesEntryXmlPath);
        // fall back to the bundled version when no entry version is found
        return TextUtils.isEmpty(version) ? "4.6.6" : version;
    }
}
