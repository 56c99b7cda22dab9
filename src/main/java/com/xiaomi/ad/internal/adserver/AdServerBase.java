/*
 * Abstract ad service with three parts: request an ad, report a version (0 when unavailable), and
 * give the splash config for a slot.
 */
package com.xiaomi.ad.internal.adserver;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;

/**
 * 广告服务: 本地模块(LocalAdServer)或系统服务(RemoteAdServer)
 */
public abstract class AdServerBase {

    public abstract AdResponse requestAd(AdRequest adRequest);

    /**
     * 0 means the server is not available
     */
    public abstract int getVersion();

    public abstract String getSplashConfig(String slotId);
}
