package com.selvatix.video.minecraft.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Blurs bitmaps and writes them to files.
 */
public class BitmapUtils {

    /**
     * Box blur of the given radius, run once across and once down. The pixels are written into
     * the source bitmap when reuse is set and it is mutable, otherwise into a copy.
     */
    public static Bitmap blur(Bitmap source, int radius, boolean reuse) {
        // A copy is made when reuse is off or the source is immutable, so an immutable source is
        // never changed.
        Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Holds w * h ints; a 1080 × 1920 bitmap is about 2 million pixels, roughly 8 MB.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // One scratch buffer, sized for the longer side, serves both passes.
        int[] line = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius, line);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius, line);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Replaces each of the count pixels from start (step apart) by the mean of its neighbours
     * within radius, edge pixels repeated.
     */
    private static void blurLine(int[] pixels, int start, int step, int count, int radius, int[] out) {
        // The window is 2 * radius + 1 wide, so radius 2 averages 5 pixels.
        int window = radius * 2 + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            // Edges are clamped: with radius 2 at index 0, pixel 0 is counted three times, then
            // pixels 1 and 2.
            int p = pixels[start + clamp(i, count) * step];
            // >>> keeps alpha unsigned; >> would turn alpha above 127 negative.
            a += p >>> 24;
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < count; i++) {
            // Results go to out, not pixels, because later windows must still read the original
            // neighbours.
            out[i] = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
            // Slides the window: drops i - radius and adds i + radius + 1 for the next pixel.
            int leaving = pixels[start + clamp(i - radius, count) * step];
            int entering = pixels[start + clamp(i + radius + 1, count) * step];
            a += (entering >>> 24) - (leaving >>> 24);
            r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
            g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
            b += (entering & 0xff) - (leaving & 0xff);
        }
        for (int i = 0; i < count; i++) {
            pixels[start + i * step] = out[i];
        }
    }

    private static int clamp(int index, int count) {
        return index < 0 ? 0 : (index >= count ? count - 1 : index);
    }

    /**
     * Writes the bitmap as a JPEG file.
     */
    public static void saveToFile(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100; JPEG has no alpha channel, so transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
