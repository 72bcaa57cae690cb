package com.EvmeNex.Pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Launcher: shows the splash for a moment, then SplashActivity$1 opens GameOpenActivity.
 */
public class SplashActivity extends Activity {
	private static final long SPLASH_DELAY = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Handler(Looper.getMainLooper()).postDelayed(new SplashActivity$1(this), SPLASH_DELAY);
	}
}
