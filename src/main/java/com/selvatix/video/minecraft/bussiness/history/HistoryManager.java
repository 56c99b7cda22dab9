/*
 * Keeps a most-recent-first list of up to 20 KyxItem entries in memory, mirrored as JSON to
 * history.txt in a cache directory. The singleton's constructor loads the file synchronously.
 * After that, add and clear change the in-memory list at once and queue SaveHistoryTask or
 * ClearHistoryTask on a single-thread executor, so disk work runs off the caller's thread in
 * submission order. Each save gets its own copy of the list. getItems re-sorts the live list by
 * save time and hands it out directly, so callers share it with the manager.
 */
package com.selvatix.video.minecraft.bussiness.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvatix.video.minecraft.beans.KyxItem;
import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.file.FileIo;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HistoryManager {
    /**
     * Built at class load, so the history file is read the first time HistoryManager is used.
     */
    private static HistoryManager instance = new HistoryManager();

    private final String fileName = "/history.txt";
    /**
     * Cap on stored items; add trims the last entry before inserting once this is reached.
     */
    private final int maxSize = 20;
    private LinkedList<KyxItem> items;
    /**
     * Field initializers run before the constructor body, so cacheDir is already set when init
     * reads the file.
     */
    final String cacheDir = DirectoryManager.getInstance().getPath(
            "/cache/history");

    private HistoryManager() {
        init();
    }

    public static HistoryManager getInstance() {
        return instance;
    }

    /**
     * A single thread keeps saves and deletes in queue order, so a clear queued after an add
     * removes the file that add wrote.
     */
    private ExecutorService executor;

    private void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        if (items == null) {
            items = new LinkedList<KyxItem>();
        }
        // A missing, empty or unreadable file yields null, and the list starts empty.
        LinkedList<KyxItem> cacheItems = loadItems();
        if (cacheItems != null) {
            items.addAll(cacheItems);
        }
    }

    /**
     * Moves an equal existing item to the front instead of duplicating it. Example: with 20 items
     * and a new one, the last is dropped and the new one added, leaving 20; re-adding a present
     * item removes it first, so 19 remain and nothing is trimmed.
     */
    public void add(KyxItem item) {
        if (items.contains(item)) {
            items.remove(item);
        }

        if (items.size() >= maxSize) {
            items.removeLast();
        }
        items.addFirst(item);
        // Snapshot handed to the background save, so later changes to items can't interleave with
        // the write and the task may clear it freely.
        LinkedList<KyxItem> fixList = new LinkedList<KyxItem>();
        fixList.addAll(items);
        executor.execute(new SaveHistoryTask(this, fixList));
    }

    /**
     * Returns null rather than an empty list when there is no history; otherwise sorts in place
     * and returns the live list, not a copy.
     */
    public List<KyxItem> getItems() {
        if (items.size() == 0) {
            return null;
        } else {
            sortItems();
            return items;
        }
    }

    public void sortItems() {
        Collections.sort(items, new SaveTimeComparator(this));
    }

    /**
     * The list is emptied now; the file is deleted later on the executor, where deleteFile clears
     * the list again.
     */
    public void clear() {
        items.clear();
        executor.execute(new ClearHistoryTask(this));
    }

    /**
     * Returns 1 or 0 rather than a boolean, using KyxItem.equals.
     */
    public int contains(KyxItem item) {
        return items.contains(item) ? 1 : 0;
    }

    /**
     * Returns the stored instance rather than the argument, so callers get its saved fields; null
     * when absent.
     */
    public KyxItem findItem(KyxItem item) {
        for (KyxItem myItem : items) {
            if (myItem.equals(item)) {
                return myItem;
            }
        }
        return null;
    }

    private LinkedList<KyxItem> loadItems() {
        String filePath = cacheDir + fileName;
        // The cast holds because the type token asks Gson for a LinkedList.
        return (LinkedList<KyxItem>) readFile(filePath);
    }

    final void deleteFile() {
        items.clear();
        File file = new File(cacheDir, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null when the file is missing or blank; an IOException is printed and any other
     * Throwable swallowed, both also giving null.
     */
    @SuppressWarnings("unchecked")
    private List<KyxItem> readFile(String filePath) {
        List<KyxItem> info = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                String result = FileIo.readFile(filePath);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    info = gson.fromJson(result, new HistoryTypeToken(this)
                            .getType());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("从本地获取封装对象错误" + e.getMessage());
        } catch (Throwable e) {
        }
        return info;
    }
}
