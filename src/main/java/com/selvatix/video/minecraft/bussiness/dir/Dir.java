package com.selvatix.video.minecraft.bussiness.dir;

/**
 * One directory of the app. The annotated constants below are the directories DirectoryManager
 * creates; each value is the key callers pass to getPath.
 */
public class Dir {
    /** HTTP response cache */
    @DirField(type = 0)
    public static final String CACHE_SERVERS = "/cache/servers";
    /** image cache */
    @DirField(type = 0)
    public static final String CACHE_IMG = "/cache/img";
    /** watch history */
    @DirField(type = 0)
    public static final String CACHE_HISTORY = "/cache/history";
    /** user avatars and their blurred copies */
    @DirField(type = 0)
    public static final String USER = "/user";
    /** downloaded apks and ad images */
    @DirField(type = 1)
    public static final String DOWNLOADS = "/downloads";
    /** own-ad images shown before a video */
    @DirField(type = 1)
    public static final String AD_IMG = "/adimg";

    /**
     * All fields are null or 0 until their setters run. name has no getter.
     */
    private String name;
    private String path;
    /**
     * type holds the DirField type of the constant: 0 for the cache and user directories, 1 for
     * downloads and ad images.
     */
    private int type;
    private String absolutePath;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    /**
     * Set apart from path, so the two can disagree until both are filled.
     */
    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
