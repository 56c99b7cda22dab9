package com.xiaomi.ad.common.pojo;

// Stand-in for the Xiaomi ad SDK's ad error, one per status code.
public class AdError {
    public static final AdError ERROR_UNKNOWN = new AdError(-1);
    public static final AdError ERROR_NO_AD = new AdError(1);
    public static final AdError ERROR_SDK_NOT_READY = new AdError(2);

    public final int code;

    private AdError(int code) {
        this.code = code;
    }

    public static AdError valueOf(int status) {
        if (status == ERROR_NO_AD.code) {
            return ERROR_NO_AD;
        }
        if (status == ERROR_SDK_NOT_READY.code) {
            return ERROR_SDK_NOT_READY;
        }
        return ERROR_UNKNOWN;
    }
}
