package com.selvatix.video.minecraft.ui.home;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;

/**
 * First load of the game list, posted 500 ms after the adapter is attached.
 */
class RecordLoadRunnable implements Runnable {

    final RecordFragment fragment;

    RecordLoadRunnable(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity() is read when the post runs, 500 ms later, not when it was queued.
        AdRepository.getInstance().requestRecordList(fragment.getActivity(), fragment.dataCallback);
    }
}
