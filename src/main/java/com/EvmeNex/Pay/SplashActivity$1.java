package com.EvmeNex.Pay;

import android.content.Intent;

import cn.cmgame.billing.api.GameOpenActivity;

import com.EvmeNex.Utils.EvmeNexUtils;

/**
 * Runnable that leaves the splash screen and opens GameOpenActivity.
 */
class SplashActivity$1
    implements Runnable
{

    final SplashActivity activity;
	@Override
    public void run()
    {
        activity.startActivity(new Intent(activity, GameOpenActivity.class));
        // This comes right after startActivity, as the platform requires, so that the fade-in and
        // fade-out animations apply.
        activity.overridePendingTransition(EvmeNexUtils.getInstance(activity).getResources("alpha_in", "anim"), EvmeNexUtils.getInstance(activity).getResources("alpha_out", "anim"));
        activity.finish();
    }

	SplashActivity$1(SplashActivity activity) {
		this.activity = activity;
    }
}
