/*
 * Waits one second on the main thread's Handler after creation, then starts GameOpenActivity with
 * a fade transition and finishes itself, so pressing back from the game does not return to the
 * splash.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.cmgame.billing.api.GameOpenActivity;

import com.EvmeNex.Utils.EvmeNexUtils;

/**
 * Launcher: shows the splash for a moment, then OpenGameTask opens GameOpenActivity.
 */
public class SplashActivity extends Activity {
	/**
	 * Delay in milliseconds before the game screen opens.
	 */
	private static final long SPLASH_DELAY = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A Handler on the main looper runs the task on the UI thread, where starting activities
		// and setting transitions take place.
		new Handler(Looper.getMainLooper()).postDelayed(new OpenGameTask(this), SPLASH_DELAY);
	}

	/**
	 * Runnable that leaves the splash screen and opens GameOpenActivity.
	 */
	private static class OpenGameTask implements Runnable {
		final SplashActivity activity;

		@Override
		public void run() {
			activity.startActivity(new Intent(activity, GameOpenActivity.class));
			// This comes right after startActivity, as the platform requires, so that the fade-in and
			// fade-out animations apply.
			activity.overridePendingTransition(EvmeNexUtils.getInstance(activity).getResources("alpha_in", "anim"), EvmeNexUtils.getInstance(activity).getResources("alpha_out", "anim"));
			activity.finish();
		}

		OpenGameTask(SplashActivity activity) {
			this.activity = activity;
		}
	}
}
