/*
 * Prints each formatted event to logcat at info level under the event's tag. append and appendSync
 * behave the same, running on the caller's thread.
 */
package cn.uc.paysdk.log.impl;

import android.util.Log;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;

public class LogcatAppender extends FormatterAppender {

  public LogcatAppender() {
  }

  @Override
  public void appendSync(LogContext context, LogEvent event) {
     append(context, event);
  }

  @Override
  public void append(LogContext context, LogEvent event) {
    Log.i(event.getTag(), formatLog(context, event));
  }

}
