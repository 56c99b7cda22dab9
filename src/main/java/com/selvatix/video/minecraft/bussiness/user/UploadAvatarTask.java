/*
 * Uploads a user's avatar as a task. It builds the update-picture endpoint address, sends the
 * user's token and account number as form fields, and puts the avatar value under the file-field
 * key usericon. It returns the upload's string response.
 */
package com.selvatix.video.minecraft.bussiness.user;

import com.selvatix.video.minecraft.MinecraftMobileApplication;
import com.selvatix.video.minecraft.bussiness.Task;
import com.selvatix.video.minecraft.utils.HttpUploader;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class UploadAvatarTask implements Task {

	final UserManager user;
	final String avatarUrl;

	UploadAvatarTask(UserManager user, String avatarUrl) {
		this.user = user;
		this.avatarUrl = avatarUrl;
	}

	@Override
	public Object call() {
		String url = UrlBuilder.build(
				MinecraftMobileApplication.appContext,
				ApiUrls.getUpdateUserPictureUrl(), null);

		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> fileParams = new HashMap<String, String>();

		// Both values are read from the UserManager when the task runs, not when it is
		// constructed, so they reflect the user's current token and account.
		params.put("token", user.getToken());
		params.put("phonenumber", user.getAccountNumber());
		fileParams.put("usericon", avatarUrl);

		String result = null;
		try {
			result = HttpUploader.upload(url, params, fileParams);
		} catch (Exception e) {
			// a failed upload yields a null result
		}
		return result;
	}
}
