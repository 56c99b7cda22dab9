package com.selvatix.video.minecraft.ui.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * The search key of the keyboard (enter) starts the search of the SearchView.
 */
class SearchKeyListener implements View.OnKeyListener {
    final SearchView searchView;

    SearchKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN triggers, so one press searches once; the key up falls through
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            searchView.doSearch();
            return true;
        }
        return false;
    }
}
