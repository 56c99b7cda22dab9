/*
 * Row view for a finished download. bind fills the icon, duration, title, size and check box from
 * a DownloadInfo. A tap either opens the video for playback or, in edit mode, toggles the row's
 * selection. Selection is kept on the DownloadInfo itself, so it survives rebinding, and each
 * toggle is announced with a DownloadStateEvent.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.event.DownloadStateEvent;
import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.bussiness.prefs.DefaultPrefs;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.ui.activities.YoukuPlayActivity;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.tools.TimeFormatter;
import com.selvatix.video.tiantiankupao.R;
import com.youku.service.download.DownloadInfo;

public class DownloadedView extends RelativeLayout implements
        View.OnClickListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView sizeView;
    private CheckBox checkBox;
    private TextView timeView;

    /**
     * Set by setEdit; decides whether a tap plays the video or toggles the check box.
     */
    private boolean editMode;
    private DownloadInfo downloadInfo;


    public DownloadedView(Context context) {
        this(context, null);
    }


    public DownloadedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DownloadedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_downloaded_view, this);
        iconView = (ImageView) findViewById(R.id.ivIcon);
        titleView = (TextView) findViewById(R.id.titleText);
        sizeView = (TextView) findViewById(R.id.tvSize);
        checkBox = (CheckBox) findViewById(R.id.cbCheck);
        timeView = (TextView) findViewById(R.id.tvTime);
    }

    /**
     * A null info clears the stored record but leaves the old contents and listener in place, so
     * taps then do nothing.
     */
    public void bind(DownloadInfo info) {
        this.downloadInfo = info;
        if (this.downloadInfo != null) {
            setOnClickListener(this);
            String icon = DefaultPrefs.getPrefs().getString(info.videoid, "");//优先取保存的图片地址, 没有则用本地文件
            if (TextUtils.isEmpty(icon)) {
                // savePath and 1.png are joined with no separator, so savePath must already end
                // with one for the file to be found.
                icon = "file://" + info.savePath + "1.png";
            }
            setOnClickListener(this);
            ImageLoaderHelper.display(iconView, icon);
            // seconds is converted to milliseconds for the formatter, e.g. 90 becomes 90000.
            String timeStr = TimeFormatter.formatDuration(downloadInfo.seconds * 1000);
            timeView.setText(timeStr);
            titleView.setText(downloadInfo.title);
            // formatFileSize turns the byte count into a localized string such as 1.5 MB.
            sizeView.setText(Formatter.formatFileSize(getContext(), downloadInfo.size));
            checkBox.setChecked(downloadInfo.check);
        }
    }


    public void setEdit(boolean editMode) {

        checkBox.setVisibility(editMode ? VISIBLE : GONE);
        this.editMode = editMode;


    }

    /**
     * The play path passes the video id under the key id to YoukuPlayActivity and records a
     * download_play click.
     */
    @Override
    public void onClick(View v) {

        if (downloadInfo != null) {
            if (!editMode) {

                //打开
                Intent intent = new Intent(getContext(), YoukuPlayActivity.class);
                intent.putExtra("id", downloadInfo.videoid);
                getContext().startActivity(intent);
                ClickStatistics.getInstance().trackVideoDownload("download_play");
            } else {
                //改变编辑状态
                downloadInfo.check = !downloadInfo.check;
                checkBox.setChecked(downloadInfo.check);

                // The false flag marks the event as coming from a finished-download row, while
                // DownloadingView posts true.
                EventPoster.postEvent(new DownloadStateEvent(downloadInfo, false));
            }
        }
    }
}
