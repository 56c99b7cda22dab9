/*
 * Receives Umeng update-check results for MineFragment, rewrites its three version TextViews, and
 * stores the "update" and "updateinfo" preferences that initViews reads the next time the view is
 * created. It is installed only from a click on the version row, after initViews has set those
 * fields. Status 0 shows the can-update texts with the new version, statuses 1 and 3 restore the
 * current-version texts, and 1 also shows a toast.
 */
package com.selvatix.video.minecraft.ui.home;

import android.annotation.SuppressLint;

import com.selvatix.video.minecraft.bussiness.preferences.PreferenceStore;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class VersionUpdateListener implements UmengUpdateListener {

    final MineFragment fragment;

    VersionUpdateListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            // The stored flag comes from updateInfo.hasUpdate, but the rows switch to the
            // can-update texts whatever that flag holds.
            case 0: // has update
                PreferenceStore.getInstance().setString("updateinfo", updateInfo.version);
                PreferenceStore.getInstance().setBoolean("update", Boolean.valueOf(updateInfo.hasUpdate));

                fragment.versionStateView.setText(R.string.can_update_version);
                fragment.versionNumView.setText(fragment.getString(R.string.new_version) + fragment.currentVersion);
                fragment.newVersionNumView.setText(fragment.getString(R.string.arrow) + updateInfo.version);
                break;
            // Statuses 1 and 3 set the same rows and flag; only status 1 shows the newest-version
            // toast.
            case 1: // has no update
                ToastUtils2.showToast(R.string.kyx_newest_version);

                fragment.versionStateView.setText(R.string.version_new);
                fragment.versionNumView.setText(fragment.getString(R.string.version_name) + fragment.currentVersion);
                fragment.newVersionNumView.setText(fragment.getString(R.string.space));
                PreferenceStore.getInstance().setBoolean("update", Boolean.valueOf(false));
                break;
            case 3:
                fragment.versionStateView.setText(R.string.version_new);
                fragment.versionNumView.setText(fragment.getString(R.string.version_name) + fragment.currentVersion);
                fragment.newVersionNumView.setText(fragment.getString(R.string.space));
                PreferenceStore.getInstance().setBoolean("update", Boolean.valueOf(false));
                break;
            // Any other status leaves both the rows and the preferences unchanged.
            default:
                break;
        }
    }
}
