/*
 * A background thread that counts down seconds for RegisterActivity and reports each tick through
 * the activity's timerHandler. setCountdown must be called before start, because run exits at once
 * while secondsLeft is 0. setCountdown also sets the activity's countdownRunning flag, which the
 * loop clears after the last tick.
 */
package com.selvatix.video.minecraft.ui.activities;

import android.os.Message;

public class CountdownThread extends Thread {
    final RegisterActivity activity;
    int secondsLeft = 0;
    private volatile boolean cancelled = false;

    public CountdownThread(RegisterActivity activity) {
        this.activity = activity;
    }

    // 初始化验证码的读秒
    public void setCountdown(int countdown) {
        secondsLeft = countdown;
        // countdownRunning stays true until the count reaches 0.
        activity.countdownRunning = true;
    }

    public void cancel() {
        // The loop stops before its next tick; countdownRunning is left unchanged.
        cancelled = true;
    }

    // secondsLeft为读秒的秒数，每秒通过Handler发送一次Message
    @Override
    public void run() {
        while (secondsLeft > 0 && !cancelled) {
            try {
                Message msg = new Message();
                // Message 3 carries the seconds still left. A countdown of 3 posts 3, 2 and 1 one
                // second apart, then message 1 after the final sleep.
                msg.what = 3;
                msg.arg1 = secondsLeft;
                activity.timerHandler.sendMessage(msg);

                secondsLeft--;
                Thread.sleep(1000L);
                // 读秒结束后发起一个Message消息，便于在主线程中处理
                if (secondsLeft == 0) {
                    activity.timerHandler.sendEmptyMessage(1);
                    activity.countdownRunning = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
