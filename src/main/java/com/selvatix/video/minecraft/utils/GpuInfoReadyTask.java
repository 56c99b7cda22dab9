package com.selvatix.video.minecraft.utils;

/**
 * The GPU string is stored: the probe view leaves the container, so it is read only once.
 */
class GpuInfoReadyTask implements Runnable {

	final GlRenderer renderer;

	GpuInfoReadyTask(GlRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void run() {
		// A Runnable, because only the main thread may change the view tree. Detaching the view
		// also stops its render thread.
		renderer.container.removeView(renderer.surfaceView);
	}
}
