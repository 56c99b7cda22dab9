/*
 * Builds a name-to-Dir map from the static DirField-annotated fields of Dir, creates each folder
 * under an internal or external root, and answers path lookups by name. getPath returns nothing
 * until an init call gets past the files-directory check.
 */
package com.selvatix.video.minecraft.bussiness.dir;

import android.content.Context;
import android.text.TextUtils;

import com.selvatix.video.minecraft.AppConfig;
import com.selvatix.video.minecraft.utils.app.ApkInstaller;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Desc: 目录管理器 用来创建和获取应用使用的目录
 */
public class DirectoryManager {
    /**
     * 内部根目录
     */
    private String internalRoot;

    /**
     * 外部根目录
     */
    private String externalRoot;

    /**
     * 目录树
     */
    private HashMap<String, Dir> dirs;

    /**
     * 当前获取的上下文
     */
    private Context context;

    /**
     * 单例
     */
    private DirectoryManager() {
    }
    private static DirectoryManager instance = new DirectoryManager();
    public static DirectoryManager getInstance(){
        return instance;
    }

    /**
     * 通过目录名获取该目录的绝对路径
     */
    public String getPath(String dirName) {
        // dirs is null before init, so lookups return null; an unknown name also returns null.
        if (dirs != null) {
            Dir dir = dirs.get(dirName);

            return dir == null ? null : dir.getAbsolutePath();
        }

        return null;
    }

    /**
     * 初始化目录树
     */
    public void init(Context context) {
        //初始化上下文
        this.context = context;

        // The external root depends on channelId, and this string ends in a slash, unlike
        // internalRoot.
        if (AppConfig.channelId == 2) {
            externalRoot = ApkInstaller.getStorageRoot(context) + "/kyxminecraft/";
        } else {
            externalRoot = ApkInstaller.getStorageRoot(context) + "/selvatix/tiantiankupao/";
        }

        File tempFile = this.context.getFilesDir();
        if (tempFile != null) {
            internalRoot = tempFile.getAbsolutePath();
        } else {
            return;
        }

        dirs = new HashMap<>();

        //通过反射 初始化目录集合
        Field[] fields = Dir.class.getDeclaredFields();

        if (fields != null) {
            for (Field field : fields) {
                try {
                    field.setAccessible(true);

                    //我们只取有注解的field
                    if (field.isAnnotationPresent(DirField.class)) {
                        DirField dirField = field.getAnnotation(DirField.class);
                        String path = dirField.path();
                        // get(null) reads a static field; an instance field throws, and like any
                        // error here it is caught, so only that field is skipped. The value is the
                        // map key and, when path is empty, the folder path.
                        String name = (String) field.get(null);
                        int type = dirField.type();

                        if (TextUtils.isEmpty(path)) {
                            path = name;
                        }

                        Dir dir = new Dir();
                        dir.setName(name);
                        dir.setPath(path);
                        dir.setType(type);

                        // A duplicate name overwrites the earlier entry.
                        dirs.put(name, dir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //创建目录 类型0为内部目录
        for (Dir dir : dirs.values()) {
            String rootPath = dir.getType() == 0 ? internalRoot : externalRoot;
            // File collapses the doubled slashes from the joined pieces. mkdirs' result is not
            // checked, so the absolute path is recorded even if creation failed.
            final File file = new File(rootPath + "/" + dir.getPath() + "/");
            file.mkdirs();

            //设置目录的绝对路径
            dir.setAbsolutePath(file.getAbsolutePath());
        }
    }
}
