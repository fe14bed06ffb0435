/*
 * Serializable bean describing a course by id, title, subtitle, image, teacher, description, URL
 * and remark. The setters store values as given, and remark can be written but has no getter here.
 * Identity is decided by courseId alone through equals.
 */
package com.zaldavan.bj.css.model;

import com.rl01.lib.base.support.LogUtils;
import java.io.Serializable;

/**
 * 课程
 *
 */
public final class Course implements Serializable {

    private String courseId;
    private String title;
    private String subtitle;
    private String image;
    private String teacher;
    private String description;
    private String url;
    private String remark;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String string) {
        url = string;
    }

    public final void setRemark(String string) {
        remark = string;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String string) {
        title = string;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String string) {
        image = string;
    }

    public final void setSubtitle(String string) {
        subtitle = string;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getTeacher() {
        return teacher;
    }

    public final void setTeacher(String string) {
        teacher = string;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String string) {
        description = string;
    }

    public final String getCourseId() {
        return courseId;
    }

    public final void setCourseId(String string) {
        courseId = string;
    }

    /**
     * Returns true only when obj is a Course whose courseId equals this one's. A null obj gives
     * false directly. A non-Course obj throws ClassCastException, and a null courseId on obj
     * throws NullPointerException. Both are caught, logged through LogUtils and give false.
     */
    @Override
    public final boolean equals(Object obj) {
    	boolean b = false;
		if (obj != null) {
			try {
				Course c = (Course) obj;
				b = c.courseId.equals(this.courseId);
			} catch (Exception e) {
				LogUtils.logError();
			}
		}
		return b;
	}

}
