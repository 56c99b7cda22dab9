/*
 * Static helpers for the tracker. buildTrackUrl turns a view record and device facts into a GET
 * URL, and isNetworkAvailable checks for the INTERNET permission and an active network. pingUrl
 * then sends that URL and reduces the reply to 1 for HTTP 200 or 0 otherwise. deviceHash folds
 * several device identifiers into an uppercase MD5 hex string, and logEnabled gates every Log call
 * here.
 */
package cn.com.welvinor.tracker.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import cn.com.welvinor.tracker.IrTracker;
import cn.com.welvinor.tracker.model.ViewRecord;

@SuppressWarnings("deprecation")
public final class TrackerUtils {

	/**
	 * It is private and never reassigned, so Log output from this class is always on.
	 */
	private static boolean logEnabled = true;

	/**
	 * 构造视频的url
	 * 
	 * @param context
	 *            上下文
	 * @param viewRecord
	 *            一条浏览记录
	 */
	public static String buildTrackUrl(Context context, ViewRecord viewRecord) {
		// A null URL must not reach pingUrl, whose replace call runs before its try block.
		if (viewRecord == null)
			return null;
		
		StringBuffer localStringBuffer = new StringBuffer();
		localStringBuffer.append("http://stats.example/track");
		localStringBuffer.append("?");
		// The id and user agent come from the tracker singleton and are appended without URL
		// encoding.
		localStringBuffer.append("_iwt_id" + "="
				+ IrTracker.getInstance(context).getId() + "&");
		localStringBuffer.append("_iwt_UA" + "="
				+ IrTracker.getInstance(context).getUserAgent() + "&");
		localStringBuffer.append("_t" + "="
				+ "i" + "&");
		
		// Only the events "play" and "end" get a _iwt_p1 value; any other event, null included,
		// leaves the parameter out.
		if("play".equals(viewRecord.getEvent()))
		{//A点特有字段
			localStringBuffer.append("_iwt_p1" + "="
					+ "A-0-0&");
		}
		else if("end".equals(viewRecord.getEvent()))
		{//B点特有字段
			localStringBuffer.append("_iwt_p1" + "="
					+ "B-0-0&");
		}
		
//		视频标识
		localStringBuffer.append("_iwt_p2" + "="
				+ encode(viewRecord.getVideoId()) + "&");
//		视频信息
		localStringBuffer.append("_iwt_p3" + "="
				+ encode(viewRecord.getStartTime()) + "-" + encode(viewRecord.getSection()) + "-" + encode(viewRecord.getProgram())
				 + "-" + encode(viewRecord.getDuration()) + "&");
//		视频来源
		localStringBuffer.append("_iwt_p4" + "="
				+ encode(viewRecord.getSource()) + "&");
//		用户使用的终端设备
		localStringBuffer.append("_iwt_p5" + "="
				+ "android" + "&");
		
		// Without READ_PHONE_STATE, string concatenation writes the literal text null as the
		// value.
		localStringBuffer.append("_iwt_p6" + "="
				+ (context.getPackageManager().checkPermission(
						"android.permission.READ_PHONE_STATE",
						context.getPackageName()) == PackageManager.PERMISSION_GRANTED ? android.os.Build.VERSION.RELEASE
						: null) + "&");
		
		// This is the last parameter, so it has no trailing ampersand; a model "A B 3" is sent as
		// A-B-3, with no further encoding.
		localStringBuffer.append("_iwt_p7" + "="
				+ android.os.Build.MODEL.replace(" ", "-"));
		
		return localStringBuffer.toString();
	}

	/**
	 * 记录字段的值按 UTF-8 做 URL 编码; null 写作 "null"
	 */
	private static String encode(String value) {
		try {
			// Form encoding is used, so a value "a b&c" becomes a+b%26c.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not expected to run; it would
			// return the value unencoded.
			return value;
		}
	}

	public static void logDebug(String title, String text) {
		if (logEnabled)
			Log.d(title, text);
	}

	public static void logError(String title, String text) {
		if (logEnabled)
			Log.e(title, text);
	}

