package com.selvatix.video.minecraft.ui.home;

/**
 * First load of a rank list, posted 500 ms after the view is made.
 */
class RankSecondLoadRunnable implements Runnable {

    final RankSecondFragment fragment;

    RankSecondLoadRunnable(RankSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The parameters are built when this runs, not when it is posted.
        fragment.loader.refresh(fragment.buildParams());
    }
}
