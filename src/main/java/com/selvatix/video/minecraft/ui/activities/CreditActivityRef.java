/*
 * Holds a reference to a CreditActivity, set once at construction.
 */
package com.selvatix.video.minecraft.ui.activities;

class CreditActivityRef {

    final CreditActivity activity;

    CreditActivityRef(CreditActivity activity) {
        this.activity = activity;
    }
}
