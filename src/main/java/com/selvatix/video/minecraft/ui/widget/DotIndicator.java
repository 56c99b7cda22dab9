/*
 * Builds a row of page dots, one per slider entry, inside a given LinearLayout and later moves the
 * highlight between them. The constructor appends the dots once. selectDot then repaints each dot
 * with the default drawable and gives the selected drawable to the one whose tag equals the
 * requested index.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.List;

public class DotIndicator {
    private LinearLayout container;
    /**
     * Computed once when the class initializes, so ScreenAdapter.scale must already be set by
     * then. At scale 1.0 each 12 px dot gets 5 px on every side, a 22 px slot.
     */
    private static final int padding = (int) (5.0f * ScreenAdapter.scale);
    public DotIndicator(Context context, LinearLayout container, List<KyxDaData> sliders) {
        this.container = container;
        addDots(context, container, sliders);
    }

    private ImageView createDot(Context context){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (12.0f * ScreenAdapter.scale),
                (int) (12.0f * ScreenAdapter.scale)
        );
        params.leftMargin = padding;
        params.rightMargin = padding;
        params.topMargin = padding;
        params.bottomMargin = padding;
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setFocusableInTouchMode(false);
        imageView.setBackgroundResource(R.drawable.index_head_circle_def);
        return imageView;
    }

    public void addDots(Context context, LinearLayout container, List<KyxDaData> sliders) {
        int count = sliders.size();
        for (int i = 0; i < count; ++i){
            ImageView imageView = createDot(context);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.index_head_circle_select);
            }
            // The tag holds the dot's position in the order added, and selectDot reads it back to
            // find the dot to select.
            imageView.setTag(i);
            container.addView(imageView);
        }
    }

    public void selectDot(int i) {
        if (container == null || container.getChildCount() == 0 ) {
            return;
        }
        for (int j = 0; j < container.getChildCount(); ++j) {
            // Every child of the container must carry an Integer tag, as addDots sets, or this
            // cast fails.
            int index = (Integer) container.getChildAt(j).getTag();
            container.getChildAt(j).setBackgroundResource(R.drawable.index_head_circle_def);
            if (index == i ) {
                container.getChildAt(index).setBackgroundResource(R.drawable.index_head_circle_select);
            }
        }
    }
}
