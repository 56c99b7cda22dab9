/*
 * Backs a RecyclerView laid out as one header row, then rows of up to two ads each, then one
 * footer row. Position 0 shows the coin count and a loading bar, the last position shows the image
 * of headerAd, and each row p in between shows ads 2(p-1) and 2(p-1)+1 through pairAt. The setters
 * for coins, loading and headerAd redraw only the row that uses that value. reload shows the
 * loading bar and then asks AdManager for user info with a callback bound to this adapter.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.KyxAdData;
import com.selvatix.video.minecraft.bussiness.ads2.AdManager;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

public class AdWallAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<KyxAdData> ads;
    KyxAdData headerAd;
    Context context;
    private int coins = 0;
    private boolean loading = false;

    public AdWallAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list reference without any notify call, so rows change only when the adapter is
     * next told to redraw.
     */
    public void setAds(List<KyxAdData> ads) {
        this.ads = ads;
    }

    public void setCoins(int coins) {
        this.coins = coins;
        notifyItemChanged(0);
    }

    public void setHeaderAd(KyxAdData ad) {
        this.headerAd = ad;
        // The footer is the last position, so this redraws the row that shows the image of
        // headerAd.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return createHolder(parent, viewtype);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((IntegralWallHolder) viewHolder, position);
    }

    public IntegralWallHolder createHolder(ViewGroup parent, int viewType) {
        View v = null;

        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_wall_item, parent, false);
        }
        if (viewType == 0) {
            v = View.inflate(parent.getContext(), R.layout.item_integral_wall_head, null);

        }
        if (2 == viewType) {
            v = View.inflate(parent.getContext(), R.layout.item_integral_wall_end, null);
        }

        // v stays null for any view type other than 0, 1 or 2; getItemViewType returns only those three.
        ScreenAdapter.scaleViewHierarchy(v);
        return new IntegralWallHolder(this, v, viewType);

    }


    public void bindItem(IntegralWallHolder holder, int position) {
        if (isHeader(position)) {
            holder.countText.setText("我的金币：" + coins);
            if (loading) {
                holder.loadingBar.setVisibility(View.VISIBLE);
            } else {
                holder.loadingBar.setVisibility(View.GONE);
            }

        }else if (isFooter(position)) {
            if (headerAd != null) {
                ImageLoaderHelper.display(headerAd.getImg(), holder.adImage, ImageLoaderHelper.createDefaultOptions());
            }
        }else {
            // Subtracting one skips the header, so position 1 maps to pair 0 and position 2 maps
            // to pair 1.
            List<KyxAdData> pair = pairAt(position - 1);
            if (pair != null || pair.size() != 0) {
                if (pair.size() > 0) {
                    holder.gift1View.bindAdData(pair.get(0));
                }

                // With an odd count the last row holds one ad. For five ads, position 3 gets
                // pairAt(2), which holds only ads[4], so gift2View is hidden.
                if (pair.size() > 1) {
                    holder.gift2View.setVisibility(View.VISIBLE);
                    holder.gift2View.bindAdData(pair.get(1));
                } else {
                    holder.gift2View.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取成对的两个ad对象
     */
    private List<KyxAdData> pairAt(int i) {
        List<KyxAdData> pair = new ArrayList<>();
        // Pair i starts at ad 2i, and each add is guarded by the list size, so the result holds
        // zero, one or two items.
        int index = i * 2;
        if (ads.size() > index) {
            pair.add(ads.get(index));
        }
        if (ads.size() > index + 1) {
            pair.add(ads.get(index + 1));
        }
        return pair;
    }

    @Override
    public int getItemCount() {
        // Rows are ceil(size/2) pair rows plus the header and footer. Five ads give 2 + 1 + 2 = 5
        // rows, and a null list gives just the two fixed rows.
        return ads != null ? ((ads.size() / 2) + (ads.size() % 2) + 2) : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is the header, 2 is the footer and 1 is a pair row; createHolder inflates a layout for
        // each of these three types.
        return isHeader(position) ? 0 : isFooter(position) ? 2 : 1;
    }

    private boolean isHeader(int position) {
        return position == 0;
    }

    private boolean isFooter(int position) {
        return getItemCount() - 1 == position;
    }

    @Override
    public void onClick(View v) {

    }


    final void reload() {
        setLoading(true);
        // The bar is shown before the request starts, and this method does not hide it again.
        AdManager.getInstance().loadUserInfo(context, new IntegralWallCallback(this));
    }
}
