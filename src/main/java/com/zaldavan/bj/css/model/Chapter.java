/*
 * Serializable bean for one chapter, holding its id, title, summary, URL, order, count and a
 * finished flag. Each accessor only reads or writes its field, with no validation or derived
 * values.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;

/**
 * 章节
 */
public final class Chapter implements Serializable {

    private String chapterId;
    private String chapterTitle;
    private String summary;
    private String url;
    /**
     * order and count are plain ints that default to 0; nothing here keeps order unique among
     * chapters or links count to other fields.
     */
    private int order;
    private int count;
    private boolean finished;

    public final String getUrl() {
        return url;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final String getChapterId() {
        return chapterId;
    }

    public final void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public final String getChapterTitle() {
        return chapterTitle;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSummary() {
        return summary;
    }

    public final int getOrder() {
        return order;
    }

    public final int getCount() {
        return count;
    }

}
