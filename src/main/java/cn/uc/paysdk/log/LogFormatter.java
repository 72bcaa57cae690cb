/*
 * Interface with two steps: each event becomes a line when it happens, and later a whole file's
 * lines are combined into one report when the file is sent.
 */
package cn.uc.paysdk.log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns one event into one log line, and the lines of a log file into one report.
 */
public interface LogFormatter {
    String format(LogContext context, LogEvent event);

    String format(LogContext context, JSONArray lines) throws JSONException;
}
