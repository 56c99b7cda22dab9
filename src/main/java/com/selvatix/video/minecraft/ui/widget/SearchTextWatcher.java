package com.selvatix.video.minecraft.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the SearchView only while the keyword field has text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchView searchView;

    SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextWatcher also fires for setText, so clearing the field in code hides the button as
        // well.
        searchView.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
