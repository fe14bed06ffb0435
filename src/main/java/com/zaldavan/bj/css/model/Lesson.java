/*
 * Serializable bean for a lesson: its id, name, title, summary, cover, URL, free flag, category,
 * sort value, author, note and a list of items. The accessors store and return values as given
 * without copying. Some fields have only one accessor here: coverUrl has only a setter, and sort
 * has only a getter.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课程
 */
public final class Lesson implements Serializable {

    private String id;
    private String name;

    /** 摘要 */
    private String summary;
    /** 封面 */
    private String coverUrl;
    private String url;
    /**
     * free is a primitive boolean, so a lesson reads as not free until setFree(true) is called.
     */
    private boolean free;
    /** 目录 */
    private String category;
    /** 排序 */
    private int sort;
    private String author;
    /** 简介 */
    private String note;

    /**
     * items is a raw List held by reference; setItems keeps the caller's list, and getItems hands
     * that same list back, so changes on either side are shared.
     */
    private List items;
    /**
     * title and name are separate fields; setting one does not fill in the other.
     */
    private String title;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final void setFree(boolean free) {
        this.free = free;
    }

    public final int getSort() {
        return sort;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final boolean isFree() {
        return free;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return category;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return note;
    }

    public final List getItems() {
        return items;
    }

}
