package com.bramelio.wechatpay.plugin.guard;


import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Static hooks for handling and reporting exceptions.
 */
public final class CrashHandler
{

    private static final String TAG = "CrashHandler";
    private static int errorCount;
    private static CrashHandler instance = null;

    /**
     * Reports the throwable's stack unless it is one to pass over.
     */
    public static void handleException(Throwable throwable)
    {
        if (isIgnorable(throwable))
        {
            return;
        }
        errorCount++;
        reportMessage(formatStackTrace(throwable));
    }

    public static void reportMessage(String message)
    {
        Log.e(TAG, message);
    }

    /**
     * Nothing, and a thread's interruption, are not crashes.
     */
    private static boolean isIgnorable(Throwable throwable)
    {
        return throwable == null || throwable instanceof InterruptedException;
    }

    private static String formatStackTrace(Throwable throwable)
    {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

}
