/*
 * Configures Universal Image Loader and wraps its display calls. init must run before any display
 * call, because it sets the static imageLoader that those calls use. Each create*Options method
 * builds a new DisplayImageOptions that caches in memory and on disk, honours EXIF orientation and
 * requests RGB_565 decoding; they differ only in placeholder drawables, scale type and rounded
 * corners. The display overloads fall back to the placeholder options and to defaultListener when
 * the caller passes null.
 */
package com.selvatix.video.minecraft.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.ImageView;

import com.selvatix.video.minecraft.bussiness.dir.DirectoryManager;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ImageLoaderHelper {

    private static ImageLoader imageLoader;


    /**
     * Run this once before any display call; it hands the configuration from
     * createImageLoaderConfig to the loader singleton.
     */
    public static void init(Context context) {
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(createImageLoaderConfig(context));
    }

    public static DisplayImageOptions createDefaultOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // IN_SAMPLE_POWER_OF_2 subsamples by powers of two, so the decoded bitmap may be larger
        // than the view but decoding is cheaper. No placeholders are set here.
        DisplayImageOptions def = builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // RGB_565 uses two bytes per pixel instead of four and gives up the alpha channel. Every
        // factory here applies it after build.
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static DisplayImageOptions createPlaceholderOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Shows icon_def_bg while loading, for an empty URI and on failure; EXACTLY decodes to the
        // target size. createIconDefaultOptions builds the same configuration.
        DisplayImageOptions def = builder.showImageOnLoading(R.drawable.icon_def_bg)
                .showImageForEmptyUri(R.drawable.icon_def_bg)
                .showImageOnFail(R.drawable.icon_def_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static DisplayImageOptions createSmallRoundOptions(int round) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // RoundedBitmapDisplayer draws the bitmap with corners of radius round pixels. The small,
        // middle and big variants differ only in their placeholder drawable.
        DisplayImageOptions def = builder.showImageOnLoading(R.drawable.teather_icon_small)
                .showImageForEmptyUri(R.drawable.teather_icon_small)
                .showImageOnFail(R.drawable.teather_icon_small)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(round))
                .build();
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static DisplayImageOptions createEmptyOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Unlike the other factories, no placeholder drawable is configured for loading, empty URI
        // or failure.
        DisplayImageOptions def = builder.showImageOnLoading((Drawable) null)
                .showImageForEmptyUri(null)
                .showImageOnFail(null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static DisplayImageOptions createBigRoundOptions(int round) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        DisplayImageOptions def = builder.showImageOnLoading(R.drawable.teather_icon_big)
                .showImageForEmptyUri(R.drawable.teather_icon_big)
                .showImageOnFail(R.drawable.teather_icon_big)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(round))
                .build();
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static DisplayImageOptions createMiddleRoundOptions(int round) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        DisplayImageOptions def = builder.showImageOnLoading(R.drawable.teather_icon_middle)
                .showImageForEmptyUri(R.drawable.teather_icon_middle)
                .showImageOnFail(R.drawable.teather_icon_middle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(round))
                .build();
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static DisplayImageOptions createIconDefaultOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        DisplayImageOptions def = builder.showImageOnLoading(R.drawable.icon_def_bg)
                .showImageForEmptyUri(R.drawable.icon_def_bg)
                .showImageOnFail(R.drawable.icon_def_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();
        def.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static com.nostra13.universalimageloader.core.ImageLoaderConfiguration createImageLoaderConfig(Context context) {
        int memoryCacheSize;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            int memoryClass = am.getMemoryClass();
            // Half of the per-app memory class goes to the memory cache; a 64 MB class gives 32 *
            // 1024 * 1024 = 33554432 bytes. Before ECLAIR, where getMemoryClass is unavailable, a
            // fixed 8 MB is used.
            memoryCacheSize = (memoryClass / 2) * 1024 * 1024;
        } else {
            memoryCacheSize = 8 * 1024 * 1024;
        }
        // The size is logged only as a human-readable string for debugging.
        String memoryCacheSizeStr = Formatter.formatFileSize(context, memoryCacheSize);
        Log.d("memory", memoryCacheSizeStr);

		// The loader uses these when a call supplies no options; the display wrappers in this
		// class always supply some.
		DisplayImageOptions displayOptions = DisplayImageOptions.createSimple();
		displayOptions.getDecodingOptions().inPreferredConfig = Bitmap.Config.RGB_565;

        // Screen width and height cap the size of images kept in the memory and disk caches.
        int width = ApkInstaller.getScreenWidth(context);
        int height = ApkInstaller.getScreenHeight(context);
        // Five loader threads run below normal priority, at Thread.MIN_PRIORITY + 2 = 3.
        // denyCacheImageMultipleSizesInMemory keeps only one size per URI in memory. Disk files
        // live under the DirectoryManager path /cache/img and are named by the URI's hash code.
        // Downloads time out after 5000 ms when connecting and 30000 ms when reading. LIFO loads
        // the newest request first, so images just scrolled into view start before older ones.
        return new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .diskCacheExtraOptions(width, height, null)
                .memoryCacheExtraOptions(width, height)
                .threadPoolSize(5)
                .threadPriority(Thread.MIN_PRIORITY + 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize))
                .memoryCacheSize(memoryCacheSize)
                .memoryCacheSizePercentage(13)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(DirectoryManager.getInstance().getPath("/cache/img"))))
                .diskCacheSize(209715200) //200M
                .diskCacheFileCount(500)
				.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(false))
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5000, 30000))
                .defaultDisplayImageOptions(displayOptions)
                .writeDebugLogs()
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .build();
    }

    /**
     * Shared listener used whenever a display call passes no listener.
     */
    public static com.nostra13.universalimageloader.core.listener.ImageLoadingListener defaultListener = new DefaultImageLoadingListener();

    /**
     * The view comes first here, unlike in the other overloads, and the placeholder options are
     * used.
     */
    public static void display(ImageView img, String imgUrl) {
        display(imgUrl, img, null);
    }

    public static void display(String imgUrl, ImageView img, DisplayImageOptions options) {
        if (options == null) {
            // A new placeholder options object is built on every call that passes none.
            imageLoader.displayImage(imgUrl, img, createPlaceholderOptions(), defaultListener);
        } else {
            imageLoader.displayImage(imgUrl, img, options, defaultListener);
        }
    }

    /**
     * Null options fall back to a newly built placeholder set, and a null listener falls back to
     * defaultListener, so a caller can override either one alone.
     */
    public static void display(String imgUrl, ImageView img, DisplayImageOptions options, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
        if (options == null) {
            imageLoader.displayImage(imgUrl, img, createPlaceholderOptions(), listener == null ? defaultListener : listener);
        } else {
            imageLoader.displayImage(imgUrl, img, options, listener == null ? defaultListener : listener);
        }
    }
}
