/*
 * Interface for log sinks; callers choose append or appendSync depending on whether they can wait
 * for the write.
 */
package cn.uc.paysdk.log;

/**
 * Writes log events somewhere: append may defer the work, appendSync does it before returning.
 */
public interface LogAppender {
    void append(LogContext context, LogEvent event);

    void appendSync(LogContext context, LogEvent event);
}
