/*
 * Turns an ad or video action string into navigation. The action is a comma-separated list of
 * key=value pairs, and the value of the first pair picks the type. dispatchWithSource switches on
 * that type and either starts one of several activities with a Bundle of extras or hands type 2 to
 * DownloadHelper. dispatchVideo and dispatch both end in dispatchWithSource with no source text
 * and no activity, and parseData builds the KyxDaData input from JSON. Malformed input ends in the
 * catch with an edit_error toast.
 */
package com.selvatix.video.minecraft.ui.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.VideoData;
import com.selvatix.video.minecraft.bussiness.data.ListUrlResolver;
import com.selvatix.video.minecraft.bussiness.download.DownloadHelper;
import com.selvatix.video.minecraft.ui.activities.AlbumActivity;
import com.selvatix.video.minecraft.ui.activities.AlbumSecondActivity;
import com.selvatix.video.minecraft.ui.activities.CommonPersonPageActivity;
import com.selvatix.video.minecraft.ui.activities.SplashActivity;
import com.selvatix.video.minecraft.ui.activities.VideoListActivity;
import com.selvatix.video.minecraft.ui.activities.VideoPlayActivity;
import com.selvatix.video.minecraft.ui.activities.WebActivity;
import com.selvatix.video.minecraft.utils.ToastUtils2;
import com.selvatix.video.tiantiankupao.R;

public class ActionDispatcher {

	/**
	 * Copies only action, title and img. A null videoData throws here, outside the dispatcher's
	 * catch.
	 */
	public static void dispatchVideo(Context context,
			VideoData videoData) {
		KyxDaData kyxDaData = new KyxDaData();
		kyxDaData.setAction(videoData.getAction());
		kyxDaData.setTitle(videoData.getTitle());
		kyxDaData.setImg(videoData.getImg());
		dispatch(context, kyxDaData);
	}

	/**
	 * With desc empty and activity null, every launched page gets an empty comeform extra and no
	 * activity is finished.
	 */
	public static void dispatch(Context context,
			KyxDaData kyxDaData) {

		dispatchWithSource("", null, context, kyxDaData);
	}

