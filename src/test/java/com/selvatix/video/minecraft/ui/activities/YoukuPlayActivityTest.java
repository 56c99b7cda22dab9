/*
 * Checks that the play activity takes the video id from the "id" extra of the intent it is started
 * with and passes it to its player manager's media-player delegate. It does this on first setup
 * and again when a later intent reaches the running instance; each test reads the id back from the
 * delegate's videoInfo.
 */
package com.selvatix.video.minecraft.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Youku page that plays a downloaded video: opened as 我的下载 opens it, it hands the
 * download's video id to the Youku player.
 */
@RunWith(RobolectricTestRunner.class)
public class YoukuPlayActivityTest {

	@Test
	public void playsDownloadedVideoById() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoukuPlayActivity.class);
		intent.putExtra("id", "XMTc0MDA4");
		YoukuPlayActivity activity = Robolectric.buildActivity(YoukuPlayActivity.class, intent).setup().get();
		assertEquals("XMTc0MDA4", activity.playerManager.getMediaPlayerDelegate().videoInfo.vid);
	}

	@Test
	public void newIntentPlaysItsVideo() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoukuPlayActivity.class);
		intent.putExtra("id", "XMTc0MDA4");
		ActivityController<YoukuPlayActivity> controller = Robolectric.buildActivity(YoukuPlayActivity.class, intent).setup();
		// Copying the first intent keeps its component and changes only "id", so a match shows
		// that the new intent replaced the id set at creation.
		controller.newIntent(new Intent(intent).putExtra("id", "XMTc0MDA3"));
		assertEquals("XMTc0MDA3", controller.get().playerManager.getMediaPlayerDelegate().videoInfo.vid);
	}
}
