/*
 * Callback for reportDownloadResult: onSuccess has an empty body, and every other callback keeps
 * HttpCallbackAdapter's behaviour. The owner reference is only stored.
 */
package com.selvatix.video.minecraft.bussiness.download2;

import com.selvatix.video.minecraft.utils.http.HttpCallbackAdapter;
import com.selvatix.video.minecraft.utils.http.ResponseResult;

/**
 * 广告下载结果上报的回调，结果不做处理
 */
class OwnAdReportCallback extends  HttpCallbackAdapter<ResponseResult<String>> {
    final OwnAdHistory owner;

    OwnAdReportCallback(OwnAdHistory ins) {
        this.owner = ins;
    }

    @Override
    public void onSuccess(ResponseResult<String> responseResult) {
    }
}
