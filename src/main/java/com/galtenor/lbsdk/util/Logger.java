/*
 * Static wrappers over android.util.Log for five levels. Each level's main method formats the
 * message with its arguments and passes an optional Throwable, and its shorter overload passes
 * null for that Throwable. isLoggable returns true for every level, so no message is filtered.
 */
package com.galtenor.lbsdk.util;

import android.util.Log;

/**
 * Logging helpers for five levels.
 */
public class Logger
{

    public static void logVerbose(String tag, String message, Throwable throwable, Object... args)
    {
        if (isLoggable(Log.VERBOSE))
        {
            Log.v(tag, formatMessage(message, args), throwable);
        }
    }

    /**
     * These overloads pass a null Throwable on to the method of the same level.
     */
    public static void logVerbose(String tag, String message, Object... args)
    {
        // A call whose third argument is a Throwable picks the three-parameter overload instead,
        // so the Throwable is logged and not treated as a format argument.
        logVerbose(tag, message, null, args);
    }

    public static void logDebug(String tag, String message, Throwable throwable, Object... args)
    {
        if (isLoggable(Log.DEBUG))
        {
            Log.d(tag, formatMessage(message, args), throwable);
        }
    }

    public static void logDebug(String tag, String message, Object... args)
    {
        logDebug(tag, message, null, args);
    }

    public static void logInfo(String tag, String message, Throwable throwable, Object... args)
    {
        if (isLoggable(Log.INFO))
        {
            Log.i(tag, formatMessage(message, args), throwable);
        }
    }

    public static void logInfo(String tag, String message, Object... args)
    {
        logInfo(tag, message, null, args);
    }

    public static void logWarn(String tag, String message, Throwable throwable, Object... args)
    {
        if (isLoggable(Log.WARN))
        {
            Log.w(tag, formatMessage(message, args), throwable);
        }
    }

    public static void logWarn(String tag, String message, Object... args)
    {
        logWarn(tag, message, null, args);
    }

    public static void logError(String tag, String message, Throwable throwable, Object... args)
    {
        if (isLoggable(Log.ERROR))
        {
            Log.e(tag, formatMessage(message, args), throwable);
        }
    }

    /**
     * The message with the args put in its format specifiers, or as it is when there are none.
     */
    private static String formatMessage(String message, Object... args)
    {
        // With no args the message is used as it is, so "100%" is safe; with args it goes to
        // String.format, e.g. "id=%d" with 7 gives "id=7", while a stray % there throws.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static boolean isLoggable(int level)
    {
        // Takes the level but ignores it.
        return true;
    }
}
