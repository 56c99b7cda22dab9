/*
 * Singleton entry point for blurred images: each call starts a new thread that runs BlurSaveTask,
 * which saves the blurred file and shows it only when given an activity and a view.
 */
package com.selvatix.video.minecraft.bussiness.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selvatix.video.minecraft.bussiness.BaseBusiness;

public class BlurredImageLoader extends BaseBusiness {

	private static BlurredImageLoader instance = new BlurredImageLoader();

	public static BlurredImageLoader getInstance() {
		return instance;
	}

	public void loadBlurImage(final Activity activity, final Bitmap bitmap, final String imageUrl,
			final ImageView imageView, final boolean forceUpdate) {
		// Without imageUrl there is no file name, so no thread is started.
		if (TextUtils.isEmpty(imageUrl))
			return;

		new Thread(new BlurSaveTask(this, imageUrl, forceUpdate, bitmap, activity, imageView)).start();
	}

	public void saveBlurImage(final Bitmap bitmap, final String imageUrl) {
		// Passing a null activity and a null view makes the task stop after saving.
		loadBlurImage(null, bitmap, imageUrl, null, false);
	}

}
