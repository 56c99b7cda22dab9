/*
 * Receives the result of a push-message manager initialisation, casts it to Boolean and logs it at
 * debug level; a null result throws on unboxing.
 */
package com.selvatix.video.minecraft.bussiness.user;

import com.selvatix.video.minecraft.bussiness.ResultCallback;
import com.selvatix.video.minecraft.utils.Logger2;

class JPushInitCallback implements ResultCallback {

	final UserManager user;

	JPushInitCallback(final UserManager user) {
		this.user = user;
	}

	@Override
	public void onResult(Object aResult) {
		Boolean result = (Boolean) aResult;
		Logger2.logDebug("JPushMsgManager-init-read   success: %b", result.booleanValue());
	}
}
