/*
 * Static helpers for ad actions: parsing an action string into download details or a type,
 * choosing between a direct download and the credit page when an ad is opened, and checking
 * installed packages. Action fields are read by position, not key: an optional type segment before
 * a comma, then '&'-separated key=value pairs for url, size, package name and optional version.
 */
package com.selvatix.video.minecraft.bussiness.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.selvatix.video.minecraft.beans.KyxDaData;
import com.selvatix.video.minecraft.beans.KyxDaDetail;
import com.selvatix.video.minecraft.ui.activities.CreditActivity;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DownloadHelper {

    /**
     * Example: 'type=1,u=A&s=20&p=B' yields url A, size 20, package B. Only text between the first
     * and second '=' of a field is kept. A bad size gives null; fewer than three fields give an
     * empty detail.
     */
    public static KyxDaDetail parseDetail(String action) {
        if (!action.contains("&")) {
            return null;
        }
        KyxDaDetail detail = new KyxDaDetail();

        if (action.contains("type=") && action.contains(",")) {
            // Keeps the part after the first comma; anything after a second comma is dropped.
            action = action.split(",")[1];
        }
        try {
            String[] arr = action.split("&");


            if (arr.length >= 3) {
                detail.setUrl(arr[0].split("=")[1]);
                detail.setSize(Long.valueOf(arr[1].split("=")[1]));
                detail.setPackageName(arr[2].split("=")[1]);
                if (arr.length > 3) {
                    detail.setVersion(arr[3].split("=")[1]);
                }

            }
        } catch (Exception e) {
            detail = null;
        }


        return detail;
    }

    /**
     * 'type=2,u=A&s=20' yields '2'; no comma, or no '=' in the first segment, yields an empty
     * string.
     */
    public static String parseType(String action) {

        if (!action.contains(",")) {
            return "";
        }

        if (action.contains("type=") && action.contains(",")) {
            action = action.split(",")[0];
        }
        String result = "";
        try {
            String[] arr = action.split(",");
            result = arr[0].split("=")[1];
        } catch (Exception e) {
        }


        return result;
    }


    /**
     * 判断条件：ApkInstaller.isWifiConnected为真，友盟后台config参数AdDownloadMine不为空且不为1时走积分页，否则直接下载
     */
    public static void openAd(Context context, KyxDaData ad) {
        // Set before either branch, so the ad carries the flag even when the credit page opens
        // instead.
        ad.setToast(true);
        String config = MobclickAgent.getConfigParams(context, "AdDownloadMine").trim();
        if (!ApkInstaller.isWifiConnected(context) || TextUtils.isEmpty(config) || config.equals("1")) {
            DaDownloadManager.getInstance(context).startDownload(ad);
        } else {
            KyxDaDetail detail = DownloadHelper.parseDetail(ad.getAction());
            // An unparsable action opens nothing and starts no download.
            if (detail != null) {
                DownloadHelper.openCreditPage(context, detail.getUrl());
            }
        }

    }


    public static void openCreditPage(Context context, String url) {
        Intent intent = new Intent(context, CreditActivity.class);
        intent.putExtra("navColor", "#3d3f46");
        intent.putExtra("titleColor", "#ffffff");
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * Substring match: 'com.a' is found in an installed 'com.abc', unlike the exact match in
     * isPackageInstalled; any failure listing packages yields false.
     */
    public static boolean hasPackageContaining(Context context, String packageName) {
        try {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.contains(packageName)) {
                    return true;
                }
            }

            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packageInfos) {
                if (packageInfo.packageName.equals(packageName)) {
                    return true;
                }
            }

            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
