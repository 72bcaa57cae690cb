/*
 * Sends formatted events through the context's post, either queued on a shared static executor or
 * directly on the caller's thread.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;

import java.util.concurrent.Executor;

/**
 * 网络日记添加者
 * 
 */
public class NetworkAppender extends FormatterAppender {

    /**
     * Shared by every instance; setExecutor replaces it for all NetworkAppenders.
     */
    static Executor sNetworkExecutor = LogContext.NETWORK_EXECUTOR;

    static void setExecutor(Executor executor) {
        sNetworkExecutor = executor;
    }


    @Override
    public void append(final LogContext context, final LogEvent logEvent) {
        sNetworkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                appendSync(context, logEvent);
            }
        });
    }


    @Override
    public void appendSync(LogContext context, LogEvent event) {
        context.post(formatLog(context, event));
    }

    @Override
    protected String formatLog(LogContext context, LogEvent event) {
        // With no formatter set, an empty string is posted rather than failing.
        return mFormatter == null ? "" : mFormatter.format(context, event);
    }
}
