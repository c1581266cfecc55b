/*
 * Shared flags, mode and state codes, intent action strings, size limits and fixed storage
 * sub-paths for the toolbox.
 */
package com.solrovia.toolbox.utils;

public class ToolboxConstants {

    public static final boolean DEBUG_MODE = false;
    public static final boolean VERBOSE_LOG = false;

    /**
     * TrashesPubApi.scanMode starts as MODE_SINGLE.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;

    public static final String ACTION_ONE_KEY_KILL = "androidoptimizer.action.TKOneKeyKiller";
    public static final String ACTION_AUTO_KILL = "androidoptimizer.action.TKAutoKiller";

    public static final float SCORE_THRESHOLD = 0.80110615f;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final long MAX_FILE_SIZE = 10 * 1024 * 1024; // 10MB
    public static final String ANDROID_DATA_DIR = "/Android/data";

    public static final String[] THUMBNAIL_DIRS = new String[]{
            "/Camera/.thumbnails",
            "/DCIM/camera/.thumbnails",
            "/camera/.thumbnails",
            "/DCIM/.thumbnails",
            "/.thumbnails",
    };

}
