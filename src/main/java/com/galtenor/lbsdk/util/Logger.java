package com.galtenor.lbsdk.util;

/**
 * Logging helpers for five levels; their bodies are native.
 */
public class Logger
{

    public static native void logVerbose(String tag, String message, Throwable throwable, Object... args);

    /**
     * These overloads pass a null Throwable on to the native method of the same level.
     */
    public static void logVerbose(String tag, String message, Object... args)
    {
        logVerbose(tag, message, null, args);
    }

    public static native void logDebug(String tag, String message, Throwable throwable, Object... args);

    public static void logDebug(String tag, String message, Object... args)
    {
        logDebug(tag, message, null, args);
    }

    public static native void logInfo(String tag, String message, Throwable throwable, Object... args);

    public static void logInfo(String tag, String message, Object... args)
    {
        logInfo(tag, message, null, args);
    }

    public static native void logWarn(String tag, String message, Throwable throwable, Object... args);

    public static void logWarn(String tag, String message, Object... args)
    {
        logWarn(tag, message, null, args);
    }

    /**
     * Error is the only level with no overload lacking a Throwable, so callers pass one, or null.
     */
    public static native void logError(String tag, String message, Throwable throwable, Object... args);

    /**
     * Ignores the level and always returns true.
     */
    private static boolean isLoggable(int level)
    {
        return true;
    }
}
