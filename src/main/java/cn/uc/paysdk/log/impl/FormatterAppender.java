/*
 * Base class that gives appenders an optional, replaceable formatter. Subclasses call formatLog to
 * get the text they write, so all of them fall back to the raw message in the same way.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;

/**
 * An appender that writes its events through a formatter.
 */
public abstract class FormatterAppender implements LogAppender {
    protected LogFormatter mFormatter;

    public void setFormatter(LogFormatter formatter) {
        mFormatter = formatter;
    }

    /**
     * Without a formatter the event's message is the log text.
     */
    protected String formatLog(LogContext context, LogEvent event) {
        // For example, a message of hello is written as plain hello with no formatter, but as a
        // JSON line with time, tag and msg under a MessageDetailLogFormatter.
        return mFormatter == null ? event.getMessage() : mFormatter.format(context, event);
    }
}
