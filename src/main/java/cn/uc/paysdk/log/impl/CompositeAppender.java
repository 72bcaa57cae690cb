/*
 * Fans each event out to the child appenders in list order, keeping the caller's choice of append
 * or appendSync. The list is stored as given and returned by children.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;

import java.util.List;

/**
 * 支持多个appender的结合
 * 
 */
public class CompositeAppender extends FormatterAppender {

    private List<LogAppender> mChildrens;

    public CompositeAppender(List<LogAppender> childrens) {
        mChildrens = childrens;
    }

    /**
     * Left empty because the composite formats nothing itself; each child uses its own formatter.
     */
    @Override
    public void setFormatter(LogFormatter formatter) {
    }

    @Override
    public void append(LogContext context, LogEvent event) {
        // An exception thrown by one child ends the loop, so later children miss that event.
        for (LogAppender appender : mChildrens) {
            appender.append(context, event);
        }
    }

    @Override
    public void appendSync(LogContext context, LogEvent event) {
        for (LogAppender appender : mChildrens) {
            appender.appendSync(context, event);
        }
    }

    public List<LogAppender> children() {
        return mChildrens;
    }
}
