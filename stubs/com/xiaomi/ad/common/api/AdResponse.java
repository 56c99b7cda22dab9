package com.xiaomi.ad.common.api;

import org.json.JSONObject;

// Stand-in for the Xiaomi ad SDK's ad server answer: a status (0 is success) and the ad data.
public class AdResponse {
    public int mStatus;
    public Data mData;

    public AdResponse(JSONObject json) {
        mStatus = json.optInt("status", -1);
        JSONObject data = json.optJSONObject("data");
        mData = data != null ? new Data(data) : null;
    }

    public boolean isSuccessful() {
        return mStatus == 0;
    }

    public static class Data {
        private final JSONObject json;

        Data(JSONObject json) {
            this.json = json;
        }

        public JSONObject toJson() {
            return json;
        }
    }
}
