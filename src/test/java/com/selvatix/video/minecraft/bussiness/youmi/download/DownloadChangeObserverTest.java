package com.selvatix.video.minecraft.bussiness.youmi.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.selvatix.video.minecraft.bussiness.youmi.AdModel;
import com.selvatix.video.minecraft.utils.file.FileIo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App downloads of the ad SDK as the system's download manager reports them: progress and
 * completion reach the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadChangeObserverTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		// What a new process starts with: no manager yet and no store path set.
		for (String name : new String[] { "mInstance", "fileStoreDirPath" }) {
			// getDeclaredField reaches private static fields; the names must match exactly or
			// setUp throws NoSuchFieldException.
			Field field = AppDownloadManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/**
	 * A download the system runs, saved in the manager's list by an earlier process; the manager
	 * of this one reads it back.
	 */
	private AppDownloadManager restored(ShadowDownloadManager.ShadowRequest[] request) {
		DownloadManager system = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// The system's ID is cast to int because the saved map and the model take an int ID.
		int id = (int) system.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1:1/game.apk"))
				.setDestinationInExternalFilesDir(app, null, "game.apk"));
		request[0] = shadowOf(shadowOf(system).getRequest(id));
		AdModel model = new AdModel();
		model.setPn("com.example.game");
		model.setDownloadId(id);
		HashMap<Integer, AdModel> saved = new HashMap<Integer, AdModel>();
		saved.put(id, model);
		// Written under ymdownload in the cache dir, where the new manager is expected to read its
		// list back.
		FileIo.writeFile(saved, new File(app.getCacheDir(), "ymdownload").getPath(), "/download.txt", false, true);

		// Created after the file is written; setUp cleared any earlier instance, so this one reads
		// the file.
		AppDownloadManager manager = AppDownloadManager.getInstance(app);
		// The listener records only progress and success; every other event is ignored.
		manager.listenersList.add(new ApkDownloadListener() {
			public void onApkDownloadStart(AdModel model) {}
			public void onApkDownloadProgressUpdate(AdModel model, long receiveByteCount, long sumByteCount, int progress) {
				events.add("progress " + progress);
			}
			public void onApkDownloadSuccess(AdModel model) {
				events.add("success " + model.getPn());
			}
			public void onApkDownloadFailed(AdModel model) {}
			public void onApkInstallSuccess(AdModel model) {}
			public void onApkDownloadBeforeStart_FileLock(AdModel model) {}
			public void onApkDownloadStop(AdModel model) {}
		});
		return manager;
	}

	private static void change(AppDownloadManager manager, ShadowDownloadManager.ShadowRequest request) {
		// The URI ends in the download ID, in the form the system's download change notices use.
		new DownloadChangeObserver(manager).onChange(false,
				Uri.parse("content://downloads/my_downloads/" + request.getId()));
	}

	@Test
	public void progressOfALargeApkIsItsShare() {
		ShadowDownloadManager.ShadowRequest[] request = new ShadowDownloadManager.ShadowRequest[1];
		AppDownloadManager manager = restored(request);
		// As after a download started in this process.
		AppDownloadManager.getStoreDirPath();
		// The system's answer for a 60 MB download half done (the shadow's cursor gives its sizes
		// as longs only).
		manager.mDownloadManagerPro = new DownloadManagerPro(null) {
			@Override
			public int[] getBytesAndStatus(long downloadId) {
				// 30 000 000 of 60 000 000 bytes is 50%; 30 000 000 × 100 = 3 000 000 000 is more
				// than an int holds (2 147 483 647), so the share must come out without int
				// overflow.
				return new int[] { 30000000, 60000000, DownloadManager.STATUS_RUNNING };
			}
		};

		change(manager, request[0]);
		assertEquals("[progress 50]", events.toString());
	}

	@Test
	public void restoredDownloadIsFoundWhenItCompletes() {
		ShadowDownloadManager.ShadowRequest[] request = new ShadowDownloadManager.ShadowRequest[1];
		AppDownloadManager manager = restored(request);
		// Only the status changes here, so success is the only expected event.
		request[0].setStatus(DownloadManager.STATUS_SUCCESSFUL);

		change(manager, request[0]);
		assertEquals("[success com.example.game]", events.toString());
	}
}
