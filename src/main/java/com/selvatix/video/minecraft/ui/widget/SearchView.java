/*
 * Search bar with a text field, a clear button, a cancel button and a popup that switches the
 * search type between video (1) and host (2). doSearch trims the keyword and ignores it if empty.
 * Otherwise it passes the keyword to SearchHistory.addHistory, calls SystemUtils.hideKeyboard and
 * hands the keyword and type to the SearchListener. Key and text-change helpers are attached to
 * the field in initViews. The hosting Context must be an Activity, because hideKeyboard is called
 * with a cast to one.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.prefs.SearchHistory;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.SystemUtils;
import com.selvatix.video.tiantiankupao.R;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private EditText searchEdit;
    private SearchListener searchListener;

    private TextView searchTypeView;
    private PopupWindow typePopup;

    /**
     * 1 for video, 2 for host; only the popup choices change it, and the value is passed unchanged
     * to onSearch.
     */
    private int searchType = 1;//搜索类型

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SearchView(Context context) {
        this(context, null, 0);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_view, this);

        searchEdit = (EditText) findViewById(R.id.etSearchContent);
        searchTypeView = (TextView) findViewById(R.id.tvSearchType);
        searchTypeView.setOnClickListener(this);
        clearButton = (LinearLayout) findViewById(R.id.ibClearBtn);
        clearButton.setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        initTypePopup();
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void setOnSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    /**
     * Package-visible so helpers in this package can trigger a search. Whitespace-only input trims
     * to empty and does nothing: no history entry, no listener call.
     */
    final void doSearch() {
        String keyword = getKeyword().trim();
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistory.getPrefs().addHistory(keyword);
            SystemUtils.hideKeyboard((Activity) getContext());
            if (searchListener != null) {
                searchListener.onSearch(keyword, searchType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSearchType:
                showTypePopup(v);
                break;
            case R.id.tvVideo:
                typePopup.dismiss();
                searchTypeView.setText(R.string.video);
                searchType = 1;
                break;
            case R.id.tvUser:
                typePopup.dismiss();
                searchTypeView.setText(R.string.host);
                searchType = 2;
                break;
            case R.id.ibClearBtn:
                // Clearing only empties the field; no search is run.
                searchEdit.setText("");
                break;
            // Without a listener the cancel tap does nothing, not even the keyboard call.
            case R.id.tvCancel:
                if (searchListener != null) {
                    SystemUtils.hideKeyboard((Activity) getContext());
                    searchListener.onBack();
                }
                break;
        }
    }

    public void setKeyword(String keyword) {
        searchEdit.setText(keyword);
    }

    public void setKeywordAndSearch(String keyword) {
        searchEdit.setText(keyword);
        // Runs the same checks as a typed search, so an empty keyword only fills the field.
        doSearch();
    }

    private void initTypePopup() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.search_switch_type_view, null);
        ScreenAdapter.scaleViewHierarchy(popupView);
        popupView.findViewById(R.id.tvVideo).setOnClickListener(this);
        popupView.findViewById(R.id.tvUser).setOnClickListener(this);
        // Inflated with no parent, so the popup's size comes from the width of 190 through
        // ScreenAdapter.scaleInt and a wrap-content height.
        typePopup = new PopupWindow(popupView, ScreenAdapter.scaleInt(190), LayoutParams.WRAP_CONTENT);
        typePopup.setFocusable(true);
        typePopup.setOutsideTouchable(true);
        // A background drawable is set so that, with outside touches enabled, a tap outside the
        // popup dismisses it; focusable lets it take key events such as back.
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.update();
    }

    private void showTypePopup(View view) {
        int xy[] = new int[2];
        // xy receives the label's on-screen position, and the y offset of its top plus its height
        // places the popup just below it.
        searchTypeView.getLocationOnScreen(xy);
        typePopup.showAsDropDown(view);
        typePopup.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, 10, xy[1] + searchTypeView.getHeight());
    }

     LinearLayout clearButton;

    public void focusInput() {
        searchEdit.requestFocus();
        // Moves the cursor to the end of any existing text before the keyboard is requested.
        searchEdit.setSelection(getKeyword().length());
        SystemUtils.showKeyboard(searchEdit);
    }

}