	/**
	 * desc becomes the comeform extra on each launched page. A non-null activity must be a
	 * SplashActivity, because each launching branch casts it before starting the page; any other
	 * class throws into the catch, so a toast is shown instead of navigating.
	 */
	public static void dispatchWithSource(String desc, Activity activity,
			Context context, KyxDaData kyxDaData) {
		try {
			// A null kyxDaData does nothing and shows no toast.
			if (kyxDaData != null) {
				// The type is the text after the first "=" of the first pair, so
				// "type=3,categoryid=7" gives "3". A null action, or a first pair without "=",
				// throws into the catch. An action with no comma gives a one-element arr, and
				// every branch that reads arr[1] then throws.
				String arr[] = kyxDaData.getAction()
						.split(",");
				// 广告动作类型
				String intent_type = arr[0].split("=")[1];
				Intent it = new Intent();
				// Needed because context may be a non-Activity Context, and such a context
				// cannot start an activity outside a new task.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Type 0, and any value with no branch below such as "10", falls through silently:
				// no page, no toast, and the activity is not finished.
				if (!intent_type.equals("0")) {
					// 1 播放视频详情页【参数：视频ID】
					if (intent_type.equals("1")) {
						// Splitting "id=" gives ["id"] because trailing empty strings are dropped,
						// so an empty value takes the toast branch rather than launching.
						String item[] = arr[1].split("=");
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							// The id goes under the key appid as an unparsed string, unlike the
							// int ids of the later branches.
							String videoId = item[1];
							it.setClass(context, VideoPlayActivity.class);
							Bundle data = new Bundle();
							data.putString("appid", videoId);
							data.putString("comeform", desc);
							data.putString("title", kyxDaData.getTitle());
							it.putExtras(data);
							context.startActivity(it);
							// The activity is finished only after startActivity returns, so a
							// launch that throws leaves it in place.
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 2 参数须包含 url、packagename、size
					else if (intent_type.equals("2")) {
						// Only the second pair is checked, by substring, for the three words, and
						// the whole KyxDaData then goes to openAd. This branch neither clears
						// canSkip nor finishes the activity.
						String item = arr[1];
						if (item.contains("url") && item.contains("packagename")
								&& item.contains("size")) {
							DownloadHelper.openAd(context, kyxDaData);
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 3 播放列表（参数： categoryid）
					else if (intent_type.equals("3")) {
						String item[] = arr[1].split("=");
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							String categoryid = item[1];
							it.setClass(context, VideoListActivity.class);
							Bundle data = new Bundle();
							data.putString("comeform", desc);
							// Integer.valueOf runs after canSkip is cleared. A non-numeric
							// categoryid therefore reaches the catch with the splash already kept
							// from skipping and nothing launched.
							data.putInt("categoryid", Integer.valueOf(categoryid));
							data.putString("title", kyxDaData.getTitle());
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 4 专辑页 参数：pid
					else if (intent_type.equals("4")) {
						String item[] = arr[1].split("=");
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							String pid = item[1];
							it.setClass(context, AlbumSecondActivity.class);
							Bundle data = new Bundle();
							data.putString("comeform", desc);
							data.putString("title",
									kyxDaData.getTitle());
							// AlbumSecondActivity is also opened by type 7 with idIndex 10 and by
							// type 12 with idIndex 12, so the idIndex is what tells these calls
							// apart.
							data.putInt("pid", Integer.valueOf(pid));
							data.putInt("idIndex", 11);
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 5 网页（参数：url）
					else if (intent_type.equals("5")) {
						String item[] = arr[1].split("=", 2);
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							// All the text after the first "=" is kept, so a url's own "=" stays;
							// the action was already split on commas, so a url containing ","
							// arrives cut short.
							String url = item[1];
							it.setClass(context, WebActivity.class);
							Bundle data = new Bundle();
							data.putString("comeform", desc);
							// Unlike the other launching branches, no title extra is added.
							data.putString("url", url);
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 6 视频列表（参数：areaid）
					else if (intent_type.equals("6")) {
						String item[] = arr[1].split("=");
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							String areaid = item[1];
							it.setClass(context, VideoListActivity.class);
							Bundle data = new Bundle();
							// This branch opens the same VideoListActivity as type 3, but with
							// areaid and idIndex 3; type 3 adds no idIndex.
							data.putInt("areaid", Integer.valueOf(areaid));
							data.putString("title", kyxDaData.getTitle());
							data.putString("comeform", desc);
							data.putInt("idIndex", 3);
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 7 作者专辑（参数：authorid）
					else if (intent_type.equals("7")) {
						String item[] = arr[1].split("=");
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							String authorid = item[1];
							it.setClass(context, AlbumSecondActivity.class);
							Bundle data = new Bundle();
							data.putInt("authorid", Integer.valueOf(authorid));
							data.putInt("idIndex", 10);
							data.putString("title", kyxDaData.getTitle());
							data.putString("comeform", desc);
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}

					}
					// 8 视频列表（参数：authorid，categoryid）
					else if (intent_type.equals("8")) {
						String item[] = arr[1].split("=");
						// A third pair is read before any check, so an action with only two pairs
						// throws here and ends in the toast. For example,
						// "type=8,authorid=5,categoryid=9" gives authorid 5 and categoryid 9.
						String item2[] = arr[2].split("=");
						if (item != null && item2 != null && item.length > 1
								&& item2.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							String authorid = item[1];
							String categoryid = item2[1];
							it.setClass(context, VideoListActivity.class);
							Bundle data = new Bundle();
							data.putString("title", kyxDaData.getTitle());
							data.putInt("authorid", Integer.valueOf(authorid));
							data.putInt("categoryid", Integer.valueOf(categoryid));
							data.putString("comeform", desc);
							data.putInt("idIndex", 1);
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 9 个人主页（参数：tid）
					else if (intent_type.equals("9")) {
						String item[] = arr[1].split("=");
						if (item != null && item.length > 1) {
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
							String id = item[1];
							it.setClass(context,
									CommonPersonPageActivity.class);
							Bundle data = new Bundle();
							// CommonPersonPageActivity gets tid with idIndex 0 here. Type 12 opens
							// the same activity with a url and idIndex 1.
							data.putInt("tid", Integer.valueOf(id));
							data.putString("title", kyxDaData.getTitle());
							data.putInt("idIndex", 0);
							data.putString("comeform", desc);
							it.putExtras(data);
							context.startActivity(it);
							if (activity != null) {
								activity.finish();
							}
						} else {
							ToastUtils2.showToast(R.string.edit_error);
						}
					}
					// 11 专辑
					else if (intent_type.equals("11")) {
						// No parameter pair is read, so this is the only launching type that still
						// works when the action has no comma.
						if (activity != null) {
							((SplashActivity) activity).canSkip = false;
						}
						it.setClass(context, AlbumActivity.class);
						Bundle data = new Bundle();
						data.putString("title", kyxDaData.getTitle());
						data.putString("comeform", desc);
						it.putExtras(data);
						context.startActivity(it);
						if (activity != null) {
							activity.finish();
						}
					}
					// 12 按 url 的类型打开对应页面
					else if (intent_type.equals("12")) {
			            // The whole second pair, key and "=" included, goes to ListUrlResolver and
			            // becomes the url extra; unlike the other types, it is not split on "=".
			            String url = arr[1];
			              	Bundle data = new Bundle();
			                String type = ListUrlResolver.getInstance().getUrlType(url);
			                // An empty or null resolved type returns silently: no toast, canSkip
			                // unchanged and the activity not finished.
			                if(TextUtils.isEmpty(type))
			                	return;
							if (activity != null) {
								((SplashActivity) activity).canSkip = false;
							}
			                // Type "1" and any value other than "2" or "3" build the same
			                // VideoListActivity intent with idIndex 5.
			                if (type.equals("1")) {
			                    it.setClass(context, VideoListActivity.class);
			                    data.putString("url", url);
			                    data.putString("title", kyxDaData.getTitle());
			                    data.putInt("idIndex", 5);
			                    data.putString("comeform", desc);
			                    it.putExtras(data);
			                    context.startActivity(it);
			                }else if(type.equals("2")) {
			                    it.setClass(context, AlbumSecondActivity.class);
			                    data.putInt("idIndex", 12);
			                    data.putString("title", kyxDaData.getTitle());
			                    data.putString("comeform", desc);
			                    data.putString("url", url);
			                    it.putExtras(data);
			                    context.startActivity(it);
			                }else if(type.equals("3")) {
			                	it.setClass(context, CommonPersonPageActivity.class);
			                    data.putString("url", url);
			                    data.putString("title", kyxDaData.getTitle());
			                    data.putInt("idIndex", 1);
			                    data.putString("comeform", desc);
			                    it.putExtras(data);
			                    context.startActivity(it);
			                }else {
			                    it.setClass(context, VideoListActivity.class);
			                    data.putString("url", url);
			                    data.putString("title", kyxDaData.getTitle());
			                    data.putInt("idIndex", 5);
			                    data.putString("comeform", desc);
			                    it.putExtras(data);
			                    context.startActivity(it);
			                }
			                // Every resolved type reaches this point, so the activity finishes
			                // after any of the four launches.
			                if (activity != null) {
							    activity.finish();
							}
			        }
				}

			}

		} catch (Exception e) {

			// Every failure above, including a bad format, a non-numeric id, a wrong activity
			// class or a throwing startActivity, gets this same toast, and nothing is rethrown.
			ToastUtils2.showToast(R.string.edit_error);
			e.printStackTrace();
		}

	}

	/**
	 * Returns null after a toast when Gson rejects the syntax. Passing that null to dispatch does
	 * nothing more, so the user sees only this one toast.
	 */
	public static KyxDaData parseData(String data, Context context) {
		KyxDaData kyxDaData = null;
		try {
			kyxDaData = new Gson().fromJson(data, KyxDaData.class);
		} catch (JsonSyntaxException e) {
			ToastUtils2.showToast(R.string.edit_error);
		}
		return kyxDaData;
	}
}
