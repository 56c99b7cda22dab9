/*
 * Background job that writes one snapshot of history to history.txt under the manager's cache
 * directory, then empties that snapshot, which HistoryManager created for this task alone.
 */
package com.selvatix.video.minecraft.bussiness.history;

import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.utils.file.FileIo;

import java.util.LinkedList;

class SaveHistoryTask implements Runnable {
    final HistoryManager manager;
    final LinkedList<KyxItem> list;

    SaveHistoryTask(HistoryManager manager, LinkedList<KyxItem> list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void run() {
        // This file name must match HistoryManager's fileName, or loads and deletes would touch a
        // different file.
        FileIo.writeFile(list, manager.cacheDir, "/history.txt",
                false, false);
        list.clear();
    }

}
