/*
 * Thread that counts down the verification-code wait for GetVerifyActivity. Once a second it posts
 * message 3 with the seconds left in arg1 to the activity's handler, and it posts message 1 once
 * the count reaches zero.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Message;

public class CodeCountDownTimer extends Thread {
	
	final GetVerifyActivity activity;

	int secondsLeft = 0;

	private boolean cancelled = false;

	public CodeCountDownTimer(GetVerifyActivity activity) {
		this.activity = activity;
	}

	public void setSeconds(int seconds) {
		secondsLeft = seconds;
	}

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		// If zero seconds are set before the thread starts, the loop never runs and message 1 is
		// never sent.
		while (secondsLeft > 0 && !cancelled) {
			try {
				Message msg = new Message();
				msg.what = 3;
				msg.arg1 = secondsLeft;
				activity.handler.sendMessage(msg);
				secondsLeft--;

				// Sleep for 1000 ms
				Thread.sleep(1000);
				if (secondsLeft == 0) {
					activity.handler.sendEmptyMessage(1);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
