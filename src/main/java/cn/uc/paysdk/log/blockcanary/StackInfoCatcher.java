package cn.uc.paysdk.log.blockcanary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 堆栈信息收集者
 */
public class StackInfoCatcher extends Thread {

	/**
	 * Not read anywhere in this class.
	 */
	private final static int SIZE = 64;
	private boolean stop = false;
	private long mLastTime = 0;
	private CopyOnWriteArrayList<StackTraceInfo> mList;
	private Context mContext;
	private BroadcastReceiver mBroadcastReceiver;

	public StackInfoCatcher(Context context) {
		super();
		mList = new CopyOnWriteArrayList<StackTraceInfo>();
		mContext = context;

		// The receiver is registered here in the constructor, so every catcher must later call
		// stopTrace to unregister it.
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mContext);
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		manager.registerReceiver(mBroadcastReceiver, new IntentFilter("com.ninegame.apmsdk.log.blockcanary"));
	}

	@Override
	public void run() {
	}

	/**
	 * 获取某段时间内的堆栈信息
	 *
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	private StackTraceInfo getInfoByTime(long startTime, long endTime) {
		return null;
	}

	/**
	 * 把堆栈转换成String输出
	 *
	 * @param stackTrace
	 * @return
	 */
	private String stackTraceToString(StackTraceElement[] stackTrace) {
		return null;
	}

	/**
	 * The stop flag is set before unregistering, so it is set even if unregistering throws. Any
	 * Throwable is printed and swallowed.
	 */
	public void stopTrace() {
		try {
			stop = true;
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
