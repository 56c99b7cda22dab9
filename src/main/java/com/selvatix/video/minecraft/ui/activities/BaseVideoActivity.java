package com.selvatix.video.minecraft.ui.activities;

/**
 * Base of the video player page. It adds nothing to BaseActivity, whose context and comeFrom the
 * player uses.
 */
public class BaseVideoActivity extends BaseActivity {
}
