package com.xiaomi.ad.common.api;

import org.json.JSONException;
import org.json.JSONObject;

// Stand-in for the Xiaomi ad SDK's ad request, sent to the ad server as JSON.
public class AdRequest {
    public final String slotId;

    public AdRequest(String slotId) {
        this.slotId = slotId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("slotId", slotId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public String toJsonString() {
        return toJson().toString();
    }
}
