/*
 * Holds one ad request and its listener, and runs the request on its own cached thread pool
 * through an AdRequestTask. Results come back through handleAdResponse or onError, which forward
 * them to the listener on the worker thread rather than on the thread that called connect().
 */
package com.xiaomi.ad.internal.adserver;

import android.content.Context;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.internal.common.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdRequester {
    private static final String TAG = "Connection";
    AdRequest mAdRequest;
    Context mContext;
    private AdRequestListener listener;
    /**
     * Each requester owns its pool. The same task object is reused, so each connect() call runs
     * the same AdRequest again.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private Runnable connectTask = new AdRequestTask(this);

    public AdRequester(Context context, AdRequest adRequest, AdRequestListener listener) {
        this.mAdRequest = adRequest;
        this.listener = listener;
        this.mContext = context;
    }

    public void connect() {
        executor.execute(connectTask);
    }

    final void handleAdResponse(AdResponse response) {
        Logger.info(TAG, "handleAdResponse ");
        // Success needs a non-null response, non-null data and isSuccessful(). A failed response
        // has its status mapped to an AdError, and a null response becomes ERROR_UNKNOWN.
        if (response != null && response.mData != null && response.isSuccessful()) {
            onAdInfo(response.mData.toJson().toString());
        } else if (response != null) {
            onError(AdError.valueOf(response.mStatus));
        } else {
            onError(AdError.ERROR_UNKNOWN);
        }
    }

    /**
     * With no listener, results are silently dropped.
     */
    final void onError(AdError error) {
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    private void onAdInfo(String response) {
        if (listener != null) {
            listener.onAdInfo(response);
        }
    }
}
