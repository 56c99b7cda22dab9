package com.xiaomi.ad.internal.adserver;

import com.xiaomi.ad.common.pojo.AdError;

/**
 * AdRequester的结果回调
 */
public interface AdRequestListener {

    /**
     * @param json the ad data as JSON
     */
    void onAdInfo(String json);

    /**
     * The failure path of a request, reported as an AdError.
     */
    void onAdError(AdError error);
}
