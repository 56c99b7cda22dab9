/*
 * Orders history items newest first by comparing save times in reverse; HistoryManager.sortItems
 * uses it to sort its live list in place.
 */
package com.selvatix.video.minecraft.bussiness.history;

import com.selvatix.video.minecraft.beans.KyxItem;

import java.util.Comparator;

class SaveTimeComparator implements Comparator<KyxItem> {
    final HistoryManager manager;

    SaveTimeComparator(HistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(KyxItem lhs, KyxItem rhs) {
        return compareSaveTime(lhs, rhs);
    }

    public int compareSaveTime(KyxItem user1, KyxItem user2) {
        Long time1 = user1.getSaveTime();
        Long time2 = user2.getSaveTime();
        // The arguments are swapped to sort descending: times 100 and 200 give 200 compareTo 100,
        // a positive result, so the item saved at 200 comes first.
        return Long.valueOf(time2).compareTo(time1);

    }
}
