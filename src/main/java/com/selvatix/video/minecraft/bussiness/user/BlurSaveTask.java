/*
 * Background job that crops, blurs and saves a bitmap to a file named by imageUrl under the
 * "/user" directory, then, when an activity and a view are given, hands display to BlurDisplayTask
 * on the UI thread.
 */
package com.selvatix.video.minecraft.bussiness.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.utils.BitmapUtils;

import java.io.File;

class BlurSaveTask implements Runnable {
	final BlurredImageLoader owner;
	final String imageUrl;
	final boolean forceUpdate;
	final Bitmap bitmap;
	final Activity activity;
	final ImageView imageView;

	BlurSaveTask(BlurredImageLoader owner, String imageUrl, boolean forceUpdate, Bitmap bitmap,
			Activity activity, ImageView imageView) {
		this.owner = owner;
		this.imageUrl = imageUrl;
		this.forceUpdate = forceUpdate;
		this.bitmap = bitmap;
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		String path = DirectoryManager.getInstance().getPath("/user") + "/" + imageUrl;
		String savedMd5 = PreferenceStore.getInstance().getString("md5img");
		File imgFile = new File(path);
		// The file is rebuilt when it is missing, when forced, or when the stored "md5img" value
		// differs from imageUrl; otherwise the existing file is reused. The source must be wider
		// and taller than 40 px for the crop.
		if (!imgFile.exists() || forceUpdate || (imgFile.exists() && !savedMd5.equals(imageUrl))) {
			// crop a 20px border before processing
			Bitmap cropBitmap = Bitmap.createBitmap(bitmap, 20, 20, bitmap.getWidth() - 40,
					bitmap.getHeight() - 40);
			Bitmap blurBitmap = BitmapUtils.blur(cropBitmap, 100, false);
			if (blurBitmap != null) {
				BitmapUtils.saveToFile(blurBitmap, path);
			}
			if (blurBitmap != null)
				blurBitmap.recycle();
			if (cropBitmap != null)
				cropBitmap.recycle();
		}

		if (activity == null || imageView == null) {
			return;
		}

		// This is checked after the write, so a file saved just now is shown too; if nothing was
		// saved and no older file exists, nothing is displayed.
		if (imgFile.exists()) {
			activity.runOnUiThread(new BlurDisplayTask(this, path));
		}
	}
};
