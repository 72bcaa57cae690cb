package cn.cmgame.billing.api;

import android.app.Activity;

/**
 * Stand-in for the billing service's opening activity, which is not rebuilt here: a plain
 * activity that the splash screen opens.
 */
public class GameOpenActivity extends Activity {
}
