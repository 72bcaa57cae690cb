package com.galtenor.lbsdk.util;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static helpers for loading dex files and libraries through class loaders; nearly all of the work
 * is done in native methods.
 */
public class PluginLoader
{

    /**
     * A static cache of loaders by key, shared by every caller in the process.
     */
    private static Map<String, ClassLoader> loaderCache = new HashMap<>();
    private static boolean fallbackEnabled = false;
    private static boolean verifyEnabled = true;
    private static final ClassLoader objectClassLoader = Object.class.getClassLoader();
    private static final ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
    private static Class pathClassLoaderClass;
    /**
     * The whole path must consist of word characters and % + , . / = _ -; "/data/app/a-1.apk"
     * matches, but a path containing a space or ':' does not.
     */
    private static final Pattern safePathPattern = Pattern.compile("[\\w%+,./=_-]+");

    private static native boolean loadDex(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent, boolean option);

    private static native String[] getNativeLibraryNames();

    private static native String resolveLibraryPath(String name, String directory);

    private static native boolean prepareFile(String path, File file, boolean option);

    public static native int compareVersions(String value, int first, int second, int third);

    public static native Object readField(Object target, String fieldName, boolean option);

    private static native Field findField(Class<?> type, String fieldName);

    public static native void writeField(Object target, String fieldName, Object value, boolean option);

    private static native boolean installDex(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent, boolean option);

    private static native Object[] mergeArrays(Class<?> componentType, Object[] first, Object[] second, boolean option);

    private static native void clearDexCache(String path);

    private static native int checkDexFile(String path, File file, String name);

    /**
     * Tests the path string exactly as getPath() returns it, without resolving it first.
     */
    public static boolean isSafePath(File file)
    {
        return safePathPattern.matcher(file.getPath()).matches();
    }

    private static native void extractEntry(ZipFile zipFile, ZipEntry entry, File target, File directory);

    public static native boolean copyStreamToFile(InputStream input, File target);

    private static native ClassLoader createClassLoader(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent);

    public static native ClassLoader createLoaderWithOptions(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent, boolean firstOption, boolean secondOption);

    public static native boolean loadLibrary(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent, boolean option);

    public static native boolean installPlugin(String name, String path, boolean option);

    public static native Object instantiateObject(String className, String path, boolean option);

    /**
     * PathClassLoader exists only on Android runtimes; where it is absent the lookup fails and the
     * field stays null, so readers of it must handle null.
     */
    static 
    {
        try
        {
            pathClassLoaderClass = Class.forName("dalvik.system.PathClassLoader");
        }
        catch (Exception exception)
        {
            pathClassLoaderClass = null;
        }
    }
}
