package com.selvatix.video.minecraft.utils;

import android.text.TextUtils;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;

import java.util.UUID;

/**
 * The id of this install that the points wall and the offer SDKs know the user by.
 */
public class UserUtils {

    /**
     * Made once and kept in the preferences under "uuid".
     */
    public static String getUuid() {
        String uuid = PreferenceStore.getInstance().getString("uuid", "");
        // Empty means no id is stored yet. A new random id is saved, so later calls return the
        // same one.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceStore.getInstance().setString("uuid", uuid);
        }
        return uuid;
    }
}
