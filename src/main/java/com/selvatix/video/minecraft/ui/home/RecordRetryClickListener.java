/*
 * A retry either opens system settings or requests the game list again. The list result is handed
 * to the fragment's dataCallback, the same path as the first load.
 */
package com.selvatix.video.minecraft.ui.home;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.selvatix.video.minecraft.bussiness.ads.AdRepository;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

/**
 * Retry of the game list's error view; a tagged button opens system settings while there is
 * still no network.
 */
class RecordRetryClickListener implements View.OnClickListener {

    final RecordFragment fragment;

    RecordRetryClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Settings open only when the clicked view has a tag and there is no network. An untagged
        // view always retries, even offline, and a tagged one retries once online.
        if (v.getTag() != null && !ApkInstaller.isNetworkAvailable(fragment.getActivity())) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            fragment.startActivity(intent);
        } else {
            // hideError then showLoading swaps the error state for the loading state before the
            // request starts.
            fragment.stateView.hideError();
            fragment.stateView.showLoading();
            AdRepository.getInstance().requestRecordList(fragment.getActivity(), fragment.dataCallback);
        }
    }
}
