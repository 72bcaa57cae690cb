/*
 * Formatter for the fatal log files (level 4 in LogUtil's naming). It passes 4 to its base,
 * reports the type "stack" and wraps the given JSON objects into one array; the event-list path
 * returns null.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FatalLogFormatter extends MessageDetailLogFormatter {

  public FatalLogFormatter() {
    super(4);
  }

  @Override
  @Deprecated
  protected JSONArray formatMyParams(List<LogEvent> event) {
    return null;
  }

  @Override
  protected String getType() {
    return "stack";
  }

  @Override
  protected JSONArray formatMyJsonParams(List<JSONObject> jsonObjects) {
    return new JSONArray(jsonObjects);
  }
}
