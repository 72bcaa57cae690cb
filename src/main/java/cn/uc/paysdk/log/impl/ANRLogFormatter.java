/*
 * Formatter for the anr log files. It passes 5 to its base, reports an empty type and wraps the
 * given JSON objects into one array; the event-list path returns null.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogEvent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ANRLogFormatter extends MessageDetailLogFormatter {

  public ANRLogFormatter() {
    super(5);
  }

  @Override
  @Deprecated
  protected JSONArray formatMyParams(List<LogEvent> event) {
    return null;
  }

  @Override
  protected String getType() {
    return "";
  }

  @Override
  protected JSONArray formatMyJsonParams(List<JSONObject> jsonObjects) {
    return new JSONArray(jsonObjects);
  }

}
