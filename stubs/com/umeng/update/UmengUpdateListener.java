package com.umeng.update;

// Stand-in for Umeng update's listener, which the app implements. Status 1 means no update.
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
