package com.selvatix.video.minecraft.utils.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Package, storage, screen and network helpers: installs, launches and uninstalls apps, and tells
 * which network is up.
 */
public class ApkInstaller {

    /**
     * GL_RENDERER@GL_VENDOR of this device, once detected or read back from the preferences.
     */
    public static String gpuInfo;

    /**
     * True only when the package is installed with exactly this version code.
     */
    public static boolean isInstalled(Context context, String packageName, String versionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // Compared as text: "12" matches code 12, but "012" or " 12" does not.
            return String.valueOf(info.versionCode).equals(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed counts as not matching.
            return false;
        }
    }

    public static boolean isLaunchable(Context context, String packageName) {
        // A package installed without a launcher activity gives false here.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Starts the package's launcher activity; false when it has none.
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // Needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens the system installer on the apk file at this path.
     */
    public static void install(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The apk MIME type routes the intent to the system package installer.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Asks the system to uninstall the package.
     */
    public static void uninstall(Context context, String packageName) {
        // The "package:" uri names the app to remove. The user still confirms in the system
        // dialog.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only apps that are not part of the system image can be uninstalled by the user.
     */
    public static boolean canUninstall(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Updated system apps keep FLAG_SYSTEM, so they also count as not removable.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: there is nothing to uninstall.
            return false;
        }
    }

    /**
     * The external storage root when it is mounted, otherwise the app's internal files folder.
     */
    public static String getStorageRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Used when external storage is not mounted. Files here are private to the app.
        return context.getFilesDir().getAbsolutePath();
    }

    public static int getScreenWidth(Context context) {
        // Follows the current orientation, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active. Every caller checks for null.
        return manager.getActiveNetworkInfo();
    }

    /**
     * A network is available (it may still be connecting).
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isAvailable();
    }

    /**
     * A network is connected and can carry data.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Only the active network counts. With Wi-Fi and mobile both up, at most one of these two
        // returns true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
