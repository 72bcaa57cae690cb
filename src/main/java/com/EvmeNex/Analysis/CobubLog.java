/*
 * Wraps android.util.Log so that each message is written only when UmsConstants.DebugEnabled is
 * set and its level passes UmsConstants.DebugLevel.
 */
package com.EvmeNex.Analysis;

import android.util.Log;

class CobubLog {

    public static void v(String tag, String msg) {
        if (UmsConstants.DebugEnabled && UmsConstants.DebugLevel == EvmeNexAgent.LogLevel.Verbose)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (UmsConstants.DebugEnabled && (UmsConstants.DebugLevel == EvmeNexAgent.LogLevel.Verbose || UmsConstants.DebugLevel == EvmeNexAgent.LogLevel.Debug))
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        // Info prints at every level except Warn and Error. For example, with DebugLevel Info, i,
        // w and e print, while v and d are dropped.
        if (UmsConstants.DebugEnabled && UmsConstants.DebugLevel != EvmeNexAgent.LogLevel.Warn && UmsConstants.DebugLevel != EvmeNexAgent.LogLevel.Error)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (UmsConstants.DebugEnabled && UmsConstants.DebugLevel != EvmeNexAgent.LogLevel.Error)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (UmsConstants.DebugEnabled)
            Log.e(tag, msg);
    }

    /**
     * Also prints the stack trace; only DebugEnabled is checked, not the level.
     */
    public static void e(String tag, Exception e) {
        if (UmsConstants.DebugEnabled) {
            Log.e(tag, e.toString());
            e.printStackTrace();
        }
    }
}
