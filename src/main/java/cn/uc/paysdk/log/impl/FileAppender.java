/*
 * Appends each formatted event to one file, then may hand that file to an uploader and forward the
 * event to a network appender. append queues this work on a shared executor, while appendSync runs
 * it on the caller's thread. Both print any error instead of throwing. With no file name set, the
 * write fails but the event is still forwarded.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogAppender;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFileUploader;
import cn.uc.paysdk.log.utils.LogUtil;

import java.util.concurrent.Executor;

public class FileAppender extends FormatterAppender {
    private static final String TAG = "FileAppender";
    /**
     * Static and shared by every instance; setExecutor replaces it for all FileAppenders at once.
     */
    private static Executor sFileExecutor = LogContext.FILE_EXECUTOR;

    String mFileName;
    private LogFileUploader mFileUploader;
    private LogAppender mNetworkAppender;
    private UploadFilter mFilter;

    static void setExecutor(Executor executor) {
        sFileExecutor = executor;
    }

    /**
     * 添加网络appender
     * 
     * @param netAppender
     */
    public void setNetworkAppender(LogAppender netAppender) {
        mNetworkAppender = netAppender;
    }

    @Override
    public void append(final LogContext context, final LogEvent event) {
        sFileExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // This path also passes true, so the network appender is called with
                    // appendSync on this executor thread.
                    doAppende(context, true, event);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void appendSync(final LogContext context, final LogEvent event) {
        try {
            doAppende(context, true, event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void doAppende(LogContext context, final boolean sync, final LogEvent logEvent) {
        String filePath = writeLog2File(logEvent);
        // An upload needs a successful write, a filter, an uploader and the filter's acceptance of
        // the path. If any one is missing, the upload is skipped but forwarding still happens.
        if (filePath != null && mFilter != null && mFileUploader != null && mFilter.accept(filePath)) {
            mFileUploader.upload(filePath);
        }
        if (mNetworkAppender != null) {
            if (sync) {
                mNetworkAppender.appendSync(context, logEvent);
            } else {
                mNetworkAppender.append(context, logEvent);
            }
        }
    }

    /**
     * @return the file the formatted event was written to, or null when writing failed
     */
    private String writeLog2File(LogEvent logEvent) {
        // Formats with the LogContext singleton rather than the context passed to append.
        return LogUtil.writeLog(mFileName, formatLog(LogContext.getInstance(), logEvent)) ? mFileName : null;
    }

    /**
     * 设置日记文件写出路径
     * 
     * @param fileName
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileUploader(LogFileUploader fileUploader) {
        mFileUploader = fileUploader;
    }

    public LogFileUploader getFileUploader() {
        return mFileUploader;
    }

    public UploadFilter getUploadFilter() {
        return mFilter;
    }

    public void setUploadFilter(UploadFilter filter) {
        mFilter = filter;
    }

}
