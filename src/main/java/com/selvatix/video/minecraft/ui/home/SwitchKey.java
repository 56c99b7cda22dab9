package com.selvatix.video.minecraft.ui.home;

/**
 * The two switches of the mine tab: hot push ("hotput") and playback on mobile data ("2G/3G/4G").
 */
enum SwitchKey {
    /**
     * ordinal() follows this order: HOT_PUT is 0, NET_WORK is 1.
     */
    HOT_PUT, NET_WORK
}
