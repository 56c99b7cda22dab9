/*
 * Casts each received value to String and hands it to handleValue; a non-null value that is not a
 * String makes the cast throw ClassCastException.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.webkit.ValueCallback;

class CreditValueCallback implements ValueCallback {

    final CreditActivity activity;

    CreditValueCallback(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object o) {
        handleValue((String) o);
    }

    public void handleValue(String s) {
    }
}
