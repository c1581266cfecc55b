package com.solrovia.video;

public class VideoConstants {

    /**
     * 播放器View的固定id，VideoPlayController据此在VideoLayout中找回播放器
     */
    public static final int PLAYER_VIEW_ID = 2;

    /**
     * 播放完成，随EventType.VIDEO_PLAY_STATE的"playState"发出，视频详情页据此展示插屏广告
     */
    public static final int PLAY_STATE_COMPLETED = 335;
}
