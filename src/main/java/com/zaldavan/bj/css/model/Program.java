/*
 * Serializable, cloneable bean for a program entry: ids, names, language, provider, cover, count,
 * text fields, a timestamp, version, rank and a list of VideoUrl tags. The setters store values as
 * given. clone returns a field-by-field copy built through copy.
 */
package com.zaldavan.bj.css.model;

import com.rl01.lib.base.support.LogUtils;
import java.io.Serializable;
import java.util.List;

/**
 * 项目
 *
 */
public final class Program implements Serializable, Cloneable {

    private String programId;
    private String programName;
    private String subtitle;
    private String language;
    private String provider;
    private String cover;
    private int count;
    private String title;
    private String summary;
    private long timestamp;
    private int version;
    private int rank;

    /**
     * tags is typed List<VideoUrl>, but setTags takes a raw List, so the element type is not
     * checked when it is stored. A wrong element only fails when it is read from getTags as a
     * VideoUrl.
     */
    private List<VideoUrl> tags;

    public final String getTitle() {
        return title;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * The parameter name suggests a millisecond clock reading, but any long is stored unchanged.
     */
    public final void setTimestamp(long currentTimeMillis) {
        this.timestamp = currentTimeMillis;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTags(List tags) {
        this.tags = tags;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Object.clone copies each field, so the clone shares the same tags list with the original;
     * adding to one list shows in both.
     */
    @Override
    public final Object clone() {
        return this.copy();
    }

    private Program copy() {
        Program c = null;
        try {
            // Program implements Cloneable, so super.clone is expected to succeed. The catch
            // branch logs the error and returns a fresh Program with all fields at their defaults,
            // not a copy.
            c = (Program) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtils.logError();
            c = new Program();
        }
        return c;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final int getRank() {
        return rank;
    }

    public final void setProgramId(String programId) {
        this.programId = programId;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setProgramName(String programName) {
        this.programName = programName;
    }

    public final int getVersion() {
        return version;
    }

    public final void setProvider(String provider) {
        this.provider = provider;
    }

    public final List<VideoUrl> getTags() {
        return tags;
    }

    public final String getProgramId() {
        return programId;
    }

    public final String getProgramName() {
        return programName;
    }

    public final String getProvider() {
        return provider;
    }

    public final String getCover() {
        return cover;
    }

    public final int getCount() {
        return count;
    }

}
