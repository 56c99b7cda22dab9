/*
 * Chooses whether a request goes to the remote system service or to the locally loaded module by
 * comparing their versions. A static flag can switch the remote path off, in which case the local
 * server is always returned.
 */
package com.xiaomi.ad.internal.adserver;

import android.content.Context;

public abstract class AdServerProvider {
    private static final int timeoutMs = 3000;
    private static boolean remoteEnabled = true;

    // Prefers the remote service when it is newer than the local module, otherwise falls back to the local one.
    public static AdServerBase resolveAdServer(Context context, int timeoutMs) {
        com.xiaomi.ad.internal.common.util.AndroidUtils.prepare();
        LocalAdServer localAdServer = LocalAdServer.getInstance(context);
        RemoteAdServer remoteAdServer = null;
        if (remoteEnabled) {
            remoteAdServer = RemoteAdServer.getInstance(context);
            // Example: a connected remote at version 5 beats a local module at 3. A remote at 2
            // falls through, and the local module at 3 is returned.
            if (remoteAdServer.isConnected() && remoteAdServer.getVersion() > localAdServer.getVersion()) {
                return remoteAdServer;
            }
            if (localAdServer.getVersion() > 0) {
                return localAdServer;
            }
            // This is reached only when no local module is loaded. It waits for the bind that
            // RemoteAdServer started, then returns the local server even without a module if the
            // remote still is not usable.
            remoteAdServer.waitForConnection();
            if (remoteAdServer.isConnected() && remoteAdServer.getVersion() > 0) {
                return remoteAdServer;
            }
        }
        return localAdServer;
    }

    public static AdServerBase getAdServer(Context context) {
        return resolveAdServer(context, timeoutMs);
    }

    public static void setRemoteEnabled(boolean enabled) {
        remoteEnabled = enabled;
    }
}
