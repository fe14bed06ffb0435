/*
 * Serializable bean for a section: name, author, cover and image URLs, a video URL, summary,
 * category, counts, sort order, a duration, a status string and a list of items. The setters store
 * values as given and the getters return them, including the list reference, unchanged.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;
import java.util.List;

public final class Section implements Serializable {

    private String name;
    private String author;
    private String coverUrl;
    private String summary;
    private String category;
    private String imageUrl;
    private String videoUrl;
    /**
     * lessonCount is set on its own, so it need not match items.size().
     */
    private int lessonCount;
    private int sortOrder;
    /**
     * duration is an int, and setDuration stores its argument without any unit conversion.
     */
    private int duration;
    /**
     * status is free text; no set of allowed values is checked here.
     */
    private String status;

    /**
     * items is a raw List kept by reference, so the caller's list and the one returned by getItems
     * are the same object.
     */
    private List items;

    public final String getStatus() {
        return status;
    }

    public final void setDuration(int sec) {
        this.duration = sec;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final int getLessonCount() {
        return lessonCount;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getName() {
        return name;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getCategory() {
        return category;
    }

    public final List getItems() {
        return items;
    }

}
