package cn.uc.paysdk.log.utils;

import android.annotation.SuppressLint;

import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogFormatter;
import cn.uc.paysdk.log.impl.ANRLogFormatter;
import cn.uc.paysdk.log.impl.FatalLogFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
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

	/**
	 * The name is the date, the counter and the kind of the level, for example
	 * "20000102030405_1_fatal".
	 */
	public static String generateLogFileName(int level) {
		return formatDate(new Date(), FORMATTER) + "_" + nextCount() + "_" + getSuffix(level);
	}

	private static String getSuffix(int level) {
		switch (level) {
		case 2:
			return ACTION_FILE_NAME_SUFFIX;
		case 3:
			return MARK_FILE_NAME_SUFFIX;
		case 4:
			return FATAL_FILE_NAME_SUFFIX;
		case 5:
			return ANR_FILE_NAME_SUFFIX;
		default:
			return SYS_FILE_NAME_SUFFIX;
		}
	}

	/**
	 * 生成待上传的日记文件名
	 * 
	 * @param fileName
	 * @return
	 */
	public static String generateUploadingLogFileName(String fileName) {
		return fileName + UPLOAD_FILE_NAME_SUFFIX;
	}

	/**
	 * @return the date that starts the file's name, or null when it starts with none
	 */
	@SuppressLint("SimpleDateFormat")
	public static Date getDateFromFileName(String fileName) {
		try {
			return new SimpleDateFormat(FORMATTER).parse(new File(fileName).getName().substring(0, FORMATTER_LEN));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A counter: it returns 1, 2, … up to CYCLE, then 0 on the next call, then starts again at 1.
	 */
	private static int nextCount() {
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
		try {
			new File(filePath).getAbsoluteFile().getParentFile().mkdirs();
			OutputStream os = new FileOutputStream(filePath, true);
			ok = writeLog(os, logText);
			os.close();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ok;
	}

	/**
	 * 向日记IO流写入日记
	 * 
	 * @return
	 */
	public static boolean writeLog(OutputStream os, String logText) {
		boolean ok = false;
		try {
			os.write((logText + "\n").getBytes("UTF-8"));
			os.flush();
			ok = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ok;
	}

	/**
	 * Reads the stream's lines, each as one string, and closes it, also when reading fails.
	 */
	public static JSONArray readLog(InputStream is) {
		JSONArray lines = new JSONArray();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.length() > 0) {
					lines.put(line);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return lines;
	}

	private static String handleNewLogFormat(String type, JSONArray lines) throws JSONException {
		return getLogFormatter(type).format(LogContext.getInstance(), lines);
	}

	private static LogFormatter getLogFormatter(String type) {
		if (FATAL_FILE_NAME_SUFFIX.equals(type)) {
			return new FatalLogFormatter();
		}
		return ANR_FILE_NAME_SUFFIX.equals(type) ? new ANRLogFormatter() : null;
	}

	public static int getLogCount(InputStream is) {
		return readLog(is).length();
	}

	/**
	 * The stream is opened here and readLog closes it. A missing file or any other error is
	 * printed and the method returns 0.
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

	/**
	 * Moves the file to its _upload name and, when asked, posts its content, formatted by the
	 * formatter of its kind, to the log server.
	 *
	 * @return true when the file was moved and, if asked, posted
	 */
	public static boolean uploadLogFile(String filePath, boolean upload) {
		File uploading = new File(generateUploadingLogFileName(filePath));
		if (!new File(filePath).renameTo(uploading)) {
			return false;
		}
		if (!upload) {
			return true;
		}
		try {
			String type = filePath.substring(filePath.lastIndexOf('_') + 1);
			return LogContext.getInstance().post(handleNewLogFormat(type, readLog(new FileInputStream(uploading))));
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}

}
