package com.galtenor.lbsdk.util;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static helpers for loading dex files and libraries through class loaders; the members that no
 * public call reaches stay native.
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

    /**
     * Compares a dotted version such as "2.1.3" with first.second.third; missing parts count as 0.
     *
     * @return -1, 0 or 1 as the version is lower, the same or higher
     */
    public static int compareVersions(String value, int first, int second, int third)
    {
        String[] parts = value.trim().split("\\.");
        int[] other = {first, second, third};
        for (int i = 0; i < other.length; i++)
        {
            int part = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
            if (part != other[i])
            {
                return part < other[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reads the named field of the target or of its superclasses; forceAccess forces access to a
     * field that is not public.
     *
     * @throws IllegalArgumentException when there is no such field or it can't be read
     */
    public static Object readField(Object target, String fieldName, boolean forceAccess)
    {
        Field field = findField(target.getClass(), fieldName);
        try
        {
            if (forceAccess)
            {
                field.setAccessible(true);
            }
            return field.get(target);
        }
        catch (IllegalAccessException exception)
        {
            throw new IllegalArgumentException(exception);
        }
    }

    /**
     * @return the field of that name declared by the type or by the nearest superclass
     * @throws IllegalArgumentException when neither declares one
     */
    private static Field findField(Class<?> type, String fieldName)
    {
        for (Class<?> current = type; current != null; current = current.getSuperclass())
        {
            try
            {
                return current.getDeclaredField(fieldName);
            }
            catch (NoSuchFieldException exception)
            {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + type);
    }

    /**
     * Writes the named field of the target or of its superclasses; forceAccess forces access to a
     * field that is not public.
     *
     * @throws IllegalArgumentException when there is no such field or it can't be written
     */
    public static void writeField(Object target, String fieldName, Object value, boolean forceAccess)
    {
        Field field = findField(target.getClass(), fieldName);
        try
        {
            if (forceAccess)
            {
                field.setAccessible(true);
            }
            field.set(target, value);
        }
        catch (IllegalAccessException exception)
        {
            throw new IllegalArgumentException(exception);
        }
    }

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

    /**
     * Copies the stream into the file, making its folder, and closes the stream.
     *
     * @return true when all was copied
     */
    public static boolean copyStreamToFile(InputStream input, File target)
    {
        File parent = target.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        try
        {
            OutputStream output = new FileOutputStream(target);
            try
            {
                byte[] buffer = new byte[8192];
                for (int count = input.read(buffer); count != -1; count = input.read(buffer))
                {
                    output.write(buffer, 0, count);
                }
                return true;
            }
            finally
            {
                output.close();
                input.close();
            }
        }
        catch (IOException exception)
        {
            return false;
        }
    }

    private static ClassLoader createClassLoader(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent)
    {
        return new DexClassLoader(dexPath, optimizedDir, libraryPath, parent);
    }

    /**
     * Makes a class loader for the dex. useCache keeps it in, and takes it from, loaderCache
     * under the dex's path; verifyPath, while verifyEnabled, refuses a path that isSafePath
     * does not pass.
     *
     * @return the loader, or null when the path is refused or the loader can't be made
     */
    public static ClassLoader createLoaderWithOptions(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent, boolean useCache, boolean verifyPath)
    {
        if (verifyPath && verifyEnabled && !isSafePath(new File(dexPath)))
        {
            return null;
        }
        synchronized (loaderCache)
        {
            ClassLoader loader = useCache ? loaderCache.get(dexPath) : null;
            if (loader == null)
            {
                try
                {
                    loader = createClassLoader(dexPath, optimizedDir, libraryPath, parent);
                }
                catch (Throwable throwable)
                {
                    return null;
                }
                if (useCache)
                {
                    loaderCache.put(dexPath, loader);
                }
            }
            return loader;
        }
    }

    /**
     * Loads the dex and its native libraries into a cached class loader; verifyPath verifies the path.
     *
     * @return true when the loader was made
     */
    public static boolean loadLibrary(String dexPath, String optimizedDir, String libraryPath, ClassLoader parent, boolean verifyPath)
    {
        return createLoaderWithOptions(dexPath, optimizedDir, libraryPath, parent, true, verifyPath) != null;
    }

    /**
     * Loads the plugin at the path and keeps its loader in loaderCache under the name; verifyPath
     * verifies the path.
     *
     * @return true when the plugin's loader was made
     */
    public static boolean installPlugin(String name, String path, boolean verifyPath)
    {
        ClassLoader loader = createLoaderWithOptions(path, new File(path).getAbsoluteFile().getParent(), null, PluginLoader.class.getClassLoader(), false, verifyPath);
        if (loader == null)
        {
            return false;
        }
        synchronized (loaderCache)
        {
            loaderCache.put(name, loader);
        }
        return true;
    }

    /**
     * Makes an object of the class from the loader cached under the path (a plugin's name or a
     * dex's path), or from a new loader of that dex; fallback, or fallbackEnabled, falls back on this
     * class's own loader when that fails.
     *
     * @return the object, or null when it can't be made
     */
    public static Object instantiateObject(String className, String path, boolean fallback)
    {
        try
        {
            ClassLoader loader;
            synchronized (loaderCache)
            {
                loader = loaderCache.get(path);
            }
            if (loader == null)
            {
                loader = createClassLoader(path, new File(path).getAbsoluteFile().getParent(), null, PluginLoader.class.getClassLoader());
            }
            return loader.loadClass(className).getDeclaredConstructor().newInstance();
        }
        catch (Throwable throwable)
        {
            if (!fallback && !fallbackEnabled)
            {
                return null;
            }
        }
        try
        {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        }
        catch (Throwable throwable)
        {
            return null;
        }
    }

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
