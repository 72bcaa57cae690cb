package cn.uc.paysdk.core;

import android.util.Log;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

/**
 * Stand-in for the pay core, a billing service that is not rebuilt here: DexLoader loads it, and
 * StartService only logs that the core started.
 */
public class SDKCore implements IDispatcher {
    private static final String TAG = "SDKCore";

    @Override
    public Object invoke(int command, Object arg1, Object arg2, Object arg3) {
        if (command == Commands.StartService) {
            Log.i(TAG, "pay core started");
        }
        return null;
    }
}
