/*
 * Row view for a download in progress. bind fills the icon, duration, title, size, progress bar,
 * check box and a status label from a DownloadInfo. While attached to a window it listens on the
 * event bus for DownloadEvent updates with the same video id and rebinds to them, carrying over
 * its own check state. A tap pauses or resumes the task through DownloadManager, or in edit mode
 * toggles selection and posts a DownloadStateEvent.
 */
package com.selvatix.video.minecraft.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.selvatix.video.minecraft.bussiness.event.DownloadEvent;
import com.selvatix.video.minecraft.bussiness.event.DownloadStateEvent;
import com.selvatix.video.minecraft.bussiness.event.EventPoster;
import com.selvatix.video.minecraft.bussiness.prefs.DefaultPrefs;
import com.selvatix.video.minecraft.bussiness.statistics.ClickStatistics;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.tools.TimeFormatter;
import com.selvatix.video.tiantiankupao.R;
import com.youku.service.download.DownloadInfo;
import com.youku.service.download.DownloadManager;

public class DownloadingView extends RelativeLayout implements
        View.OnClickListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView sizeView;
    private TextView statusView;
    private ProgressBar progressBar;
    private CheckBox checkBox;
    private TextView timeView;

    private boolean editMode;
    /**
     * Current record; each matching DownloadEvent replaces it through bind.
     */
    private DownloadInfo downloadInfo;


    public DownloadingView(Context context) {
        this(context, null);
    }


    public DownloadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DownloadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_downloading_view, this);
        iconView = (ImageView) findViewById(R.id.ivIcon);
        titleView = (TextView) findViewById(R.id.titleText);
        sizeView = (TextView) findViewById(R.id.tvSize);
        statusView = (TextView) findViewById(R.id.tvStatus);
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        checkBox = (CheckBox) findViewById(R.id.cbCheck);
        timeView = (TextView) findViewById(R.id.tvTime);
    }

    public void bind(DownloadInfo info) {
        this.downloadInfo = info;
        if (this.downloadInfo != null) {
            setOnClickListener(this);
            String icon = DefaultPrefs.getPrefs().getString(downloadInfo.videoid, "");//优先取保存的图片地址, 没有则用本地文件
            if (TextUtils.isEmpty(icon)) {
                // savePath and 1.png are joined with no separator, so savePath must already end
                // with one.
                icon = "file://" + downloadInfo.savePath + "1.png";
            }
            ImageLoaderHelper.display(iconView, icon);

            String timeStr = TimeFormatter.formatDuration(downloadInfo.seconds * 1000);
            timeView.setText(timeStr);
            titleView.setText(downloadInfo.title);
            sizeView.setText(Formatter.formatFileSize(getContext(), downloadInfo.size));
            // The cast to int drops any fraction, e.g. 42.7 shows as 42; the bar's maximum comes
            // from the layout.
            progressBar.setProgress((int) downloadInfo.progress);
            checkBox.setChecked(downloadInfo.check);
            updateStatus();
        }
    }

    /**
     * Maps state codes to labels: -1 and 5 show waiting, 0 downloading, 2 error and 3 paused. Any
     * other code leaves the label with whatever text it last had.
     */
    private void updateStatus(){
        switch (downloadInfo.state) {
            case -1:
                statusView.setText("等待下载");
                break;
            case 0:
                statusView.setText("正在下载");
                break;
            case 2:
                statusView.setText("下载出错");
                break;
            case 3:
                statusView.setText("暂停下载");
                break;
            case 5:
                statusView.setText("等待下载");
                break;
        }
    }


    public void setEdit(boolean editMode) {

        checkBox.setVisibility(editMode ? VISIBLE : GONE);
        this.editMode = editMode;


    }


    /**
     * Registering here and unregistering in onDetachedFromWindow limits event delivery to the time
     * the view is attached, so a detached row gets no updates.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventPoster.register(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        EventPoster.unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Called by the Otto bus for every DownloadEvent; only events for the bound video id are
     * applied. event.info and its videoid must be non-null.
     */
    @Subscribe
    public void onDownloadChanged(DownloadEvent event) {
        if (downloadInfo != null && event.info.videoid.equals(downloadInfo.videoid)) {
            //为了保持checkbox状态, 重用event的状态
            event.info.check = downloadInfo.check;
            // Rebinding stores event.info as the new record, so later taps act on its state and
            // taskId.
            bind(event.info);
        }
    }


    @Override
    public void onClick(View v) {

        if (downloadInfo != null) {
            if (!editMode) {
                // States 0, 5 and -1 (downloading or waiting) pause the task. State 3 (paused)
                // resumes it and state 2 (error) retries it, both through startDownload. Any other
                // state does nothing. The label is not changed here; it only changes on a later
                // bind.
                DownloadManager manager = DownloadManager.getInstance();

                if (downloadInfo.state == 0
                        || downloadInfo.state == 5
                        || downloadInfo.state == -1) {

                    //暂停下载
                    manager.pauseDownload(downloadInfo.taskId);
                    ClickStatistics.getInstance().trackVideoDownload("download_pause");
                } else if (downloadInfo.state == 3
                        || downloadInfo.state == 2) {
                    //继续下载
                    if (downloadInfo.state == 3)
                        ClickStatistics.getInstance().trackVideoDownload("download_continue");
                    else
                        ClickStatistics.getInstance().trackVideoDownload("download_retry");
                    manager.startDownload(downloadInfo.taskId);
                }
            } else {
                //改变编辑状态
                downloadInfo.check = !downloadInfo.check;
                checkBox.setChecked(downloadInfo.check);

                // true marks the event as coming from an unfinished-download row.
                EventPoster.postEvent(new DownloadStateEvent(downloadInfo, true));
            }
        }
    }
}
