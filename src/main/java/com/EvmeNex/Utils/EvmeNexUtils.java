/*
 * Looks up resource ids by name and type at run time, through a lazily created shared instance
 * that keeps only the application context.
 */
package com.EvmeNex.Utils;

import android.content.Context;

/**
 * Finds the app's resources by name, so callers need no compiled R ids.
 */
public class EvmeNexUtils {
	private static EvmeNexUtils mEvmeNexUtils;
	private Context mContext;

	private EvmeNexUtils(Context c) {
		// Keeping the application context means the static field never holds on to the first
		// caller's activity.
		mContext = c.getApplicationContext();
	}

	public static EvmeNexUtils getInstance(Context c) {
		if (mEvmeNexUtils == null) {
			mEvmeNexUtils = new EvmeNexUtils(c);
		}
		return mEvmeNexUtils;
	}

	/**
	 * @return the id of the resource of this type and name, or 0 when there is none
	 */
	public int getResources(String name, String type) {
		// For example, alpha_in with type anim is looked up in the app's own package, and the
		// result is its id, or 0 if there is no such resource.
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}
}
