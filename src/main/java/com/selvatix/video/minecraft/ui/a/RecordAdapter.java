/*
 * Shows a record list as one featured header row plus rows of two records each, and ends with a
 * footer row. Record 0 fills the header, which shows its image, title, file size and an action
 * button. The button text depends on whether DownloadHelper reports the record's package as
 * installed. Records 1 and up are paired by getRowRecords. getItemCount, getItemViewType and
 * isFooterPosition share the same row arithmetic, so changing one means changing all three.
 * showDeleteConfirm lazily builds a confirmation dialog whose callback, DeleteDialogCallback,
 * uninstalls the package and dismisses the dialog.
 */
package com.selvatix.video.minecraft.ui.a;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.ui.widget.dialog.ConfirmDialog;
import com.selvatix.video.minecraft.utils.ImageLoaderHelper;
import com.selvatix.video.minecraft.utils.ScreenAdapter;
import com.selvatix.video.tiantiankupao.R;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter{

    private List<KyxDaData> records;
    Activity activity;
    View.OnClickListener clickListener;
    /**
     * The header shows this as plain text; setTotalCount does not change the row count.
     */
    private int totalCount;
    /**
     * This is created lazily on the first showDeleteConfirm call. DeleteDialogCallback dismisses
     * it through this field.
     */
    ConfirmDialog confirmDialog;
    public RecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setRecords(List<KyxDaData> records) {
        this.records = records;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RecordViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public RecordViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_item, parent, false);
        }
        if (viewType == 0) {
            // The header is inflated without a parent, while the item and end layouts inflate
            // against parent without attaching.
            view = View.inflate(parent.getContext(), R.layout.item_record_head, null);
        }
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_end, parent, false);
        }
        // Each view type is scaled the same way before its holder looks up child views.
        ScreenAdapter.scaleViewHierarchy(view);
        return new RecordViewHolder(this, view, viewType);
    }
    public void bindItem(RecordViewHolder holder, int position) {
        if (position == 0) {
            // With no records the header is left unbound, and getItemCount returns 1, so it is the
            // only row.
            if (records == null || records.size() <= 0) {

            } else {
                // These are set back to visible on each bind, because a recycled header may have
                // hidden them for a one-record list.
                holder.divider.setVisibility(View.VISIBLE);
                holder.otherText.setVisibility(View.VISIBLE);
                KyxDaData data = records.get(0);
                // The featured image gets rounded corners of ScreenAdapter.scaleInt(80).
                ImageLoaderHelper.display(data.getImg(), holder.recordImage, ImageLoaderHelper.createBigRoundOptions(ScreenAdapter.scaleInt(80)));
                holder.titleText.setText(data.getTitle());
                try {
                    KyxDaDetail detail = DownloadHelper.parseDetail(data.getAction());
                    if (detail != null) {
                        holder.sizeText.setText(Formatter.formatShortFileSize(activity, detail.getSize()));

                        // A null package name counts as not installed, so the download text and
                        // the size are shown.
                        if (detail.getPackageName() != null && DownloadHelper.isPackageInstalled(activity, detail.getPackageName())) {
                            holder.actionButton.setText(activity.getResources().getString(R.string.record_btn_start));
                            holder.sizeText.setVisibility(View.GONE);
                        } else {
                            holder.actionButton.setText(activity.getResources().getString(R.string.download_btn_start));
                            holder.sizeText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // If parsing fails, the size and button text keep whatever the holder showed
                    // before.
                    e.printStackTrace();
                }
                // Concatenating with "" passes a String. setText with a bare int would be taken as
                // a string resource ID.
                holder.userTipText.setText("" + totalCount);
                // The button's tag carries the featured record for whoever handles the button
                // click.
                holder.actionButton.setTag(data);
                // A single record means there are no paired rows below, so the divider and the
                // other-records label are hidden.
                if (records.size() == 1) {
                    holder.divider.setVisibility(View.GONE);
                    holder.otherText.setVisibility(View.GONE);
                }
            }
        } else if (!isFooterPosition(position)) {
            // This local list shadows the field records for the rest of this branch. It holds only
            // this row's one or two records.
            List<KyxDaData> records = getRowRecords(position);
            if (records == null || records.size() == 0) {
            } else {
                if (records.size() > 0) {
                    holder.leftLayout.setVisibility(View.VISIBLE);
                    KyxDaData data = records.get(0);
                    ImageLoaderHelper.display(data.getImg(), holder.leftImage, ImageLoaderHelper.createMiddleRoundOptions(ScreenAdapter.scaleInt(40)));
                    holder.leftTitle.setText(data.getTitle());
                    holder.leftDesc.setText(data.getDesc());
                    holder.leftLayout.setTag(data);
                } else {
                    holder.leftLayout.setVisibility(View.INVISIBLE);
                    holder.leftImage.setImageBitmap(null);
                    holder.leftTitle.setText("");
                    holder.leftDesc.setText("");
                    holder.leftLayout.setTag(null);
                }
                // The right cell is filled only when the row has two records. With an odd number
                // of records after the first, the last row's right cell is hidden with its image,
                // text and tag cleared.
                if (records.size() > 1) {
                    holder.rightLayout.setVisibility(View.VISIBLE);
                    KyxDaData data = records.get(1);
                    ImageLoaderHelper.display(data.getImg(), holder.rightImage, ImageLoaderHelper.createMiddleRoundOptions(ScreenAdapter.scaleInt(40)));
                    holder.rightTitle.setText(data.getTitle());
                    holder.rightDesc.setText(data.getDesc());
                    holder.rightLayout.setTag(data);
                } else {
                    holder.rightLayout.setVisibility(View.INVISIBLE);
                    holder.rightImage.setImageBitmap(null);
                    holder.rightTitle.setText("");
                    holder.rightDesc.setText("");
                    holder.rightLayout.setTag(null);
                }
            }
        } else {

        }
    }

    // The first record is shown in the header; every following row holds up to two records.
    private List<KyxDaData> getRowRecords(int position) {
        List<KyxDaData> rowList = new ArrayList<KyxDaData>();

        // With one record or fewer there are no paired rows, and the null result makes bindItem
        // bind nothing.
        if (records.size() > 1) {
            // Row p starts at index 2p - 1: row 1 takes indices 1 and 2, and row 2 takes 3 and 4.
            // With 4 records, row 2 gets only index 3.
            position = position * 2 - 1;
            if (records.size() > position) {
                rowList.add(records.get(position));
            }
            if (records.size() > position + 1) {
                rowList.add(records.get(position + 1));
            }
        }
        else{
            rowList=null;
        }
        return rowList;
    }

    @Override
    public int getItemCount() {
        if (records == null || records.size() == 0) {
            return 1;
        } else {
            // The count is the header, plus ceil((n - 1) / 2) paired rows, plus the footer. With 4
            // records that gives 2 + 1 + 1 = 4 rows, and with 5 records 2 + 2 + 0 = 4 rows.
            return 2 + ((records.size() - 1) / 2) + ((records.size() - 1) % 2);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : (isFooterPosition(position) ? 2 : 1);
    }

    private boolean isFooterPosition(int position) {
        // This is the last index getItemCount yields for a non-empty list. It needs records to be
        // non-null, which holds because an empty or null list produces only position 0, and that
        // returns early as the header.
        return position == ((records.size() - 1) / 2) + ((records.size() - 1) % 2) + 1;
    }

    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

        /**
         * This checks the record list, not the device. It returns true when any record's action
         * parses to a detail with this package name. A null argument or any parse failure ends in
         * the catch and returns false.
         */
        public boolean isInstalled(String packageName) {
            try {
                if (records == null || records.size() <= 0) return false;
                KyxDaDetail detail;

                for (KyxDaData data : records) {
                    detail = DownloadHelper.parseDetail(data.getAction());
                    if (detail != null && packageName.equals(detail.getPackageName())) {
                        return true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    void showDeleteConfirm(final String packageName) {
        // The dialog and its callback are built only once, so the first package name stays bound
        // to it for later calls.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(activity, new DeleteDialogCallback(this, packageName));
            confirmDialog.setTitleAndContent(activity.getString(R.string.dialog_delete_histoty_tilte), activity.getString(R.string.dialog_uninstall_tip_content));
            confirmDialog.setButtonTexts(activity.getString(R.string.dialog_uninstall_leftbtn), activity.getString(R.string.dialog_uninstall_rightbtn));
        }
        confirmDialog.showWithAnimation();
    }
}
