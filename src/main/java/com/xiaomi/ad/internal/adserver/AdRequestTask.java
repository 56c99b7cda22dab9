/*
 * Runs one ad request off the calling thread: it asks AdServerProvider for a server, passes that
 * server's response to the owning AdRequester, and turns a missing server or any thrown exception
 * into an error callback on that same requester.
 */
package com.xiaomi.ad.internal.adserver;

import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.internal.common.util.Logger;

class AdRequestTask implements Runnable {
    final AdRequester requester;

    AdRequestTask(AdRequester requester) {
        this.requester = requester;
    }

    @Override
    public void run() {
        try {
            Logger.info("Connection", "onAdTask");
            AdServerBase adServer = AdServerProvider.getAdServer(requester.mContext);
            if (adServer != null) {
                // A null response from the server still goes through handleAdResponse, which
                // reports it as ERROR_UNKNOWN.
                requester.handleAdResponse(adServer.requestAd(requester.mAdRequest));
            } else {
                requester.onError(AdError.ERROR_SDK_NOT_READY);
            }
        } catch (Exception e) {
            Logger.error("Connection", "AdTask error", e);
            e.printStackTrace();
            requester.onError(AdError.ERROR_UNKNOWN);
        }
    }
}
