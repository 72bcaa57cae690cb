package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the channel's billing service, which is not rebuilt here. Every pay answers
 * unpaid; only a test's own call to setPaidForTest makes it answer paid. The other calls log
 * that they arrived.
 */
public final class GameBilling {
    private static final String TAG = "GameBilling";
    private static boolean sPaid = false;

    public interface BillingCallback {
        void onResult(boolean paid, String billingCode);
    }

    /** For tests alone. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public static void pay(Activity activity, String billingCode, BillingCallback callback) {
        Log.i(TAG, "pay " + billingCode);
        callback.onResult(sPaid, billingCode);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void viewMoreGames(Activity activity) {
        Log.i(TAG, "viewMoreGames");
    }

    public static void exit(Activity activity) {
        Log.i(TAG, "exit");
    }

    public static boolean isMusicEnabled() {
        Log.i(TAG, "isMusicEnabled");
        return true;
    }
}
