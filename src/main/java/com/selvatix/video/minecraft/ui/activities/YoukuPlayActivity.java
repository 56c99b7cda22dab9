/*
 * Hosts the Youku player. onCreate builds a LocalYoukuPlayerManager, sizes the player view for
 * small and full screen, and initializes the view with the manager. Each lifecycle callback calls
 * the superclass first and then forwards to the manager, and search requests are answered by the
 * manager. A new intent replaces the current one and plays the video named by its "id" extra.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.selvatix.video.tiantiankupao.R;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

/**
 * 优酷视频播放界面
 * 
 */
public class YoukuPlayActivity extends BaseActivity {

	YoukuBasePlayerManager playerManager;

	private YoukuPlayerView playerView;

	YoukuPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youku_play_page);
		initPlayer();
	}

	private void initPlayer() {
		playerManager = new LocalYoukuPlayerManager(this, this);
		playerManager.onCreate();
		playerView = (YoukuPlayerView) findViewById(R.id.full_holder);
		// Small screen fills the width at content height; full screen fills both width and height.
		playerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		playerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		playerView.initialize(playerManager);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		playerManager.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		playerManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerManager.onResume();
	}

	@Override
	public boolean onSearchRequested() {
		return playerManager.onSearchRequested();
	}

	@Override
	protected void onStart() {
		super.onStart();
		playerManager.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		playerManager.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the launching one, so its "id" extra is played.
		setIntent(intent);
		player.playLocalVideo(getIntent()
				.getStringExtra("id"));
	}

}
