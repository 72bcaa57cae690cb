package cn.uc.paysdk.upgrade;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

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

    public SDKUpgradeCtrl(Activity activity) {
        // Staging root is <filesDir>/ucpaysdk/temp. The SDK tree under it uses the same
        // UCPaySDK/jars/entry.xml layout as the installed copy.
        this.mTempFolder = activity.getFilesDir() + File.separator + ucpaysdk + File.separator + TEMP_FOLDER;
        this.mTempSDKFolder = mTempFolder + File.separator + ASSETS_UCPAYSDK;
        this.mTempEntryXmlPath = mTempSDKFolder + File.separator + jarFoldername + File.separator + ENTRY_XML;
        this.mFilesSDKFolder = activity.getFilesDir().getAbsolutePath() + File.separator + ASSETS_UCPAYSDK;
        this.mFilesEntryXmlPath = mFilesSDKFolder + File.separator + jarFoldername + File.separator + ENTRY_XML;
    }

    /**
     * Installs the staged SDK in place of the installed one when its version is newer, then
     * removes the staging folder.
     */
    public void checkDownloaded() {
        String tempVersion = getEntryVersion(mTempEntryXmlPath);
        if (!TextUtils.isEmpty(tempVersion) && isNewer(tempVersion, getVersion())) {
            delete(mFilesSDKFolder);
            new File(mTempSDKFolder).renameTo(new File(mFilesSDKFolder));
        }
        delete(mTempFolder);
    }

    private static boolean isNewer(String version, String current) {
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    /**
     * Removes a file, or a folder with all that is in it.
     */
    public static void delete(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getPath());
            }
        }
        file.delete();
    }

    /**
     * @return the version attribute of the entry.xml's root element, or null when it can't be read
     */
    public static String getEntryVersion(String path) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path))
                    .getDocumentElement().getAttribute("version");
        } catch (Exception e) {
            return null;
        }
    }

    public String getVersion() {
        // Only the installed entry.xml under <filesDir>/UCPaySDK is read. A staged copy in temp is
        // not consulted here.
        String version = getEntryVersion(mFilesEntryXmlPath);
        // fall back to the bundled version when no entry version is found
        return TextUtils.isEmpty(version) ? "4.6.6" : version;
    }
}
