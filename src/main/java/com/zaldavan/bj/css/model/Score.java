/*
 * Serializable bean for a scored item, holding its id, name, icon, description, URL, order, group,
 * type, remark and count. Each getter returns its field as stored, and each setter overwrites it
 * unchecked.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;

public final class Score implements Serializable {

    private String id;
    private String name;
    private String icon;
    private String desc;
    private String url;
    /**
     * order defaults to 0 and is not kept unique across items.
     */
    private int order;
    private String group;
    /**
     * type is a bare int code, and no set of allowed values is enforced here.
     */
    private int type;
    private String remark;
    /**
     * count defaults to 0 and can be set to any int, including a negative one.
     */
    private int count;

    public final int getCount() {
        return count;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getId() {
        return id;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getType() {
        return type;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getUrl() {
        return url;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getGroup() {
        return group;
    }

    public final int getOrder() {
        return order;
    }

}
