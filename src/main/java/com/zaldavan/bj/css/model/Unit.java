/*
 * Serializable node in a tree of units, holding an id, slug, level, name, tag, URL, author,
 * description, thumbnail, extra text, count, title and child list. Accessors copy values in and
 * out with no checks. Nothing here keeps level consistent with the depth of children.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;
import java.util.List;

public final class Unit implements Serializable {

    private String id;
    /**
     * slug is stored exactly as given; nothing here derives it from name or title.
     */
    private String slug;
    /**
     * level defaults to 0, and setting children does not update it.
     */
    private int level;
    private String name;
    private String tag;
    private String url;
    private String author;
    private String desc;
    private String thumb;
    private String extra;
    /**
     * count has a getter but no setter in this class.
     */
    private int count;
    private String title;

    /**
     * children is a raw List held by reference, so setChildren keeps the caller's list and
     * getChildren returns that same object. Nothing here checks that the elements are Units or
     * that the tree has no cycles.
     */
    private List children;

    public final String getTitle() {
        return title;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setChildren(List children) {
        this.children = children;
    }

    public final String getSlug() {
        return slug;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final List getChildren() {
        return children;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getExtra() {
        return extra;
    }

    public final int getLevel() {
        return level;
    }

    public final int getCount() {
        return count;
    }

}
