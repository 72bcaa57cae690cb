/*
 * Samples the main thread's stack every INTERVAL milliseconds on its own thread, keeping the
 * newest samples in a bounded list. When a local broadcast arrives with a start and end time, the
 * samples from that window are written to a log file. The constructor registers the receiver at
 * once, but sampling begins only when the thread is started. stopTrace ends the loop and
 * unregisters the receiver.
 */
package cn.uc.paysdk.log.blockcanary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.impl.ANRLogFormatter;
import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 堆栈信息收集者
 */
public class StackInfoCatcher extends Thread {

	/**
	 * At most this many samples are kept; the oldest goes first.
	 */
	private final static int SIZE = 64;
	/**
	 * With SIZE at 64, the list holds roughly 6.4 seconds (64 × 100 ms) of main-thread history.
	 */
	private final static long INTERVAL = 100;
	public final static String EXTRA_START_TIME = "startTime";
	public final static String EXTRA_END_TIME = "endTime";
	private boolean stop = false;
	private long mLastTime = 0;
	/**
	 * Copy-on-write, so the receiver iterates a snapshot while run adds and removes samples on the
	 * other thread.
	 */
	private CopyOnWriteArrayList<StackTraceInfo> mList;
	private Context mContext;
	private BroadcastReceiver mBroadcastReceiver;

	public StackInfoCatcher(Context context) {
		super();
		mList = new CopyOnWriteArrayList<StackTraceInfo>();
		mContext = context;

		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing extra defaults to 0, so the window matches no sample and nothing is
				// written.
				StackTraceInfo info = getInfoByTime(intent.getLongExtra(EXTRA_START_TIME, 0),
						intent.getLongExtra(EXTRA_END_TIME, 0));
				if (info != null) {
					// The file goes under the files directory's log folder; level 5 maps to the
					// anr suffix in generateLogFileName.
					String path = new File(mContext.getFilesDir(), "log") + File.separator + LogUtil.generateLogFileName(5);
					LogEvent event = new LogEvent(5, "blockcanary", info.stackTrace);
					LogUtil.writeLog(path, new ANRLogFormatter().format(LogContext.getInstance(), event));
				}
			}
		};
		manager.registerReceiver(mBroadcastReceiver, new IntentFilter("com.ninegame.apmsdk.log.blockcanary"));
	}

	@Override
	public void run() {
		Thread mainThread = Looper.getMainLooper().getThread();
		while (!stop) {
			mLastTime = System.currentTimeMillis();
			mList.add(new StackTraceInfo(mLastTime, stackTraceToString(mainThread.getStackTrace())));
			// Removes from the front: adding a 65th sample drops the earliest one, keeping the
			// size at 64.
			while (mList.size() > SIZE) {
				mList.remove(0);
			}
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * 获取某段时间内的堆栈信息
	 *
	 * @param startTime
	 * @param endTime
	 * @return the stacks sampled from startTime to endTime, or null when none was
	 */
	private StackTraceInfo getInfoByTime(long startTime, long endTime) {
		StringBuilder stacks = new StringBuilder();
		for (StackTraceInfo info : mList) {
			// Both bounds are inclusive. Samples at 1000, 1100 and 1200 with a window of 1050 to
			// 1200 yield the last two, each as a time line followed by its stack.
			if (info.time >= startTime && info.time <= endTime) {
				stacks.append(info.time).append('\n').append(info.stackTrace).append('\n');
			}
		}
		return stacks.length() == 0 ? null : new StackTraceInfo(startTime, stacks.toString());
	}

	/**
	 * 把堆栈转换成String输出
	 *
	 * @param stackTrace
	 * @return
	 */
	private String stackTraceToString(StackTraceElement[] stackTrace) {
		StringBuilder text = new StringBuilder();
		for (StackTraceElement element : stackTrace) {
			text.append("\tat ").append(element).append('\n');
		}
		return text.toString();
	}

	public void stopTrace() {
		try {
			// The loop tests the flag only between samples, so one more sample may still be taken.
			stop = true;
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
