package com.selvatix.video.minecraft.utils.file;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes the app's small UTF-8 files. Lists and maps are stored as Gson JSON, which the
 * readers parse back with their type tokens.
 */
public class FileIo {

    /**
     * The whole file as text.
     */
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // The whole file is held in memory at once.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded only after every byte is read, so a UTF-8 character split across two reads
            // stays whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Writes the text to the file, after what it holds when append is set, creating its folder
     * first when mkdirs is set. False when the write fails.
     */
    public static boolean writeString(String data, boolean append, String path, boolean mkdirs) {
        File file = new File(path);
        if (mkdirs) {
            // When mkdirs is set, the path needs a parent folder. If the folder cannot be made,
            // the open below fails and false is returned.
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            // Without append, the file is cut down to the new text.
            out.write(data.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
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

    /**
     * Writes the object as JSON to dir + name (name starts with "/").
     */
    public static boolean writeFile(Object obj, String dir, String name, boolean append, boolean mkdirs) {
        // dir and name are joined as they are, e.g. "/data" + "/list.json".
        return writeString(new Gson().toJson(obj), append, dir + name, mkdirs);
    }
}
