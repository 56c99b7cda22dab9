/*
 * Runnable that wipes the history list and its file through HistoryManager.deleteFile, run on the
 * manager's executor.
 */
package com.selvatix.video.minecraft.bussiness.history;

class ClearHistoryTask implements Runnable {
    final HistoryManager manager;

    ClearHistoryTask(HistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.deleteFile();
    }
}
