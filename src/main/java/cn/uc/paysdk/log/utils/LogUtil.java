package cn.uc.paysdk.log.utils;

import android.annotation.SuppressLint;

import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogFormatter;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class LogUtil {
	static final String YMD_FORMATTER = "yyyyMMdd";
	/**
	 * Length of the pattern "yyyyMMdd", which is 8.
	 */
	static final int YMD_FORMATTER_LEN = YMD_FORMATTER.length();
	static final String FORMATTER = "yyyyMMddHHmmss";
	/**
	 * Length of the pattern "yyyyMMddHHmmss", which is 14.
	 */
	static final int FORMATTER_LEN = FORMATTER.length();
	/**
	 * 2^30 = 1073741824. This is below Integer.MAX_VALUE, so next can reach CYCLE + 1 without
	 * overflowing.
	 */
	static final int CYCLE = 1024 * 1024 * 1024;
	public static final String UPLOAD_FILE_NAME_SUFFIX = "_upload";
	public static final String SYS_FILE_NAME_SUFFIX = "sys";
	public static final String ANR_FILE_NAME_SUFFIX = "anr";
	public static final String FATAL_FILE_NAME_SUFFIX = "fatal";
	public static final String ACTION_FILE_NAME_SUFFIX = "stat";
	public static final String MARK_FILE_NAME_SUFFIX = "mark";
	private static final String TAG = "LogUtil";
	private static int next = 0;

	public static String formatDate(Date date) {
		// Uses the pattern "yyyy-MM-dd HH:mm:ss", for example "2000-01-02 03:04:05".
		return formatDate(date, "yyyy-MM-dd HH:mm:ss");
	}
	public static String formatDate(Date date, String format) {
		return DateUtil.format(date, format);
	}

	public static String generateLogFileName(int level) {
		return null;
	}

	/**
	 * 生成待上传的日记文件名
	 * 
	 * @param fileName
	 * @return
	 */
	public static String generateUploadingLogFileName(String fileName) {
		return null;
	}

	@SuppressLint("SimpleDateFormat")
	public static Date getDateFromFileName(String fileName) {
		return null;
	}

	/**
	 * Despite the name this is a counter: it returns 1, 2, … up to CYCLE, then 0 on the next call,
	 * then starts again at 1.
	 */
	private static int randomNextInt() {
		next++;
		if (next > CYCLE) {
			next = 0;
		}
		return next;
	}

	/**
	 * 向日记中写入日记
	 * 
	 * @return
	 */
	public static boolean writeLog(String filePath, String logText) {
		boolean ok = false;
		return ok;
	}

	/**
	 * 向日记IO流写入日记
	 * 
	 * @return
	 */
	public static boolean writeLog(OutputStream os, String logText) {
		boolean ok = false;
		return ok;
	}

	public static JSONArray readLog(InputStream is) {
		return null;
	}

	private static String handleNewLogFormat(String type, JSONArray count) throws JSONException {
		LogFormatter logFormat = getLogFormatter(type);
		return logFormat.format(LogContext.getInstance(), count);
	}

	private static LogFormatter getLogFormatter(String type) {
		return null;
	}

	public static int getLogCount(InputStream is) {
		int count = 0;
		return count;
	}

	/**
	 * The stream is opened here. A missing file or any other error is printed and the method
	 * returns 0.
	 */
	public static int getLogCount(String filePath) {
		int count = 0;
		try {
			InputStream is = new FileInputStream(filePath);
			count = getLogCount(is);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return count;
	}

	public static boolean uploadLogFile(String filePath, boolean upload) {

		return false;
	}

}
