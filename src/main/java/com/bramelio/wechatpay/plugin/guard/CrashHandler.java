package com.bramelio.wechatpay.plugin.guard;

/**
 * Static hooks for handling and reporting exceptions; all of their logic is native.
 */
public final class CrashHandler
{

    private static int errorCount;
    private static CrashHandler instance = null;

    public static native void handleException(Throwable throwable);

    public static native void reportMessage(String message);

    private static native boolean isIgnorable(Throwable throwable);

    private static native String formatStackTrace(Throwable throwable);

}
