/*
 * Caches a RecordAdapter row in one of two layouts chosen by viewType and handles clicks on that
 * row itself. The play area opens CommonPersonPageActivity with fixed extras, and the user area
 * forwards to the adapter's clickListener. Any other registered view must carry a KyxDaData tag,
 * from whose action a package name is parsed. If the package is missing or not installed,
 * DownloadHelper.openAd runs; otherwise the app is uninstalled directly when ApkInstaller allows
 * it, and the adapter asks the user to delete it when it does not. Fields of the layout that was
 * not chosen stay null.
 */
package com.selvatix.video.minecraft.ui.a;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.ui.activities.CommonPersonPageActivity;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;

public class RecordViewHolder extends RecyclerView.ViewHolder implements OnClickListener {

	final RecordAdapter adapter;
	
	public TextView sizeText;
	public TextView titleText;
	public ImageView recordImage;
	/**
	 * 开始或者卸载按钮
	 */
	Button actionButton;
	public TextView otherText;
	/**
	 * 提示
	 */
	public TextView playTipText;
	public TextView userTipText;
	private LinearLayout playLayout;
	private LinearLayout userLayout;
	View divider;
	
	/**
	 * 第二组视图
	 */
	public ImageView leftImage;
	public ImageView rightImage;
	public TextView leftTitle;
	public TextView leftDesc;
	public TextView rightTitle;
	public TextView rightDesc;
	/**
	 * 第二组中左右两个部分的整个背景
	 */
	public RelativeLayout leftLayout;
	public RelativeLayout rightLayout;
	
	/**
	 * @param viewType 0 为记录项布局，1 为左右两栏布局
	 */
	public RecordViewHolder(RecordAdapter adapter,View itemView, int viewType) {
		super(itemView);
		this.adapter = adapter;
		// Any view type other than 0 or 1 looks up no views and registers no listeners, so its
		// clicks never reach onClick.
		switch (viewType) {
		case 0:
			recordImage=(ImageView) itemView.findViewById(R.id.recordImg);
			titleText=(TextView) itemView.findViewById(R.id.recordTitle);
			sizeText=(TextView) itemView.findViewById(R.id.recordSize);
			actionButton=(Button) itemView.findViewById(R.id.recordBtn);
			otherText=(TextView) itemView.findViewById(R.id.recordOther);
			playTipText = (TextView) itemView.findViewById(R.id.recordPlayTip);
			userTipText = (TextView) itemView.findViewById(R.id.recordUserTip);
			playLayout = (LinearLayout) itemView.findViewById(R.id.recordPlayRl);
			userLayout = (LinearLayout) itemView.findViewById(R.id.recordUserRl);
			divider = itemView.findViewById(R.id.recordLine);
			
			// Registering this holder means onClick must tell the sources apart by view id.
			actionButton.setOnClickListener(this);
			playLayout.setOnClickListener(this);
			userLayout.setOnClickListener(this);
			break;
		case 1:
			leftImage=(ImageView) itemView.findViewById(R.id.imgLeft);
			rightImage=(ImageView) itemView.findViewById(R.id.imgRight);
			
			leftTitle=(TextView) itemView.findViewById(R.id.titleTxtLeft);
			leftDesc=(TextView) itemView.findViewById(R.id.desTxtLeft);
			rightTitle=(TextView) itemView.findViewById(R.id.titleTxtRight);
			rightDesc=(TextView) itemView.findViewById(R.id.desTxtRight);
			
			leftLayout=(RelativeLayout) itemView.findViewById(R.id.rlLeft);
			leftLayout.setOnClickListener(this);
			rightLayout=(RelativeLayout) itemView.findViewById(R.id.rlRight);
			rightLayout.setOnClickListener(this);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recordPlayRl:
			Intent intent = new Intent();
			intent.setClass(adapter.activity, CommonPersonPageActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("", -4);
			bundle.putString("title", adapter.activity.getString(R.string.record_tip_play));
			bundle.putInt("idIndex", 0);
			bundle.putString("comeform", "");
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
			break;
		case R.id.recordUserRl:
			// With no adapter listener set, a click on the user area does nothing.
			if(adapter.clickListener != null){
				adapter.clickListener.onClick(v);
			}
			break;
		default:
			// Reached by the action button and the left and right panels; an untagged view returns
			// at once, and a tag of any other type would throw ClassCastException.
			KyxDaData daData = (KyxDaData)v.getTag();
			if(daData==null)
				return;
			KyxDaDetail daDetail = DownloadHelper.parseDetail(daData.getAction());
			// A null result from parseDetail makes the click do nothing.
			if(daDetail!=null){
				// A null package name counts as not installed, so it goes to openAd rather than to
				// uninstall.
				if(daDetail.getPackageName()==null|| !DownloadHelper.isPackageInstalled(adapter.activity, daDetail.getPackageName())){
					// 未安装或未下载
					DownloadHelper.openAd(adapter.activity,daData);
				}else{
					if(ApkInstaller.canUninstall(adapter.activity, daDetail.getPackageName())){
						// 如果有权限像删除
						try {
							// Exceptions are caught and printed, so a failed uninstall does not
							// crash the click handler.
							ApkInstaller.uninstall(adapter.activity, daDetail.getPackageName());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else{
						// 没有权限删除,请用户自己手动删除
						adapter.showDeleteConfirm(daDetail.getPackageName());
					}
				}
			}
			break;
		}
		
	}
}
