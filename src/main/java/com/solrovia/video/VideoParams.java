/*
 * Holds one video's play path, cover URL, title and two int indexes. VideoLayout shows the cover
 * and title, and VideoPlayController reads the path to play and the indexes to track which video
 * is playing.
 */
package com.solrovia.video;

/**
 * Nothing is checked when a value is set. Strings start as null and indexes as 0 until set.
 */
public class VideoParams {
    private String videoPath;//视频的播放地址
    private String thumbnailUrl;//视频封面的缩略图

    private String title;//视频的标题
    private int sourceIndex;//项索引ID
    private int itemIndex;//项内视频索引ID

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
