/*
 * Writes each event as a one-line JSON object with time, tag and msg. Later it reads those lines
 * back and builds one JSON report carrying the subclass's type, the level given to the constructor
 * and the entries the subclass builds from the parsed lines. The level in a report comes from the
 * formatter, never from the events.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.LogFormatter;
import cn.uc.paysdk.log.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats an event as one JSON line, and a file's JSON lines as one report of a type and level.
 */
public abstract class MessageDetailLogFormatter implements LogFormatter {
  private final int mLevel;

  public MessageDetailLogFormatter(int level) {
    mLevel = level;
  }

  @Deprecated
  protected abstract JSONArray formatMyParams(List<LogEvent> event);

  protected abstract String getType();

  protected abstract JSONArray formatMyJsonParams(List<JSONObject> jsonObjects);

  @Override
  public String format(LogContext context, LogEvent event) {
    try {
      JSONObject line = new JSONObject();
      line.put("time", LogUtil.formatDate(new Date(event.getTime())));
      line.put("tag", event.getTag());
      line.put("msg", event.getMessage());
      return line.toString();
    } catch (JSONException e) {
      return "";
    }
  }

  @Override
  public String format(LogContext context, JSONArray lines) throws JSONException {
    List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
    for (int i = 0; i < lines.length(); i++) {
      // String.valueOf accepts an element that is either a JSON string or an object that was
      // already parsed. A line that isn't JSON throws JSONException to the caller, and then no
      // report is built.
      jsonObjects.add(new JSONObject(String.valueOf(lines.get(i))));
    }
    JSONObject report = new JSONObject();
    report.put("type", getType());
    report.put("level", mLevel);
    report.put("entries", formatMyJsonParams(jsonObjects));
    return report.toString();
  }
}
