/*
 * HTTP callback for ad-click requests that logs the result's getC() value on success; every other
 * callback keeps the adapter's inherited behavior.
 */
package com.selvatix.video.minecraft.bussiness.history;

import com.selvatix.video.minecraft.bussiness.youmi.AdResult;
import com.selvatix.video.minecraft.utils.Logger2;
import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;

class AdResultCallback extends HttpCallbackAdapter<AdResult<String>> {
    final GameInfoManager owner;

    AdResultCallback(GameInfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(AdResult<String> result) {

        // Prefixing an empty string turns the getC() value into text for the logger.
        Logger2.logInfo("" + result.getC());
    }

}
