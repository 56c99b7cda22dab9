/*
 * Runnable that posts its held event on the shared EventPoster bus when run.
 */
package com.selvatix.video.minecraft.bussiness.event;

final class PostEventTask implements Runnable {
    final Event event;

    PostEventTask(Event event) {
        this.event = event;
    }

    public void run() {
        EventPoster.bus.post(event);
    }
}
