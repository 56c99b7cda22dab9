/*
 * Card view for one ad entry: it inflates its own layout and shows the entry's image, title and
 * description. bindAdData supplies the entry. A tap on the item builds a URL from the entry's
 * action and passes it to AdManager.openCredit.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.bussiness.ads2.AdManager;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.minecraft.utils.UserUtils;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.tiantiankupao.R;

import java.util.HashMap;

public class IntegralWallGiftView extends LinearLayout implements View.OnClickListener {

    private KyxAdData adData;

    private TextView titleView, countView;

    private ImageView giftImage;
    private RelativeLayout itemView;

    public IntegralWallGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public IntegralWallGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralWallGiftView(Context context) {
        this(context, null, 0);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_integral_wall_gift, this);
        titleView = (TextView) ScreenAdapter.findView(this, R.id.tvGiftTitle);
        countView = (TextView) ScreenAdapter.findView(this, R.id.tvGiftCount);
        giftImage = (ImageView) ScreenAdapter.findView(this, R.id.imgGift);
        itemView = (RelativeLayout) ScreenAdapter.findView(this, R.id.itemView);
        ScreenAdapter.findViewAndBindClick(this, R.id.itemView, this);
    }

    public void bindAdData(KyxAdData adData) {
        // A null argument is ignored and the previously bound entry stays in place.
        if (adData != null) {
            this.adData = adData;

            ImageLoaderHelper.display(giftImage, this.adData.getImg());
            titleView.setText(this.adData.getTitle());
            countView.setText(this.adData.getDesc());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the itemView id is handled; clicks from any other view fall through with no effect.
        switch (view.getId()) {
            case R.id.itemView:
                // bindAdData must have been called with a non-null entry before the first tap,
                // since adData is read here without a check.
                openAction(adData.getAction());
                break;
        }
    }

    private void openAction(String url) {
        // The user's uuid and the entry's action go in as parameters, and UrlBuilder combines them
        // with the gift endpoint from ApiUrls before AdManager opens the result with this view's
        // context.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", UserUtils.getUuid());
        params.put("url", url);
        String gift_url = UrlBuilder.build(getContext(), ApiUrls.getDuibaGiftUrl(), params);
        AdManager.getInstance().openCredit(getContext(), gift_url);
    }
}
