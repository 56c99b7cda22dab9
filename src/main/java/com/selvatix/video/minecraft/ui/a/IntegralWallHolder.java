/*
 * Binds one of three row layouts of AdWallAdapter's integral wall and routes their clicks. The
 * view type decides which children are looked up: 0 is the coin header with refresh and more links
 * and a loading bar, 1 holds two gift views, and 2 holds the task image, task text and ad image.
 * onClick switches on the clicked view's id, calls the owner, an ads helper or the download
 * history, and records the click with ClickStatistics.
 */
package com.selvatix.video.minecraft.ui.a;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.ads2.AdManager;
import com.selvatix.video.minecraft.bussiness.ads2.OffersHelper;
import com.selvatix.video.minecraft.bussiness.ads2.SdkInitializer;
import com.selvatix.video.minecraft.bussiness.download2.AdDownloadHistory;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.widget.IntegralWallGiftView;
import com.selvatix.video.minecraft.utils.UserUtils;
import com.selvatix.video.minecraft.utils.http.ApiUrls;
import com.selvatix.video.minecraft.utils.http.url.UrlBuilder;
import com.selvatix.video.tiantiankupao.R;

import java.util.HashMap;

public class IntegralWallHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The owning adapter supplies the context, reload and headerAd used by the click handlers.
     */
    final AdWallAdapter owner;
    public TextView countText;
    public TextView refreshText;
    public TextView moreText;
    public ProgressBar loadingBar;
    public IntegralWallGiftView gift1View;
    public IntegralWallGiftView gift2View;
    ImageView adImage;
    private ImageView taskImage;
    private TextView taskText;

    public IntegralWallHolder(AdWallAdapter owner, View itemView, int viewType) {
        super(itemView);
        this.owner = owner;
        // Fields for the other view types stay null, so code reading a holder's fields must know
        // which type it was built for.
        switch (viewType) {
            case 0:
                this.countText = (TextView) itemView.findViewById(R.id.tvIntegralWallCount);
                this.refreshText = (TextView) itemView.findViewById(R.id.tvIntegralWallRefresh);
                // Each clickable child registers this holder, so one onClick serves every row
                // type.
                this.refreshText.setOnClickListener(this);
                this.moreText = (TextView) itemView.findViewById(R.id.tvIntegralWallMore);
                this.moreText.setOnClickListener(this);
                this.loadingBar = (ProgressBar) itemView.findViewById(R.id.refreshLoading);
                break;
            case 1:
                this.gift1View = (IntegralWallGiftView) itemView.findViewById(R.id.gift1);
                this.gift2View = (IntegralWallGiftView) itemView.findViewById(R.id.gift2);
                break;
            case 2:
                this.taskImage = (ImageView) itemView.findViewById(R.id.imgWallTask);
                this.taskImage.setOnClickListener(this);
                this.taskText = (TextView) itemView.findViewById(R.id.tvWallTask);
                this.taskText.setOnClickListener(this);
                this.adImage = (ImageView) itemView.findViewById(R.id.imgWallAd);
                this.adImage.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvIntegralWallRefresh:
                // The refresh link triggers the owner's reload before the click is counted.
                this.owner.reload();
                ClickStatistics.getInstance().trackJifen("refresh_count");
                return;
            case R.id.tvIntegralWallMore:
                ClickStatistics.getInstance().trackJifen("more_gift");
                // This map carries the user's uuid as a parameter for the credit page address.
                HashMap<String, Object> m = new HashMap<String, Object>();
                m.put("uuid", UserUtils.getUuid());
                // UrlBuilder.build combines the context, the base URL from ApiUrls and the map
                // into the address that AdManager.openCredit opens.
                String url = UrlBuilder.build(owner.context, ApiUrls.getDuibaIndexUrl(), m);
                AdManager.getInstance().openCredit(owner.context, url);
                return;
            case R.id.tvWallTask:
                // The task text opens the offer wall of the SDK set up by SdkInitializer; the task
                // image opens the OffersHelper list.
                SdkInitializer.showOffersWall(this.owner.context);
                ClickStatistics.getInstance().trackJifen("youmi_jifen");
                return;
            case R.id.imgWallAd:
                // With no header ad set, a click on the ad image does nothing and records nothing.
                if (this.owner.headerAd != null) {
                    AdDownloadHistory.getInstance().startDownload(this.owner.context, this.owner.headerAd);
                    // The statistics label joins the ad's id and title with an underscore; id 12
                    // and title Foo give "12_Foo".
                    ClickStatistics.getInstance().trackAdDownload("ad_clk", this.owner.headerAd.getId() + "_" + this.owner.headerAd.getTitle());
                }
                return;
            case R.id.imgWallTask:
                OffersHelper.showOffers(this.owner.context);
                ClickStatistics.getInstance().trackJifen("baidu_jifen");
                return;
            // Clicks on any other view are ignored.
            default:
                return;
        }
    }
}
