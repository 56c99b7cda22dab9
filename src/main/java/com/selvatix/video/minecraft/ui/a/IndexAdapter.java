/*
 * Lays out a RecyclerView list as one banner row at position 0, then each section's header
 * followed by its content rows, then one end row. setIndexData rebuilds position maps that
 * getItemViewType reads to pick one of eight view types; createHolder inflates the matching layout
 * and bindHolder fills it, using findIndexData and findVideos to turn an adapter position back
 * into a section or its one or two items. Sections with identify 1 use one row per item, all
 * others two items per row. Clicks on images and on more links come back to onClick, which reads
 * the item stored in the view's tag and starts the matching screen.
 */
package com.selvatix.video.minecraft.ui.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxIndexData;
import com.selvatix.video.minecraft.beans.RefreshBanner;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.data.ListUrlResolver;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.activities.AlbumActivity;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.minecraft.ui.activities.CommonPersonPageActivity;
import com.selvatix.video.minecraft.ui.activities.MainActivity;
import com.selvatix.video.minecraft.ui.activities.VideoListActivity;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.minecraft.ui.c.ActionDispatcher;
import com.selvatix.video.minecraft.ui.widget.DotIndicator;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity activity;
    /**
     * Package-private so SwipeStateListener can enable or disable it; stays null until
     * setSwipeRefresh is called.
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * Package-private because BannerPageListener reads it; banners are shown in list order and
     * picked by page position modulo size.
     */
    List<KyxDaData> bannerData;
    private List<KyxIndexData> indexData;
    /**
     * Maps the adapter position of each section header to its kind: 1 for identify-4 sections, 3
     * for identify-1 sections, 2 for all others. Rebuilt by buildPositions.
     */
    private HashMap<Integer, Integer> positionTypes;
    /**
     * Adapter positions of two-item rows in identify-4 sections; rows of other sections that are
     * not identify 1 are not listed and fall through to view type 2.
     */
    private List<Integer> multiRowPositions;
    /**
     * Adapter positions of one-item rows in identify-1 sections.
     */
    private List<Integer> singleRowPositions;
    /**
     * Created on the first bind that has banner data and kept afterwards; later binds only hand it
     * the current list.
     */
    private BannerPagerAdapter bannerAdapter;
    /**
     * Replaced on every banner bind; BannerPageListener moves its selected dot.
     */
    DotIndicator bannerIndicator;
    private RefreshBanner refreshBanner;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is declared to return IndexViewHolder.
        bindHolder((IndexViewHolder) holder, position);
    }

    public IndexAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    public void setBannerData(List<KyxDaData> bannerData) {
        // Only stores the list; it reaches the pager the next time the banner row is bound.
        this.bannerData = bannerData;
    }

    public void setIndexData(List<KyxIndexData> indexData) {
        // The list must be non-null, since buildPositions reads its size right away; the position
        // maps are rebuilt on every call.
        this.indexData = indexData;
        buildPositions();
    }

    public void setBannerRefreshing(boolean refreshing) {
        // Does nothing until setRefreshBanner has supplied a target.
        if (refreshBanner != null) {
            refreshBanner.refresh(refreshing);
        }
    }

    public void setRefreshBanner(RefreshBanner refreshBanner) {
        this.refreshBanner = refreshBanner;
    }

    /**
     * Banner slot (always, even when bannerData is null), then headers and rows, then one end row.
     */
    @Override
    public int getItemCount() {
        int count;
        if (indexData != null) {
            // Example: an identify-4 section of 5 videos (3 rows) and an identify-1 section of 2
            // albums (2 rows) give 5 rows plus 2 headers, so rows is 7 and the count is 9.
            int rows = countRows();
            count = 1 + rows + 1;
        } else {
            // With no index data, the list holds only the banner slot and the end row.
            count = 1;
            count++;
        }
        return count;
    }

    // Number of section headers plus content rows
    private int countRows() {
        int rows = 0;
        if (indexData != null && indexData.size() != 0) {
            int rowCount = 0;
            for (KyxIndexData indexData : indexData) {
                List<VideoData> videoDataList = indexData.getRow();
                // Sections other than identify 1 pack two videos per row, rounding up; identify-1
                // sections use one row per item. A null row list adds no rows, but its header is
                // still counted below.
                if (indexData.getIdentify() != 1 && videoDataList != null) {
                    int videoCount = videoDataList.size() / 2 + videoDataList.size() % 2;
                    rowCount += videoCount;
                } else {
                    if (videoDataList != null) {
                        int videoCount = videoDataList.size();
                        rowCount += videoCount;
                    }
                }
            }
            int headerCount = indexData.size();
            rows = rowCount + headerCount;
        }
        return rows;
    }

    /**
     * Maps each type from getItemViewType to a layout and holder: 1 banner, 0 titled header, 5
     * header without title, 6 header using EmptyHolder, 3 video pair, 4 album, 2 video with
     * author, 7 end row.
     */
    public IndexViewHolder createHolder(ViewGroup parent, int viewType) {
        IndexViewHolder holder = null;
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_banner, parent,
                    false);
            holder = new BannerHolder(view);
        }
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_head, parent,
                    false);
            holder = new HeadHolder(view);
        }
        if (viewType == 5) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_head_notitle, parent,
                    false);
            holder = new HeadNoTitleHolder(view);
        }
        if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_item_ad, parent,
                    false);
            holder = new VideoPairHolder(view);
        }
        if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_item_album, parent,
                    false);
            holder = new AlbumHolder(view);
        }
        if (viewType == 6) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_head_null, parent,
                    false);
            holder = new EmptyHolder(view);
        }
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_item, parent,
                    false);
            holder = new VideoAuthorHolder(view);
        }
        if (viewType == 7) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_end, parent, false);
            holder = new EmptyHolder(view);
        }
        // Runs ScreenAdapter's scaling over the whole inflated view tree, for every view type.
        ScreenAdapter.scaleViewHierarchy(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always keeps type 1, the banner, even when there is no data.
        int viewType = 1;
        if (!isHeaderPosition(position)) {
            // The checks run in order: header kinds from positionTypes, then the multi-row and
            // single-row lists, then the last position as end row; anything left is a row of a
            // section that is neither identify 1 nor 4 and gets type 2. Example with sections
            // [identify 4, 3 videos] and [identify 2, 4 videos]: 1 is type 6, 2 and 3 are type 3,
            // 4 is type 0, 5 and 6 are type 2, and 7 is the end row.
            int positionType = getPositionType(position);
            if (positionType == 2)
                viewType = 0;
            else if (positionType == 1)
                viewType = 6;
            else if (positionType == 3)
                viewType = 5;
            else if (isMultiRowPosition(position))
                viewType = 3;
            else if (isSingleRowPosition(position))
                viewType = 4;
            else if (position == getItemCount() - 1)
                viewType = 7;
            else
                viewType = 2;
        }
        return viewType;
    }

    public void bindHolder(IndexViewHolder holder, int position) {
        // Separate ifs rather than else-if; holders that match none of these checks are left as
        // inflated.
        if (holder instanceof BannerHolder)
            bindBannerHolder((BannerHolder) holder, position);
        if (holder instanceof HeadHolder)
            bindHeadHolder((HeadHolder) holder, position);
        if (holder instanceof VideoAuthorHolder)
            bindVideoAuthorHolder((VideoAuthorHolder) holder, position);
        if (holder instanceof AlbumHolder)
            bindAlbumHolder((AlbumHolder) holder, position);
        if (holder instanceof VideoPairHolder)
            bindVideoPairHolder((VideoPairHolder) holder, position);
    }

    private boolean isHeaderPosition(int position) {
        return 0 == position;
    }

    private int getPositionType(int position) {
        if (indexData != null
                && indexData.size() != 0
                && positionTypes != null
                && positionTypes.containsKey(position)) {
            // containsKey was checked first, so get returns a value to unbox.
            return positionTypes.get(position);
        } else {
            // -1 matches none of the header kinds, so getItemViewType moves on to the row checks.
            return -1;
        }
    }

    private boolean isMultiRowPosition(int position) {
        if (indexData != null && indexData.size() != 0) {
            if (multiRowPositions != null) {
                for (Integer integer : multiRowPositions) {
                    // The Integer is unboxed against the int, so values are compared, not
                    // references.
                    if (integer == position) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isSingleRowPosition(int position) {
        if (indexData != null && indexData.size() != 0) {
            if (singleRowPositions != null) {
                for (Integer integer : singleRowPositions) {
                    if (integer == position) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Maps adapter positions to section header kinds and to the row kinds below them
    private void buildPositions() {
        positionTypes = new HashMap<>();
        multiRowPositions = new ArrayList<Integer>();
        singleRowPositions = new ArrayList<Integer>();
        // Starts at 0 so the first header lands at 1, just after the banner; each header and row
        // then advances it by one, in the same order countRows counts them.
        int position = 0;

        for (int i = 0; i < indexData.size(); i++) {
            KyxIndexData indexData = this.indexData.get(i);
            if (indexData.getIdentify() == 4) {
                position++;
                positionTypes.put(position, 1);
                List<VideoData> VideoDataList = indexData.getRow();
                if (VideoDataList != null) {
                    int firstRowPosition = position + 1;
                    // Records ceil(n/2) two-item rows right below the header; with 5 videos and
                    // the header at 1, rows 2, 3 and 4 are recorded.
                    for (int j = 0; j < VideoDataList.size() / 2 + VideoDataList.size() % 2; j++) {
                        multiRowPositions.add(firstRowPosition + j);
                    }
                    position = (VideoDataList.size() / 2 + VideoDataList.size() % 2)
                            + position;
                }
            } else if (indexData.getIdentify() == 1) {
                position++;
                // Identify-1 sections get header kind 3 and one single-row position per item.
                positionTypes.put(position, 3);
                List<VideoData> VideoDataList = indexData.getRow();
                if (indexData.getIdentify() == 1 && VideoDataList != null){
                    int firstRowPosition = position + 1;
                    for (int j = 0; j < VideoDataList.size(); j++) {
                        singleRowPositions.add(firstRowPosition + j);
                    }
                    position = VideoDataList.size() + position;
                }
             } else {
                position++;
                // All other sections get header kind 2; their rows are skipped without being
                // recorded, which leaves them to getItemViewType's fallback type 2.
                positionTypes.put(position, 2);
                List<VideoData> VideoDataList = indexData.getRow();
                if (VideoDataList != null) {
                    if (indexData.getIdentify() != 1) {
                        int videoCount = VideoDataList.size() / 2 + VideoDataList.size() % 2;
                        position = position + videoCount;
                    } else {
                        if (VideoDataList != null) {
                            int firstRowPosition = position + 1;
                            for (int j = 0; j < VideoDataList.size(); j++) {
                                singleRowPositions.add(firstRowPosition + j);
                            }
                            position = VideoDataList.size() + position;
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the section whose header sits at position by comparing rows passed so far with the
     * cumulative row count. A section with a null row list counts as having no rows, and null is
     * returned when nothing matches.
     */
    private KyxIndexData findIndexData(int position) {
        int dataIndex = 0;
        for (int i = 0; i < indexData.size(); i++) {
            List<VideoData> videos = indexData.get(i).getRow();
            if (videos != null) {
                int size = videos.size();
                // Rows so far: one per album in identify-1 sections, one per pair elsewhere.
                dataIndex += indexData.get(i).getIdentify() == 1 ? size : size / 2 + size % 2;
            }
            // position - 1 - i removes the banner and the i earlier headers. Example with two
            // 4-video sections: position 4 fails for i = 0 (3 <= 2 is false) and matches i = 1
            // (2 <= 4).
            if (position - 1 - i <= dataIndex) {
                return indexData.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the one album (identify 1) or the one or two videos (other sections) shown in the
     * row at position, or null when position is not a content row. Found items are stamped with
     * their section title and their index within the section, which changes the shared VideoData
     * objects.
     */
    private List<VideoData> findVideos(int position) {
        List<VideoData> result = new ArrayList<>();
        // headerPosition tracks the adapter position of section i's header, starting at 1 just
        // below the banner; videoCount is the cumulative row count through section i.
        int headerPosition = 1;
        int videoCount = 0;
        for (int i = 0; i < indexData.size(); i++) {
            List<VideoData> videos = indexData.get(i).getRow();
            // Advances past the previous section: its rows plus its own header.
            if (i > 0) {
                KyxIndexData preIndexData = indexData.get(i - 1);
                // A previous section with a null row list has only its header.
                int preSize = preIndexData.getRow() == null ? 0 : preIndexData.getRow().size();
                if (preIndexData.getIdentify() == 1) {
                    headerPosition += (preSize + 1);
                } else {
                    int videoDataCount = preSize / 2;
                    headerPosition += (videoDataCount + preSize % 2 + 1);
                }
            }
            if (videos != null) {
                if (indexData.get(i).getIdentify() == 1) {
                    videoCount += videos.size();
                } else {
                    videoCount += (videos.size() / 2 + videos.size() % 2);
                }
                // position - 2 - i is the row's index among all content rows, after removing the
                // banner and the i + 1 headers up to section i. Example with sections [identify 4,
                // 3 videos] and [identify 1, 2 albums]: position 5 fails for i = 0 (3 < 2 is
                // false), then i = 1 has headerPosition 4 and videoCount 4, so 2 < 4 matches and
                // album 0 is taken.
                if (position > headerPosition && position - 2 - i < videoCount) {
                    if (indexData.get(i).getIdentify() == 1) {
                        int dataPosition = position - headerPosition - 1;
                        VideoData data = videos.get(dataPosition);
                        data.setIndexTitle(indexData.get(i).getType_title());
                        data.setPosition(dataPosition);
                        result.add(data);
                        return result;
                    } else {
                        // Row r under the header holds videos 2r and 2r + 1; position 3 in the
                        // example above is row 1 of the first section, so videos 2 and 3 are
                        // wanted.
                        int videoRowIndex = (position - headerPosition - 1) * 2;
                        int nextIndex = videoRowIndex + 1;
                        VideoData data1 = videos.get(videoRowIndex);
                        data1.setIndexTitle(indexData.get(i).getType_title());
                        data1.setPosition(videoRowIndex);
                        result.add(data1);
                        // An odd-sized section ends with a one-video row; with 3 videos that row
                        // returns only video 2.
                        if (videos.size() > nextIndex) {
                            VideoData data2 = videos.get(nextIndex);
                            data2.setIndexTitle(indexData.get(i).getType_title());
                            data2.setPosition(nextIndex);
                            result.add(data2);
                        }
                        return result;
                    }
                }
            }
        }
        // Reached for positions with no content row, and for sections whose row list is null.
        return null;
    }

    private void bindBannerHolder(BannerHolder holder, int position) {
        // Without banners the row is left untouched and no page listener is attached, which keeps
        // BannerPageListener's modulo off an empty list.
        if (bannerData == null || bannerData.size() == 0) {
            return;
        }
        // The pager adapter and touch listener are set up once, on the holder bound first; later
        // binds reuse them and only pass the current data.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerPagerAdapter(bannerData, activity);
            holder.viewPager.setAdapter(bannerAdapter);
            holder.viewPager.setTouchListener(new SwipeStateListener(IndexAdapter.this));
        }
        // Old dot views are removed so the indicator built next starts from an empty layout.
        holder.circleLayout.removeAllViews();
        bannerIndicator = new DotIndicator(activity, holder.circleLayout, bannerData);
        bannerAdapter.setBanners(bannerData);
        bannerAdapter.notifyDataSetChanged();//更新banner数据
        // attachBanner passes this adapter to the pager; the page listener is replaced on each
        // bind so it writes to this holder and reads the indicator just created.
        holder.viewPager.attachBanner(IndexAdapter.this);
        holder.viewPager.setOnPageChangeListener(new BannerPageListener(IndexAdapter.this, holder));
        // Each bind returns to the first banner, whose title and tag are set directly below with
        // the same rule BannerPageListener uses on page changes.
        holder.viewPager.setCurrentItem(0);
        KyxDaData bannerAdBean = bannerData.get(0);
        String classify_string = DownloadHelper.parseType(bannerAdBean.getAction());
        if (classify_string.equals("2")) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        holder.titleView.setText(bannerAdBean.getTitle());
    }

    private void bindHeadHolder(HeadHolder holder, int position) {
        // Looks the section up by its header position; the section is kept as the more link's tag
        // so onClick can read it.
        KyxIndexData indexData = findIndexData(position);
        holder.indexTitleView.setText(indexData.getType_title() + "");
        holder.moreLayout.setTag(indexData);
        holder.moreLayout.setOnClickListener(this);
        holder.moreTitleView.setText(activity.getString(R.string.more_tip));
        // The icon is chosen by icontype: 3, 2 and 1 each have their own drawable and anything
        // else the default; every branch uses the same scaled 40 by 36 size, centered vertically.
        RelativeLayout.LayoutParams relaParams;
        if (indexData.getIcontype() == 3){
            holder.headImage.setImageResource(R.drawable.video_hot);
            relaParams = new RelativeLayout.LayoutParams(ScreenAdapter.scaleInt(40), ScreenAdapter.scaleInt(36));
            relaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (indexData.getIcontype() == 2){
            holder.headImage.setImageResource(R.drawable.video_new);
            relaParams = new RelativeLayout.LayoutParams(ScreenAdapter.scaleInt(40), ScreenAdapter.scaleInt(36));
            relaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else if (indexData.getIcontype() == 1){
            holder.headImage.setImageResource(R.drawable.video_recommend);
            relaParams = new RelativeLayout.LayoutParams(ScreenAdapter.scaleInt(40), ScreenAdapter.scaleInt(36));
            relaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }else{
            holder.headImage.setImageResource(R.drawable.video_commom);
            relaParams = new RelativeLayout.LayoutParams(ScreenAdapter.scaleInt(40), ScreenAdapter.scaleInt(36));
            relaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // The right margin of 8 is applied unscaled, unlike the size.
        relaParams.setMargins(0,0,8,0);
        holder.headImage.setLayoutParams(relaParams);
    }

    private void bindAlbumHolder(AlbumHolder holder, int position) {
        List<VideoData> dataList = findVideos(position);
        // The listener is set even when no item is found; onClick then reads whatever tag the view
        // holds.
        holder.image.setOnClickListener(this);
        if (dataList != null && dataList.size() > 0) {
            VideoData data1 = dataList.get(0);
            // The tag carries the item to onClick, which picks a screen by its reclassify value.
            holder.image.setTag(data1);
            ImageLoaderHelper.display(holder.image, data1.getImgurl());
            holder.desc.setText(data1.getDesc() + "");
            holder.title.setText(data1.getTitle() + "");
        }
    }

    /**
     * Returns the index of videoId within the first identify-4 section that contains it, searching
     * sections in order; 0 is returned both for the first video and when no identify-4 section
     * holds the id.
     */
    private int findVideoIndex(int videoId) {
        int index = 0;
        for (KyxIndexData indexData : indexData) {
            if (indexData.getIdentify() == 4) {
                List<VideoData> videos = indexData.getRow();
                if (videos != null) {
                    for (int i = 0; i < videos.size(); i++) {
                        VideoData data = videos.get(i);
                        if (data.getId() == videoId) {
                            return i;
                        }
                    }
                }
            }
        }
        return index;
    }

    private void bindVideoPairHolder(VideoPairHolder holder, int position) {
        List<VideoData> dataList = findVideos(position);
        holder.leftImage.setOnClickListener(this);
        holder.rightImage.setOnClickListener(this);
        // The left title starts in kyx_eb413c on every bind; only the index checks below change
        // it.
        holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.kyx_eb413c));
        if (dataList != null && dataList.size() > 0) {
            VideoData data1 = dataList.get(0);
            // The index is the video's place in its identify-4 section: in the first two rows,
            // left videos at 0 and 2 and right videos at 1 and 3 get their own colors, and the
            // right title color is not set for other indexes.
            int index = findVideoIndex(data1.getId());
            if (index == 0) {
                holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.kyx_eb413c));
            } else if (index == 2) {
                holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.kyx_34b701));
            }
            holder.leftImage.setTag(data1);
            ImageLoaderHelper.display(data1.getImg(), holder.leftImage, ImageLoaderHelper.createEmptyOptions());
            holder.leftTitle.setText(data1.getTitle());
            holder.leftDesc.setText(data1.getDesc());
        }
        if (dataList != null && dataList.size() > 1) {
            VideoData data2 = dataList.get(1);
            int index = findVideoIndex(data2.getId());
            if (index == 1) {
                holder.rightTitle.setTextColor(activity.getResources().getColor(R.color.kyx_eb413c));
            } else if (index == 3) {
                holder.rightTitle.setTextColor(activity.getResources().getColor(R.color.kyx_3ba4f1));
            }
            holder.rightImage.setTag(data2);
            ImageLoaderHelper.display(data2.getImg(), holder.rightImage, ImageLoaderHelper.createEmptyOptions());
            holder.rightTitle.setText(data2.getTitle());
            holder.rightDesc.setText(data2.getDesc());
        } else {
            // The single-video last row of an odd section clears what a recycled holder showed.
            holder.rightImage.setTag(null);
            holder.rightImage.setImageBitmap(null);
            holder.rightTitle.setText("");
            holder.rightDesc.setText("");
        }
    }

    private void bindVideoAuthorHolder(VideoAuthorHolder holder, int position) {
        List<VideoData> dataList = findVideos(position);
        // Tags are hidden first and shown below only for items with a non-empty tag, so a recycled
        // holder drops an old tag.
        holder.leftTag.setVisibility(View.GONE);
        holder.rightTag.setVisibility(View.GONE);
        holder.leftImage.setOnClickListener(this);
        holder.rightImage.setOnClickListener(this);
        if (dataList != null && dataList.size() > 0) {
            VideoData data1 = dataList.get(0);
            holder.leftImage.setTag(data1);
            ImageLoaderHelper.display(holder.leftImage, data1.getImgurl());
            holder.leftTitle.setText(data1.getTitle());
            if (!TextUtils.isEmpty(data1.getTag())) {
                holder.leftTag.setText(data1.getTag());
                // getTagcolour must hold a form Color.parseColor accepts, such as #RRGGBB or a
                // named color; otherwise parseColor throws IllegalArgumentException.
                holder.leftTag.setBackgroundColor(Color.parseColor(data1.getTagcolour()));
                holder.leftTag.setVisibility(View.VISIBLE);
            }
            holder.leftAuthorName.setText(data1.getAuthorname());
            // Author images use round options sized to the scaled 36.
            ImageLoaderHelper.display(data1.getAuthorimg(), holder.leftAuthorImage, ImageLoaderHelper
                    .createSmallRoundOptions(ScreenAdapter.scaleInt(36)));
        }
        if (dataList != null && dataList.size() > 1) {
            VideoData data2 = dataList.get(1);
            holder.rightImage.setTag(data2);
            ImageLoaderHelper.display(holder.rightImage, data2.getImgurl());
            holder.rightTitle.setText(data2.getTitle());
            if (!TextUtils.isEmpty(data2.getTag())) {
                holder.rightTag.setText(data2.getTag());
                holder.rightTag.setBackgroundColor(Color.parseColor(data2.getTagcolour()));
                holder.rightTag.setVisibility(View.VISIBLE);
            }
            holder.rightAuthorName.setText(data2.getAuthorname());
            ImageLoaderHelper.display(data2.getAuthorimg(), holder.rightAuthorImage, ImageLoaderHelper
                    .createSmallRoundOptions(ScreenAdapter.scaleInt(36)));
        } else {
            // The single-video last row of an odd section clears what a recycled holder showed.
            holder.rightImage.setTag(null);
            holder.rightImage.setImageBitmap(null);
            holder.rightTitle.setText("");
            holder.rightAuthorName.setText("");
            holder.rightAuthorImage.setImageBitmap(null);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle and Intent per click; each branch fills them only for the screen it
        // opens.
        Bundle extra = new Bundle();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.videoImgLeft:
            case R.id.videoImgRight:
                VideoData videoData = (VideoData) v.getTag();
                // A null tag, as on the empty right half of an odd row, makes the click do
                // nothing.
                if (videoData == null) {
                    return;
                }
                // Identify 2 opens the player with appid and title, 3 goes through
                // ActionDispatcher; any other value does nothing.
                switch (videoData.getIdentify()) {
                    case 2://视频
                        intent.setClass(activity, VideoPlayActivity.class);
                        extra.putString("appid", videoData.getAppid());
                        extra.putString("title", videoData.getTitle());
                        intent.putExtras(extra);
                        activity.startActivity(intent);
                        break;
                    case 3:
                        ActionDispatcher.dispatchVideo(activity, videoData);
                        break;
                }
                break;
            case R.id.videoImgAlbum:
                VideoData videoDataAlbum = (VideoData) v.getTag();
                // reclassify 0 opens a video list by category and 1 opens AlbumSecondActivity by
                // pid; other values open nothing.
                if (videoDataAlbum.getReclassify() == 0) {
                    intent.setClass(activity, VideoListActivity.class);
                    extra.putInt("categoryid", videoDataAlbum.getCategoryid());
                    extra.putString("title", videoDataAlbum.getTitle());
                    extra.putInt("idIndex", 0);
                    intent.putExtras(extra);
                    activity.startActivity(intent);
                } else if (videoDataAlbum.getReclassify() == 1) {
                    intent.setClass(activity, AlbumSecondActivity.class);
                    extra.putInt("idIndex", 11);
                    extra.putString("title", videoDataAlbum.getTitle());
                    extra.putInt("pid", videoDataAlbum.getPid());
                    intent.putExtras(extra);
                    activity.startActivity(intent);
                }
                break;
            case R.id.indexMore:
                KyxIndexData kyxIndexData = (KyxIndexData) v.getTag();
                if (kyxIndexData != null) {
                    // The cast requires the adapter to have been built with a MainActivity.
                    MainActivity mainActivity = (MainActivity) activity;
                    // Routes by the section's identify: 3 switches to tab 1, 1 opens the album
                    // list, 2 a video list by tid, and 5 a screen chosen from the url's type;
                    // other identifies open nothing but are still counted below.
                    switch (kyxIndexData.getIdentify()) {
                        case 3:
                            mainActivity.selectTab(1);
                            break;
                        case 1:
                            intent.setClass(activity, AlbumActivity.class);
                            extra.putString("title", kyxIndexData.getType_title());
                            intent.putExtras(extra);
                            activity.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(activity, VideoListActivity.class);
                            extra.putInt("tid", kyxIndexData.getTid());
                            extra.putString("title", kyxIndexData.getType_title());
                            extra.putInt("idIndex", 2);
                            intent.putExtras(extra);
                            activity.startActivity(intent);
                            break;
                        case 5:
                            String url = ListUrlResolver.getInstance().getUrlType(kyxIndexData.getUrl());
                            // An empty url type returns before the click is counted; type 1 and
                            // any unknown type both open VideoListActivity with idIndex 5.
                            if (!TextUtils.isEmpty(url)) {
                                if (url.equals("1")) {
                                    intent.setClass(activity, VideoListActivity.class);
                                    extra.putString("url", kyxIndexData.getUrl());
                                    extra.putString("title", kyxIndexData.getType_title());
                                    extra.putInt("idIndex", 5);
                                    intent.putExtras(extra);
                                    activity.startActivity(intent);
                                } else if (url.equals("2")) {
                                    intent.setClass(activity, AlbumSecondActivity.class);
                                    extra.putInt("idIndex", 12);
                                    extra.putString("title", kyxIndexData.getCategory_title());
                                    extra.putString("url", kyxIndexData.getUrl());
                                    intent.putExtras(extra);
                                    activity.startActivity(intent);
                                } else if (url.equals("3")) {
                                    intent.setClass(activity, CommonPersonPageActivity.class);
                                    extra.putString("url", kyxIndexData.getUrl());
                                    extra.putString("title", kyxIndexData.getCategory_title());
                                    extra.putInt("idIndex", 1);
                                    intent.putExtras(extra);
                                    activity.startActivity(intent);
                                } else {
                                    intent.setClass(activity, VideoListActivity.class);
                                    extra.putString("url", kyxIndexData.getUrl());
                                    extra.putString("title", kyxIndexData.getType_title());
                                    extra.putInt("idIndex", 5);
                                    intent.putExtras(extra);
                                    activity.startActivity(intent);
                                }
                            } else {
                                return;
                            }
                            break;
                    }
                    // Counted for every section tag that reaches here, whether or not a screen was
                    // opened.
                    ClickStatistics.getInstance().trackClick("home_person_more");
                }
                break;
        }
    }

}
