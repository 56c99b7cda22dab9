package com.selvatix.video.minecraft.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layout scale against the 720x1280 design: the side that fills the screen first sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterTest {

	private final float scale = ScreenAdapter.scale;

	@After
	public void tearDown() {
		ScreenAdapter.scale = scale;
	}

	/** 1080x2400: the width fills first, at 1.5. */
	@Test
	@Config(qualifiers = "w360dp-h800dp-port-xxhdpi")
	public void tallPhoneInPortraitIsScaledByWidth() {
		assertEquals(1.5f, ScreenAdapter.computeScale(RuntimeEnvironment.getApplication()), 0.01f);
	}

	/** 1080x1620: the height fills first, at 1.27. */
	@Test
	@Config(qualifiers = "w360dp-h540dp-port-xxhdpi")
	public void shortPhoneInPortraitIsScaledByHeight() {
		assertEquals(1620 / 1280f, ScreenAdapter.computeScale(RuntimeEnvironment.getApplication()), 0.01f);
	}
}
