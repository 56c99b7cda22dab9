/*
 * Horizontally scrolling strip of text-only tabs, with a bar painted beneath the selected tab.
 * setTabTitles fills an inner LinearLayout with one child per title: a TextView, plus a thin
 * divider after every tab but the last. It then highlights the first tab. onDraw places the bar
 * under the tab at selectedPosition and slides it toward the next tab as positionOffset goes from
 * 0 to 1, while setCurrentTab recolors the titles. Colors given to setTextColor and
 * setTextColorSelect must be set before setTabTitles, which applies them as the tabs are built.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

/**
 * 纯文本Tab页
 */
public class HsTabPagerIndicatorNoicon extends HorizontalScrollView {

    ViewPager pager;
    private Paint indicatorPaint;

    private int indicatorColor = 0xFFF35702;
    /**
     * Package-visible; within this class only onDraw reads them, to place the bar.
     */
    int selectedPosition = 0;
    float positionOffset = 0;

    private String[] titles;

    private int tabWidth = 0;
    private int sidePadding = (int) (24.0f * ScreenAdapter.scale);
    private int indicatorBottom = (int) (0.0f * ScreenAdapter.scale);
    private int textSize = (int) (30.0f * ScreenAdapter.scale);
    private int dividerWidth = (int) (2.0f * ScreenAdapter.scale);
    private int dividerHeight = (int) (36.0f * ScreenAdapter.scale);
    private Context context;
    private int scrollOffset;
    private int visibleTabCount;
    private int rightInset = 0;
    private int textColor = 0;
    private int selectedTextColor = 0;

    public HsTabPagerIndicatorNoicon(Context context) {
        this(context, null);
    }

    public HsTabPagerIndicatorNoicon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab container to at least the viewport width when the tabs are narrower.
        setFillViewport(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HsTabPagerIndicator);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        visibleTabCount = 3;
        // Tabs share the width from ApkInstaller.getScreenWidth minus both side paddings; with a
        // 1080 px screen and scale 1.0 that is 1080 - 48 = 1032 px.
        tabWidth = ApkInstaller.getScreenWidth(getContext()) - sidePadding * 2;

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        a.recycle();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorSelect(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTabTitles(String titles[]) {
        // Clearing first lets repeated calls replace the tabs instead of appending to them.
        tabContainer.removeAllViews();
        this.titles = titles;
        for (int i = 0, size = titles.length; i < size; i++) {
            LinearLayout tabLayout = new LinearLayout(getContext());
            tabLayout.setOrientation(LinearLayout.HORIZONTAL);
            // visibleTabCount is set to 3 in the constructor, so each tab gets tabWidth / 3, e.g.
            // 1032 / 3 = 344 px; the TextView takes 342 px and the 2 px divider the rest.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(tabWidth / (visibleTabCount > 0 ? visibleTabCount : (titles.length > 3 ? 4 : titles.length)), LayoutParams.MATCH_PARENT);
            tabLayout.setLayoutParams(frameLayoutParams);
            tabLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView tab = new TextView(getContext());
            FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(tabWidth / 3 - dividerWidth,
                    LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(linearLayoutParams);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // A color of 0 means none was set and falls back to the kyx_555555 resource, so fully
            // transparent black cannot be chosen.
            tab.setTextColor(textColor == 0 ? context.getResources().getColor(R.color.kyx_555555) : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tabLayout.addView(tab);
            if (i < (titles.length - 1)) {
                View divider = new View(getContext());
                divider.setLayoutParams(new FrameLayout.LayoutParams(dividerWidth, dividerHeight));
                divider.setBackgroundColor(context.getResources().getColor(R.color.kyx_ebebeb));
                tabLayout.addView(divider);
            }
            tabLayout.setOnClickListener(new TabClickListener(this));
            this.tabContainer.addView(tabLayout, i);
        }
        // titles must have at least one entry: with none, getChildAt(0) returns null and this line
        // throws.
        if (((LinearLayout) this.tabContainer.getChildAt(0)).getChildAt(0) instanceof TextView)
            highlightTab((TextView) ((LinearLayout) this.tabContainer.getChildAt(0)).getChildAt(0), 0);
    }

    ViewPager.OnPageChangeListener pageChangeListener;

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    LinearLayout tabContainer;

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (this.pager != null) {
            this.pager.setOnPageChangeListener(new PagerIndicatorListener(this));
        }
    }

    /**
     * Out-of-range positions are ignored. The scroll target is the tab's left edge plus the
     * offset, less scrollOffset; only the first tab at offset 0 scrolls to its left edge exactly.
     */
    void scrollToTab(int tabPosition, int positionOffset) {
        final int tabCount = tabContainer.getChildCount();
        if (tabCount == 0 || tabPosition < 0 || tabPosition >= tabCount) {
            return;
        }

        View tabView = tabContainer.getChildAt(tabPosition);
        if (tabView != null) {
            int newScrollX = tabView.getLeft() + positionOffset;
            if (tabPosition > 0 || positionOffset > 0) {
                newScrollX -= scrollOffset;
            }

            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Every tab is first reset to the normal color, so only v keeps the selected color, which is
     * white when none was set.
     */
    private void highlightTab(TextView v, int index) {
        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            if (tabContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout view = (LinearLayout) tabContainer.getChildAt(i);
                if (view.getChildAt(0) instanceof TextView) {
                    resetTabColor((TextView) view.getChildAt(0), i);
                }
            }
        }
        v.setTextColor(selectedTextColor == 0 ? 0xFFFFFFFF : selectedTextColor);
    }

    private void resetTabColor(TextView v, int index) {
        v.setTextColor(textColor == 0 ? context.getResources().getColor(R.color.kyx_555555) : textColor);
    }

    public void setCurrentTab(int index) {
        // Only the upper bound is checked, so index must not be negative. Only title colors
        // change; selectedPosition and the scroll position are left as they are.
        if (index <= this.tabContainer.getChildCount() - 1) {
            if (((LinearLayout) this.tabContainer.getChildAt(index)).getChildAt(0) instanceof TextView) {
                highlightTab((TextView) ((LinearLayout) this.tabContainer.getChildAt(index)).getChildAt(0), 0);
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before titles are set or when there are none.
        if (isInEditMode() || titles == null || titles.length == 0) return;
        final int height = getHeight();
        indicatorPaint.setColor(indicatorColor);
        View currentTab = tabContainer.getChildAt(selectedPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // Linear interpolation between the current and next tab: with tabs at 0-344 and 344-688
        // and an offset of 0.25, left = 0.25*344 + 0.75*0 = 86 and right = 0.25*688 + 0.75*344 =
        // 430.
        if (positionOffset > 0 && selectedPosition < titles.length - 1) {
            View nextTab = tabContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }
        // A negative inset is clamped to 0 so the bar never extends past the right edge of the
        // interpolated span.
        if (rightInset < 0) {
            rightInset = 0;
        }
        canvas.drawRect(lineLeft, height - indicatorBottom, lineRight - rightInset, height, indicatorPaint);

    }

}
