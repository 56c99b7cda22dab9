/*
 * Horizontally scrolling tab strip for a ViewPager. setTabTitles builds one vertical LinearLayout
 * per title inside a single horizontal container, each given an equal share of the screen width,
 * and tapping a tab moves the pager to that tab's index. When ads are enabled, tab 2 becomes an
 * image-only record button, and the five-entry record icon arrays replace the four-entry ones.
 * selectTab repaints icons and text colours so only the chosen tab looks selected, and onDraw
 * paints a coloured bar under the current tab, sliding it toward the next tab as positionOffset
 * grows. Colour and icon settings must be set before setTabTitles, because tabs read them when
 * they are built.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

public class HsTabPagerIndicator extends HorizontalScrollView {

    private String[] titles;
    /**
     * Indexed by tab position, so there can be at most four tabs without ads and five with them;
     * the record arrays add a fifth entry for the middle record tab.
     */
    private int[] normalIcons = new int[]{R.drawable.icon_home_def, R.drawable.icon_rank_def, R.drawable.icon_teacher_def, R.drawable.icon_individual_def};
    private int[] selectedIcons = new int[]{R.drawable.icon_home_select, R.drawable.icon_rank_select, R.drawable.icon_teacher_select, R.drawable.icon_individual_select};
    private int[] normalRecordIcons = new int[]{R.drawable.icon_home_def, R.drawable.icon_rank_def, R.drawable.record_def_icon, R.drawable.icon_teacher_def, R.drawable.icon_individual_def};
    private int[] selectedRecordIcons = new int[]{R.drawable.icon_home_select, R.drawable.icon_rank_select, R.drawable.record_select_icon, R.drawable.icon_teacher_select, R.drawable.icon_individual_select};

    ViewPager viewPager;
    /**
     * Sole child of this scroll view; holds one LinearLayout per tab, and a tab's index here is
     * its pager page.
     */
    LinearLayout tabContainer;

    private Paint paint;
    private int indicatorColor = 0xFFF35702;

    ViewPager.OnPageChangeListener pageListener;

    /**
     * Page, and fraction toward the next page, that onDraw uses; this class only reads them.
     */
    int currentPosition = 0;
    float positionOffset = 0.f;

    /**
     * Screen width minus sidePadding on both sides; each tab gets this divided by the visible tab
     * count. E.g. with scale 1 on a 1080 px screen, 1080 - 48 = 1032, so four tabs are 258 px
     * each.
     */
    private int availableWidth = 0;// 总长度
    /**
     * From the hsTabVisibleCount attribute, defaulting to 5 with ads and 4 without; a value of 0
     * or less makes tab width use the title count, capped at 4.
     */
    private int visibleTabCount;
    private int tabOffset;
    private int sidePadding = (int) (24f * ScreenAdapter.scale);
    //以下是调整间距
    private int indicatorBottomMargin = (int) (0f * ScreenAdapter.scale); // 选中tab的下划线间距 调整此值
    private int textSize = (int) (24f * ScreenAdapter.scale); //tab的字体大小
    /**
     * Shortens the bar from the right; onDraw resets negative values to 0.
     */
    private int indicatorRightInset = 0; //调整选中tab的下划线的右间距
    private int topSpacerHeight = (int) (6f * ScreenAdapter.scale); //图标的间距 上
    private int bottomSpacerHeight = (int) (4f * ScreenAdapter.scale); //图标的间距 下
    private int iconWidth = (int) (49f * ScreenAdapter.scale); //图标的宽
    private int iconHeight = (int) (40f * ScreenAdapter.scale); //图标的高
    private int recordWidth = (int) (104f * ScreenAdapter.scale); //录制按钮背景的宽
    private int recordHeight = (int) (82f * ScreenAdapter.scale); //录制按钮背景的高
    private int recordIconWidth = (int) (56f * ScreenAdapter.scale); //录制图标的宽
    private int recordIconHeight = (int) (32f * ScreenAdapter.scale); //录制图标的高
    /**
     * 0 means use the kyx_555555 colour resource; it also makes tab text wrap its content instead
     * of taking the full tab width.
     */
    private int textColor = 0;// 颜色
    /**
     * 0 means white (0xFFFFFFFF) for the selected tab's text.
     */
    private int textColorSelect = 0;// 颜色

    private boolean iconVisible = true;//图标显示控制

    private Context context;

    public HsTabPagerIndicator(Context context) {
        this(context, null);
    }

    public HsTabPagerIndicator(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the container to at least the scroll view's width, so tabs
        // narrower than the screen still fill it.
        setFillViewport(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HsTabPagerIndicator);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 可见tab数量
        if (AppConfig.adsEnabled) {
            visibleTabCount = a.getInteger(R.styleable.HsTabPagerIndicator_hsTabVisibleCount, 5);
        } else {
            visibleTabCount = a.getInteger(R.styleable.HsTabPagerIndicator_hsTabVisibleCount, 4);
        }

        // Measured once from the screen, not from this view's own width, so tab sizes ignore any
        // margins the parent gives the strip.
        availableWidth = ApkInstaller.getScreenWidth(getContext()) - sidePadding * 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        a.recycle();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorSelect(int textColorSelect) {
        this.textColorSelect = textColorSelect;
    }

    // 是否显示图标
    public void setIconVisible(boolean visible) {
        iconVisible = visible;
    }

    /**
     * Rebuilds every tab. Child layout of a normal tab with icons is spacer(0), icon(1),
     * spacer(2), text(3), and without icons text(0); the selection code looks views up by these
     * indexes, so icons are shown or hidden before the tabs are built.
     */
    public void setTabTitles(String[] titles) {

        tabContainer.removeAllViews();

        this.titles = titles;
        for (int i = 0; i < titles.length; i++) {
            LinearLayout frame = new LinearLayout(getContext());
            frame.setOrientation(LinearLayout.VERTICAL);
            // Tab width is availableWidth divided by visibleTabCount, or by the title count capped
            // at 4 when visibleTabCount is 0 or less; e.g. 1032 / 5 = 206 px with ads, after
            // integer division.
            frame.setLayoutParams(new FrameLayout.LayoutParams(availableWidth / ((visibleTabCount > 0 ? visibleTabCount : (titles.length > 3 ? 4 : titles.length))), LayoutParams.MATCH_PARENT));
            frame.setGravity(Gravity.CENTER);
            // With ads on, index 2 is a record button: a RelativeLayout background with a centred
            // icon and no text. The frame's child 0 is that RelativeLayout, which is what
            // updateTabIcons and selectTab check for.
            if (AppConfig.adsEnabled && i == 2) {
                RelativeLayout layout = new RelativeLayout(getContext());
                layout.setLayoutParams(new FrameLayout.LayoutParams(recordWidth, recordHeight));
                layout.setBackgroundResource(R.drawable.index_record_bg);

                ImageView icon = new ImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(recordIconWidth, recordIconHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                icon.setLayoutParams(params);
                applyTabIcon(icon, i);
                layout.addView(icon);
                frame.addView(layout);

                frame.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {

                        // indexOfChild maps the tapped frame back to its page; setViewPager must
                        // have been called before tabs are tapped, or this throws
                        // NullPointerException.
                        int index = tabContainer.indexOfChild(view);
                        viewPager.setCurrentItem(index, true);
                    }
                });
                tabContainer.addView(frame, i);
            } else {

                // Without icons the text becomes child 0, and the text colour code looks there.
                if (iconVisible) {
                    View spacerTop = new View(getContext());
                    spacerTop.setTag(0);
                    spacerTop.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, topSpacerHeight));
                    frame.addView(spacerTop);
                    ImageView icon = new ImageView(getContext());
                    icon.setLayoutParams(new FrameLayout.LayoutParams(iconWidth, iconHeight));
                    applyTabIcon(icon, i);
                    frame.addView(icon);
                    View spacerbottom = new View(getContext());
                    spacerbottom.setTag(1);
                    spacerbottom.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, bottomSpacerHeight));
                    frame.addView(spacerbottom);
                }

                TextView txt = new TextView(getContext());
                // With a custom text colour the text spans the full tab width; with the default it
                // wraps its content.
                txt.setLayoutParams(new FrameLayout.LayoutParams(textColor == 0 ? LayoutParams.WRAP_CONTENT : availableWidth / ((visibleTabCount > 0 ? visibleTabCount : (titles.length > 3 ? 4 : titles.length))), LayoutParams.WRAP_CONTENT));
                txt.setText(titles[i]);
                txt.setGravity(Gravity.CENTER);
                txt.setTextColor(textColor == 0 ? context.getResources().getColor(R.color.kyx_555555) : textColor);
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                frame.addView(txt);

                frame.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {

                        int index = tabContainer.indexOfChild(view);
                        viewPager.setCurrentItem(index, true);

                    }
                });
                tabContainer.addView(frame, i);
            }

        }


        // After building, tab 0 is shown as selected; titles must not be empty, since child 0
        // would then be missing.
        if (((LinearLayout) tabContainer.getChildAt(0)).getChildAt(1) instanceof ImageView) {
            updateTabIcons((ImageView) ((LinearLayout) tabContainer.getChildAt(0)).getChildAt(1), 0);
        }

        if (((LinearLayout) tabContainer.getChildAt(0)).getChildAt(iconVisible ? 3 : 0) instanceof TextView) {
            updateTabText((TextView) ((LinearLayout) tabContainer.getChildAt(0)).getChildAt(iconVisible ? 3 : 0), 0);
        }

    }

    public void setPageListener(ViewPager.OnPageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setViewPager(ViewPager view) {
        this.viewPager = view;
        if (viewPager != null) {
            // setOnPageChangeListener replaces any listener already on the pager with one bound to
            // this indicator.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        }
    }

    @SuppressWarnings("deprecation")
    void scrollToTab(int tabPosition, int positionOffset) {
        final int tabCount = tabContainer.getChildCount();
        if (tabCount == 0 || tabPosition < 0 || tabPosition >= tabCount) {
            return;
        }
        View selectedTab = tabContainer.getChildAt(tabPosition);
        if (selectedTab != null) {

            int x = selectedTab.getLeft() + positionOffset;

            if (tabPosition > 0 || positionOffset > 0) {

                x -= tabOffset;
            }
            this.scrollTo(x, 0);

        }
    }

    /*
	 * After selection
	 */
    private void updateTabIcons(ImageView iconView, int position) {

        // First resets every tab's icon to its normal drawable, covering both the plain layout
        // (icon at child 1) and the record layout (icon inside child 0).
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (tabContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) tabContainer.getChildAt(i);
                if (layout.getChildAt(1) instanceof ImageView) {
                    applyTabIcon((ImageView) layout.getChildAt(1), i);
                } else if (layout.getChildAt(0) instanceof RelativeLayout
                        && ((RelativeLayout) layout.getChildAt(0)).getChildAt(0) instanceof ImageView) {
                    applyTabIcon((ImageView) ((RelativeLayout) layout.getChildAt(0)).getChildAt(0), i);
                }
            }
        }

        // Then the given view gets the selected drawable for position, which must be a valid index
        // into the array matching the ads setting.
        if (iconView != null) {
            if (AppConfig.adsEnabled) {
                iconView.setImageResource(selectedRecordIcons[position]);
            } else {
                iconView.setImageResource(selectedIcons[position]);
            }
        }
    }

    /*
	 * Default State
	 */
    private void applyTabIcon(ImageView iconView, int position) {
        if (iconView != null) {
            if (AppConfig.adsEnabled) {
            iconView.setImageResource(normalRecordIcons[position]);
            }else {
                iconView.setImageResource(normalIcons[position]);
            }
        }
    }

	/*
     * After selection
	 */
    private void updateTabText(TextView textView, int position) {

        // Resets all tab texts to the normal colour; position is not used, so the selected look
        // comes only from textView.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (tabContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) tabContainer.getChildAt(i);
                if (layout.getChildAt(iconVisible ? 3 : 0) instanceof TextView) {
                    applyTabTextColor((TextView) layout.getChildAt(iconVisible ? 3 : 0), i);
                }
            }
        }

        if (textView != null) {
            textView.setTextColor(textColorSelect == 0 ? 0xFFFFFFFF : textColorSelect);
        }
    }

    /*
	 * Default State
	 */
    private void applyTabTextColor(TextView textView, int position) {
        if (textView != null) {
            textView.setTextColor(textColor == 0 ? context.getResources().getColor(R.color.kyx_555555) : textColor);
        }
    }

    public void selectTab(int pos) {
        // Positions past the last tab are ignored; pos must not be negative.
        if (pos <= tabContainer.getChildCount() - 1) {
            // The record tab has no text, so selecting it passes null and every label returns to
            // the normal colour.
            if (AppConfig.adsEnabled && pos == 2) {
                if (((RelativeLayout)((LinearLayout) tabContainer.getChildAt(pos)).getChildAt(0)).getChildAt(0) instanceof ImageView) {
                    updateTabIcons((ImageView)((RelativeLayout)((LinearLayout) tabContainer.getChildAt(pos)).getChildAt(0)).getChildAt(0), pos);
                    updateTabText(null, 2);
                }
            } else {
                if (((LinearLayout) tabContainer.getChildAt(pos)).getChildAt(1) instanceof ImageView) {
                    updateTabIcons((ImageView) ((LinearLayout) tabContainer.getChildAt(pos)).getChildAt(1), pos);
                }
                if (((LinearLayout) tabContainer.getChildAt(pos)).getChildAt(iconVisible ? 3 : 0) instanceof TextView) {
                    updateTabText((TextView) ((LinearLayout) tabContainer.getChildAt(pos)).getChildAt(iconVisible ? 3 : 0), 0);
                }
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before titles are set.
        if (isInEditMode() || titles == null || titles.length == 0) {
            return;
        }

        final int height = getHeight();

        // default: line below current tab


        // 绘制指示块
        paint.setColor(indicatorColor);
        View currentTab = tabContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0.f && currentPosition < titles.length - 1) {

            // Linear interpolation toward the next tab: with the current tab at 0..258, the next
            // at 258..516 and positionOffset 0.5, the bar spans 129..387.
            View nextTab = tabContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1.0f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1.0f - positionOffset) * lineRight);

        }
        // Negative insets are clamped to 0 so the bar never extends past the tab's right edge.
        if (indicatorRightInset < 0) {
            indicatorRightInset = 0;
        }
        canvas.drawRect(lineLeft, height - indicatorBottomMargin, lineRight - indicatorRightInset, height, paint);
    }
}