	/**
	 * 判断网络是否正常
	 */
	public static boolean isNetworkAvailable(Context c) {
		// Without the INTERNET permission the result is false at once, and ConnectivityManager is
		// never queried.
		if (c.getPackageManager().checkPermission(
				"android.permission.INTERNET", c.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			ConnectivityManager connectivitymanager = (ConnectivityManager) c
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = connectivitymanager
					.getActiveNetworkInfo();
			boolean isAvailable = networkinfo != null
					&& networkinfo.isAvailable();
			if (!isAvailable && logEnabled)
				Log.e("error", "Network error");
			return isAvailable;
		} else if (logEnabled) {
			Log.e(" lost  permission", "lost----> android.permission.INTERNET");
			return false;
		} else {
			return false;
		}
	}

	public static long currentTimeSeconds() {
		// Integer division truncates, so 1699999 ms gives 1699 seconds.
		return System.currentTimeMillis() / 1000L;
	}

	/*
	 * 发送URL请求 状态码为200时返回1，否则返回0
	 */
	public static int pingUrl(String url) {
		// Stays 0 unless the status is exactly 200, so redirects, error codes and thrown
		// exceptions all return 0.
		int ping = 0;
		// Spaces left in the URL (the user agent's) are removed rather than encoded.
		url = url.replace(" ", "");
		System.out.println("vvurl:" + url);
		HttpGet get = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		// Both values are milliseconds, so connecting and each socket read may each wait up to 5
		// seconds.
		client.getParams().setParameter("http.connection.timeout", 5000);
		client.getParams().setParameter("http.socket.timeout", 5000);
		try {
			HttpResponse response = client.execute(get);
			StatusLine status = response.getStatusLine();
			int code = status.getStatusCode();
			String cc = EntityUtils.toString(response.getEntity());
			if (logEnabled)
				Log.e("fx--------------url", cc);
			String main = String.valueOf(code);
			if (logEnabled)
				Log.e("fx--------------urlstatus", main);
			switch (code) {
			case HttpStatus.SC_OK:
				ping = 1;
				break;
			}
		} catch (Exception e) {
			// Any exception, such as a timeout or an unknown host, is printed and leaves ping at
			// 0.
			e.printStackTrace();
		}

		return ping;
	}

	/**
	 * Appends IMEI, the digits 35, a 13-digit build string, the Android ID and the Wi-Fi MAC, then
	 * hashes them. A null value is appended as the text null, and any exception makes the method
	 * return an empty string.
	 */
	public static String deviceHash(Context context) {
		try {
			StringBuilder deviceId = new StringBuilder();
			// IMEI（imei）
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			deviceId.append(imei);
			// 设备构建信息长度（sn）
			deviceId.append("35");
			// The leading "" makes + join the digits instead of adding them; a BRAND of length 7
			// adds 7, and a MODEL of length 12 adds 2.
			String sn = "" + android.os.Build.BOARD.length() % 10
					+ android.os.Build.BRAND.length() % 10
					+ android.os.Build.CPU_ABI.length() % 10
					+ android.os.Build.DEVICE.length() % 10
					+ android.os.Build.DISPLAY.length() % 10
					+ android.os.Build.HOST.length() % 10
					+ android.os.Build.ID.length() % 10
					+ android.os.Build.MANUFACTURER.length() % 10
					+ android.os.Build.MODEL.length() % 10
					+ android.os.Build.PRODUCT.length() % 10
					+ android.os.Build.TAGS.length() % 10
					+ android.os.Build.TYPE.length() % 10
					+ android.os.Build.USER.length() % 10; // 13 digits
			deviceId.append(sn);
			// android ID(androidId)
			String androidId = android.provider.Settings.Secure.getString(
					context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			deviceId.append(androidId);
			// WifiManager (mac)
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			String macAddress = wifi.getConnectionInfo().getMacAddress();
			deviceId.append(macAddress);
			MessageDigest messageDigest = null;
			try {
				messageDigest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			byte[] resultBytes = deviceId.toString().getBytes();
			messageDigest.update(resultBytes, 0, deviceId.length());
			byte[] digest = messageDigest.digest();
			String retStr = new String();
			for (int i = 0; i < digest.length; i++) {
				// Masking turns a signed byte such as -1 into 255, and values up to 15 get a
				// leading zero, so 10 becomes 0a and every byte gives two hex digits.
				int tempInt = digest[i] & 0xff;
				if (tempInt <= 0x0f) {
					retStr += "0";
				}
				retStr += Integer.toHexString(tempInt);
			}
			return retStr.toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
