package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

/**
 * 获取GPU信息: a small GLSurfaceView is added to the root; its GlRenderer stores the GPU string
 * when the surface is created and then has the view taken away again.
 */
public class GpuInfoDetector {

	public static void detect(ViewGroup root, Activity activity) {
		GLSurfaceView surfaceView = new GLSurfaceView(activity);
		surfaceView.setRenderer(new GlRenderer(activity, root, surfaceView));
		// The 1x1 size keeps the probe out of sight. The GL surface, and with it the GPU string,
		// only comes once the view is attached.
		root.addView(surfaceView, new ViewGroup.LayoutParams(1, 1));
	}
}
