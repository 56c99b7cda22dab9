/*
 * Singleton that turns UI and ad actions into Analytics.trackEvent calls, each with an event type,
 * a category and a label; most methods pass the caller's label under the "UI" category, and the
 * string-taking ones skip the call when the checked string is null or empty.
 */
package com.selvatix.video.minecraft.bussiness.statistics;

import android.text.TextUtils;

import com.selvatix.video.minecraft.bussiness.BaseBusiness;
import com.selvatix.video.minecraft.utils.Analytics;
import com.selvatix.video.minecraft.utils.EventType;

public class ClickStatistics extends BaseBusiness {

	private static ClickStatistics instance = new ClickStatistics();

	private ClickStatistics() {
	}

	public static ClickStatistics getInstance() {
		return instance;
	}

	public void trackHomeTab(int tab) {
		String label = "home_no_know_statistic";
		// Each tab index maps to a fixed label; an index outside 0-4 keeps the fallback label and
		// is still sent.
		switch (tab) {
		case 0:
			label = "home_home";
			break;
		case 1:
			label = "home_rank";
			break;
		case 2:
			label = "home_record";
			break;
		case 3:
			label = "home_teacher";
			break;
		case 4:
			label = "home_person";
			break;
		}
		Analytics.trackEvent(EventType.Click, "UI", label);
	}
	
	public void trackRankTab(int tab){
		String label = "home_rank_no_know_statistic";
		// Indexes outside 0-2 are still tracked, under the fallback label.
		switch(tab){
		case 0:
			label="home_rank_week";
			break;
		case 1:
			label="home_rank_month";
			break;
		case 2:
			label="home_rank_total";
			break;
		}
		Analytics.trackEvent(EventType.Click, "UI", label);
	}

	/*发送统计数据措施点的label*/
	public void trackClick(String label) {
		if (!TextUtils.isEmpty(label)) {
			Analytics.trackEvent(EventType.Click, "UI", label);
		}
	}

	/*有米广告相关打点*/
	public void trackYoumiAd(String label) {
		if (!TextUtils.isEmpty(label)) {
			// This method uses the SdkAd event type with its own category string instead of "UI".
			Analytics.trackEvent(EventType.SdkAd, "you_mi", label);
		}
	}
	
	public void trackUiEvent(String label) {
		if (!TextUtils.isEmpty(label)) {
			Analytics.trackEvent(EventType.Click, "UI", label);
		}
	}
	
	public void trackVideoDownload(String label){
		if(!TextUtils.isEmpty(label)){
			Analytics.trackEvent(EventType.VideoDownload, "UI", label);
		}
	}
	
	
	public void trackYoumi(String label){
		if(!TextUtils.isEmpty(label)){
			Analytics.trackEvent(EventType.YOUMI, "UI", label);
		}
	}
	
	public void trackJifen(String label){
		if(!TextUtils.isEmpty(label)){
			Analytics.trackEvent(EventType.JIFEN, "UI", label);
		}
	}
	
	public void trackAdDownload(String category,String label){
		// Only the category is checked; a null or empty label is passed on unchanged.
		if(!TextUtils.isEmpty(category)){
			Analytics.trackEvent(EventType.AdDownload, category, label);
		}
	}
}
