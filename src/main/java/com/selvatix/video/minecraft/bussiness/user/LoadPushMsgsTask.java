package com.selvatix.video.minecraft.bussiness.user;

import com.selvatix.video.minecraft.bussiness.Task;
import com.selvatix.video.minecraft.bussiness.push.PushMsgManager;

/**
 * Returns whatever the push message manager's loadMsgs yields; the user field is kept but not
 * read here.
 */
class LoadPushMsgsTask implements Task {

	final UserManager user;

	LoadPushMsgsTask(final UserManager user) {
		this.user = user;
	}

	@Override
	public Object call() {
		// The result of loadMsgs is returned unchanged as Object. No thread switch happens here.
		return PushMsgManager.getInstance().loadMsgs();
	}

}
