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
import com.selvatix.video.minecraft.utils.apk.ApkInstaller;
import com.selvatix.video.tiantiankupao.R;
import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.f_2;
import com.nostra13.universalimageloader.b.g_2;

import java.io.File;

public class ImageLoaderHelper {

    private static g_2 imageLoader;


    public static void init(Context context) {
        imageLoader = g_2.a();
        imageLoader.a(createImageLoaderConfig(context));
    }

    public static d_2 createDefaultOptions() {
        f_2 builder = new f_2();
        d_2 def = builder.a(com.nostra13.universalimageloader.b.a.e.IN_SAMPLE_POWER_OF_2)
                .a(true)
                .b(true)
                .c(true)
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static d_2 createPlaceholderOptions() {
        f_2 builder = new f_2();
        d_2 def = builder.a(R.drawable.icon_def_bg)
                .b(R.drawable.icon_def_bg)
                .c(R.drawable.icon_def_bg)
                .a(true)
                .b(true)
                .c(true)
                .a(com.nostra13.universalimageloader.b.a.e.EXACTLY)
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static d_2 createSmallRoundOptions(int round) {
        f_2 builder = new f_2();
        d_2 def = builder.a(R.drawable.teather_icon_small)
                .b(R.drawable.teather_icon_small)
                .c(R.drawable.teather_icon_small)
                .a(true)
                .b(true)
                .c(true)
                .a(com.nostra13.universalimageloader.b.a.e.EXACTLY)
                .a(new com.nostra13.universalimageloader.b.c.c(round))
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static d_2 createEmptyOptions() {
        f_2 builder = new f_2();
        d_2 def = builder.a((Drawable) null)
                .b(null)
                .c(null)
                .a(true)
                .b(true)
                .c(true)
                .a(com.nostra13.universalimageloader.b.a.e.EXACTLY)
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static d_2 createBigRoundOptions(int round) {
        f_2 builder = new f_2();
        d_2 def = builder.a(R.drawable.teather_icon_big)
                .b(R.drawable.teather_icon_big)
                .c(R.drawable.teather_icon_big)
                .a(true)
                .b(true)
                .c(true)
                .a(com.nostra13.universalimageloader.b.a.e.EXACTLY)
                .a(new com.nostra13.universalimageloader.b.c.c(round))
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static d_2 createMiddleRoundOptions(int round) {
        f_2 builder = new f_2();
        d_2 def = builder.a(R.drawable.teather_icon_middle)
                .b(R.drawable.teather_icon_middle)
                .c(R.drawable.teather_icon_middle)
                .a(true)
                .b(true)
                .c(true)
                .a(com.nostra13.universalimageloader.b.a.e.EXACTLY)
                .a(new com.nostra13.universalimageloader.b.c.c(round))
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static d_2 createIconDefaultOptions() {
        f_2 builder = new f_2();
        d_2 def = builder.a(R.drawable.icon_def_bg)
                .b(R.drawable.icon_def_bg)
                .c(R.drawable.icon_def_bg)
                .a(true)
                .b(true)
                .c(true)
                .a(com.nostra13.universalimageloader.b.a.e.EXACTLY)
                .a();
        def.k().inPreferredConfig = Bitmap.Config.RGB_565;
        return def;
    }

    public static com.nostra13.universalimageloader.b.h createImageLoaderConfig(Context context) {
        int memoryCacheSize;
        if (Build.VERSION.SDK_INT >= 5) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            int memoryClass = am.getMemoryClass();
            memoryCacheSize = (memoryClass / 2) * 1024 * 1024;
        } else {
            memoryCacheSize = 8 * 1024 * 1024;
        }
        String memoryCacheSizeStr = Formatter.formatFileSize(context, memoryCacheSize);
        Log.d("memory", memoryCacheSizeStr);

		d_2 displayOptions = d_2.t();
		displayOptions.k().inPreferredConfig = Bitmap.Config.RGB_565;

        int width = ApkInstaller.getScreenWidth(context);
        int height = ApkInstaller.getScreenHeight(context);
        return new com.nostra13.universalimageloader.b.j(context)
                .a(width, height, null)
                .a(width, height)
                .a(5)
                .b(Thread.MIN_PRIORITY + 2)
                .a()
                .a(new com.nostra13.universalimageloader.a.b.a.b(memoryCacheSize))
                .c(memoryCacheSize)
                .d(13)
                .a(new com.nostra13.universalimageloader.a.a.a.b(new File(DirectoryManager.getInstance().getPath("/cache/img"))))
                .e(209715200) //200M
                .f(500)
				.a(new com.nostra13.universalimageloader.b.b.f(false))
                .a(new com.nostra13.universalimageloader.a.a.b.b())
                .a(new com.nostra13.universalimageloader.b.d.a_2(context, 5000, 30000))
                .a(displayOptions)
                .b()
                .a(com.nostra13.universalimageloader.b.a.h.LIFO)
                .c();
    }

    public static com.nostra13.universalimageloader.b.f.a_2 defaultListener = new DefaultImageLoadingListener();

    public static void display(ImageView img, String imgUrl) {
        display(imgUrl, img, null);
    }

    public static void display(String imgUrl, ImageView img, d_2 options) {
        if (options == null) {
            imageLoader.a(imgUrl, img, createPlaceholderOptions(), defaultListener);
        } else {
            imageLoader.a(imgUrl, img, options, defaultListener);
        }
    }

    public static void display(String imgUrl, ImageView img, d_2 options, com.nostra13.universalimageloader.b.f.a_2 listener) {
        if (options == null) {
            imageLoader.a(imgUrl, img, createPlaceholderOptions(), listener == null ? defaultListener : listener);
        } else {
            imageLoader.a(imgUrl, img, options, listener == null ? defaultListener : listener);
        }
    }
}
