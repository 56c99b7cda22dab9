/*
 * Gson type token for LinkedList<KyxItem>, so reading history.txt keeps both the element type and
 * the list class.
 */
package com.selvatix.video.minecraft.bussiness.history;

import com.google.gson.reflect.TypeToken;
import com.selvatix.video.minecraft.beans.KyxItem;

import java.util.LinkedList;

class HistoryTypeToken extends TypeToken<LinkedList<KyxItem>> {
    final HistoryManager manager;

    HistoryTypeToken(HistoryManager manager) {
        super();
        this.manager = manager;
    }

}
