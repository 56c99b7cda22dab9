package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.youku.player.base.YoukuBasePlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The Youku page that plays a downloaded video.
 */
@RunWith(RobolectricTestRunner.class)
public class YoukuPlayActivityTest {

	@Test
	public void playsDownloadedVideoById() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoukuPlayActivity.class);
		intent.putExtra("id", "XMTYouku2");
		YoukuPlayActivity activity = Robolectric.buildActivity(YoukuPlayActivity.class, intent).setup().get();
		Field manager = YoukuPlayActivity.class.getDeclaredField("playerManager");
		manager.setAccessible(true);
		assertEquals("XMTYouku2",
				((YoukuBasePlayerManager) manager.get(activity)).getMediaPlayerDelegate().videoInfo.vid);
	}
}
