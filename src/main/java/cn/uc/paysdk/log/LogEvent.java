/*
 * Immutable log entry whose timestamp is taken when the event is built, not when an appender
 * writes it, so deferred writes keep the original time.
 */
package cn.uc.paysdk.log;

/**
 * One log entry: its level (the kind of log file it goes to), tag, message and time.
 */
public class LogEvent {
    private final int mLevel;
    private final String mTag;
    private final String mMessage;
    private final long mTime;

    public LogEvent(int level, String tag, String message) {
        mLevel = level;
        mTag = tag;
        mMessage = message;
        mTime = System.currentTimeMillis();
    }

    public int getLevel() {
        return mLevel;
    }

    public String getTag() {
        return mTag;
    }

    public String getMessage() {
        return mMessage;
    }

    public long getTime() {
        return mTime;
    }
}
