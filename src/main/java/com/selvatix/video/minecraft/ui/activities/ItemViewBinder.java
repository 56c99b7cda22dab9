package com.selvatix.video.minecraft.ui.activities;

/**
 * The owner type of ItemHolder; nothing in the code binds item rows through it.
 */
interface ItemViewBinder {
}
