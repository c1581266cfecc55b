/*
 * Stand-in for the R class of the outside player library dou361 ijkplayer: the video code reads
 * app resources through it, so it holds the ids that the app's R classes give these names
 * (com.solrovia.mobonews.push.R and com.solrovia.discover.R).
 */
package com.dou361.ijkplayer;

public final class R {
    public static final class layout {
        public static final int video_layout = 0x7f030186;
    }

    public static final class id {
        public static final int thumbnail_iv = 0x7f0c075f;
        public static final int title_tv = 0x7f0c0763;
        public static final int play_view = 0x7f0c0760;
        public static final int video_play_iv = 2131494753;
    }

    public static final class color {
        public static final int common_discover_image = 0x7f09011e;
    }

    public static final class drawable {
        public static final int pic_default_topic = 0x7f020484;
    }
}
