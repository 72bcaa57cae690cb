/*
 * Service that, on creation, looks up the dispatcher for the StartService command through
 * DexLoader and invokes it with null arguments when one exists. It refuses binding and is not
 * restarted after being killed.
 */
package cn.uc.paysdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.uc.paysdk.dex.DexLoader;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

public class SDKService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        // A null dispatcher is skipped silently, leaving the service running with nothing started.
        IDispatcher dispatcher = DexLoader.getInstance().getDispatcher(Commands.StartService);
        if (dispatcher != null) {
            dispatcher.invoke(Commands.StartService, null, null, null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

}
