/*
 * Talks to an ad service in a separate system package through a bound AIDL interface, as a lazily
 * created singleton. The constructor checks once whether the service resolves and then starts a
 * bind. The connection callback later fills in remoteService and version and wakes any thread in
 * waitForConnection. Each request binds again, but it uses the interface only if the callback has
 * already delivered it; otherwise it returns null.
 */
package com.xiaomi.ad.internal.adserver;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.common.api.IAdService;
import com.xiaomi.ad.internal.common.util.AndroidUtils;
import com.xiaomi.ad.internal.common.util.Logger;

import java.util.List;

import org.json.JSONObject;

public class RemoteAdServer extends AdServerBase {
    private static RemoteAdServer instance = null;
    /**
     * Monitor shared with RemoteServiceConnection: waitForConnection waits on it and
     * onServiceConnected notifies it.
     */
    final Object bindLock = new Object();
    IAdService remoteService = null;
    Context mContext;
    /**
     * Version code of the service package, set on connect. It stays 0 until then, which
     * AdServerProvider reads as unavailable.
     */
    int version = 0;
    /**
     * Fixed at construction. If the service did not resolve then, this instance never attempts a
     * bind.
     */
    private boolean serviceAvailable = false;
    private ServiceConnection serviceConnection = new RemoteServiceConnection(this);
    private static final String TAG = "RemoteAdServer";

    private RemoteAdServer(Context context) {
        mContext = AndroidUtils.getAppContext(context);
        serviceAvailable = isServiceInstalled(context);
        bindService();
    }

    public static synchronized RemoteAdServer getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteAdServer(context);
        }
        return instance;
    }

    @Override
    public AdResponse requestAd(AdRequest adRequest) {
        try {
            Logger.info(TAG, "getAd");
            // A bind is requested on every call, but the call does not wait: if remoteService is
            // still null, the result is null at once.
            bindService();
            if (remoteService != null) {
                String result = remoteService.getAd(adRequest.toJson().toString());
                JSONObject json = new JSONObject(result);
                return new AdResponse(json);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getVersion() {
        return version;
    }

    private void bindService() {
        if (serviceAvailable) {
            try {
                Intent intent = createServiceIntent();
                // Bind failures are ignored and simply leave remoteService null.
                mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {

            }
        }
    }

    private boolean isServiceInstalled(Context context) {
        try {
            Intent intent = createServiceIntent();
            if (context != null) {
                if (context.getPackageManager() != null) {
                    // Flags 0; any matching service counts as installed.
                    List<ResolveInfo> result = context.getPackageManager().queryIntentServices(intent, 0);
                    if (result != null && result.size() > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private Intent createServiceIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.miui.systemAdSolution", "com.xiaomi.ad.server.AdService");
        return intent;
    }

    public void waitForConnection() {
        // Waits at most 3000 ms and returns early once notified. No wait happens when the service
        // is absent or already connected.
        if (serviceAvailable && remoteService == null) {
            synchronized (bindLock) {
                try {
                    bindLock.wait(3000);
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public String getSplashConfig(String slotId) {
        try {
            bindService();
            if (remoteService != null) {
                return remoteService.getSplashConfig(slotId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isConnected() {
        // Both conditions are needed, since without serviceAvailable no bind was ever attempted.
        return serviceAvailable && remoteService != null;
    }
}
