package com.selvatix.video.minecraft.bussiness.user;

import com.selvatix.video.minecraft.bussiness.Task;
import com.selvatix.video.minecraft.bussiness.push.PushMsgManager;

/**
 * Despite the name, this task returns whatever the push message manager's loadMsgs yields; the
 * user field is kept but not read here.
 */
class FetchUserTask implements Task {

	final UserManager user;

	FetchUserTask(final UserManager user) {
		this.user = user;
	}

	@Override
	public Object call() {
		return PushMsgManager.getInstance().loadMsgs();
	}

}
