/*
 * Binder callback for RemoteAdServer. On connect it turns the binder into an IAdService, records
 * the service package's version code on the owner, and wakes every thread blocked in
 * waitForConnection.
 */
package com.xiaomi.ad.internal.adserver;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xiaomi.ad.common.api.IAdService;
import com.xiaomi.ad.internal.common.util.AndroidUtils;
import com.xiaomi.ad.internal.common.util.Logger;

class RemoteServiceConnection implements ServiceConnection {
    private final RemoteAdServer owner;

    RemoteServiceConnection(RemoteAdServer owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info("RemoteAdServer", "onServiceDisconnected");
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Logger.info("RemoteAdServer", "onServiceConnected");
        try {
            // remoteService and version are written before the notify, so a woken waiter sees
            // both. If reading the version throws, the notify is skipped and waiters run out their
            // full timeout.
            owner.remoteService = IAdService.Stub.asInterface(binder);
            owner.version = AndroidUtils.getPackageVersionCode(owner.mContext, "com.miui.systemAdSolution");
            synchronized (owner.bindLock) {
                owner.bindLock.notifyAll();
            }
        } catch (Exception e) {
            Logger.error("RemoteAdServer", "onServiceConnected", e);
        }
    }


}
