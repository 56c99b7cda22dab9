/*
 * Run on the UI thread by BlurSaveTask, this decodes the saved blurred file and shows it in that
 * task's ImageView; a failed decode gives a null bitmap, which clears the view.
 */
package com.selvatix.video.minecraft.bussiness.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class BlurDisplayTask implements Runnable {
	final BlurSaveTask saveTask;
	final String filePath;

	BlurDisplayTask(BlurSaveTask saveTask, String filePath) {
		this.saveTask = saveTask;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		saveTask.imageView.setImageBitmap(bitmap);
	}
};
