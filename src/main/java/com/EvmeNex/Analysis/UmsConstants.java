/*
 * Mutable statics shared by the agent's classes. The defaults leave debug logs off, and once debug
 * is enabled they let every level through.
 */
package com.EvmeNex.Analysis;

/**
 * Settings of the analytics agent.
 */
class UmsConstants {
    static boolean DebugEnabled = false;
    static EvmeNexAgent.LogLevel DebugLevel = EvmeNexAgent.LogLevel.Verbose;
    /** The analytics server, set by EvmeNexAgent.init. */
    static String BASE_URL = "";
    /** Entries whose post failed, one JSON object a line, under the app's files folder. */
    static final String CACHE_FILE = "ums_cache";
}
