/*
 * Renderer used to read the device's GPU description from a GL context. When the surface is
 * created, it joins the GL_RENDERER and GL_VENDOR strings with "@" and stores the result in
 * ApkInstaller.gpuInfo and in PreferenceStore under "gpu_info". It then posts GpuInfoReadyTask to
 * the UI thread, because renderer callbacks run on the GL thread. Each frame only clears the
 * surface to a random colour chosen at creation.
 */
package com.selvatix.video.minecraft.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GlRenderer implements GLSurfaceView.Renderer {

	Random random = new Random();
	Activity activity;
	ViewGroup container;
	GLSurfaceView surfaceView;

	public GlRenderer(Activity context, ViewGroup container,
			GLSurfaceView surfaceView) {
		this.activity = context;
		this.container = container;
		this.surfaceView = surfaceView;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(random.nextFloat(), random.nextFloat(),
				random.nextFloat(), 1.0f);
		final String gpu = gl.glGetString(GL10.GL_RENDERER) + "@"
				+ gl.glGetString(GL10.GL_VENDOR);
		ApkInstaller.gpuInfo = gpu;
		PreferenceStore.getInstance().setString("gpu_info", gpu);
		Logger2.logDebug("gpu %s", gpu);
		activity.runOnUiThread(new GpuInfoReadyTask(this));
	}

}
