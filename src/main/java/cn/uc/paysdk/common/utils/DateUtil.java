/*
 * Formats a date by the given pattern in the US locale, so the output doesn't depend on the
 * device's locale.
 */
package cn.uc.paysdk.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.US).format(date);
    }
}
