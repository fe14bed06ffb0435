/*
 * Serializable, cloneable bean describing one playable video entry: ids, name, type and sort
 * codes, play and download URLs, size, title, thumbnail, quality, bitrate, duration, language,
 * subtitle URL and MD5, plus pageSize and maxRetries settings. Setters overwrite fields unchecked.
 * clone gives an independent copy because every field is a primitive or an immutable String.
 * toString reports only the first seven identifying fields.
 */
package com.zaldavan.bj.css.model;

import com.rl01.lib.base.support.LogUtils;
import java.io.Serializable;

public final class VideoUrl implements Serializable, Cloneable {

    private String videoId;
    private String name;
    private int type;
    private int sort;
    private String playUrl;
    private String downloadUrl;
    /**
     * downloadSize is a long, unlike the int sizes in the other models, so values past
     * 2,147,483,647 fit.
     */
    private long downloadSize;
    private String title;
    private String thumbnail;
    private String quality;
    private int bitrate;
    private int duration;
    private String language;
    private String subtitleUrl;
    private String md5;
    /**
     * Each new instance starts with pageSize 30, and setPageSize replaces it with any int,
     * including zero or a negative value.
     */
    private int pageSize = 30;
    /**
     * Each new instance starts with maxRetries 10, and setMaxRetries accepts any int without a
     * range check.
     */
    private int maxRetries = 10;

    public final String getTitle() {
        return title;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getSubtitleUrl() {
        return subtitleUrl;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public final String getMd5() {
        return md5;
    }

    public final void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setQuality(String quality) {
        this.quality = quality;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getQuality() {
        return quality;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public final int getBitrate() {
        return bitrate;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getVideoId() {
        return videoId;
    }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }

    public final int getSort() {
        return sort;
    }

    public final String getPlayUrl() {
        return playUrl;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final long getDownloadSize() {
        return downloadSize;
    }

    /**
     * A field-by-field copy is enough here: the fields are Strings and primitives, so changing the
     * clone through its setters never affects the original.
     */
    @Override
    public final Object clone() {
        return this.copy();
    }

    private VideoUrl copy() {
        VideoUrl c = null;
        try {
            // VideoUrl implements Cloneable, so super.clone is expected to succeed. The catch
            // branch logs the error and returns a new VideoUrl, which has pageSize 30, maxRetries
            // 10 and every other field null or 0, not a copy.
            c = (VideoUrl) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtils.logError();
            c = new VideoUrl();
        }
        return c;
    }

    /**
     * The text starts with the label IVideoUrl and leaves out title, thumbnail, quality, bitrate,
     * duration, language, subtitleUrl, md5, pageSize and maxRetries. Two entries that differ only
     * in those fields print alike.
     */
    @Override
    public final String toString() {
        return "IVideoUrl [videoId=" + videoId + ", name=" + name + ", type="
                + type + ", sort=" + sort + ", playUrl=" + playUrl
                + ", downloadUrl=" + downloadUrl + ", downloadSize="
                + downloadSize + "]";
    }

}
