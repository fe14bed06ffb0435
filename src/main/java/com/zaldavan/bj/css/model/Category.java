/*
 * Models one category entry: its ids, title, type numbers, parent id, code, display order and a
 * selected flag. The getters and setters copy values with no checks. keyOf builds a string key
 * from categoryType, subjectType, subjectId and parentId, while equals compares only code. Two
 * categories can therefore share a key yet be unequal, or be equal with different keys.
 */
package com.zaldavan.bj.css.model;

/**
 * 分类
 *
 */
public final class Category {

	private String subjectId;
	private String subjectTitle;
	private int subjectType;
	private String parentId;
	private int hasSon;
	private int categoryType;
	private String code;
	private int orderId;
	/**
	 * selected is not used by keyOf, toString or equals, so toggling it never changes a category's
	 * key, text or equality.
	 */
	private boolean selected;

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final int getOrderId() {
		return orderId;
	}

	public final void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public final void setCategoryType(int categoryType) {
		this.categoryType = categoryType;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final int getCategoryType() {
		return categoryType;
	}

	public final void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public final String getSubjectId() {
		return subjectId;
	}

	public final void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public final String getSubjectTitle() {
		return subjectTitle;
	}

	public final void setSubjectType(int subjectType) {
		this.subjectType = subjectType;
	}

	public final int getSubjectType() {
		return subjectType;
	}

	public final void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public final String getParentId() {
		return parentId;
	}

	public final void setHasSon(int hasSon) {
		this.hasSon = hasSon;
	}

	public final int getHasSon() {
		return hasSon;
	}

	/**
	 * Joins categoryType, subjectType, subjectId and parentId with underscores. For example 3, 2, "a"
	 * and null give "3_2_a_null". c must not be null.
	 */
	public static String keyOf(final Category c) {
		return new StringBuilder().append(c.categoryType).append("_")
				.append(c.subjectType).append("_").append(c.subjectId)
				.append("_").append(c.parentId).toString();
	}

	@Override
	public final String toString() {
		// code, categoryType, orderId and selected are left out of this text.
		return "Category [subjectId=" + subjectId + ", subjectTitle="
				+ subjectTitle + ", subjectType=" + subjectType + ", parentId="
				+ parentId + ", hasSon=" + hasSon + "]";
	}

	/**
	 * Two categories are equal when their code strings match, and null gives false. A non-null o
	 * must be a Category and this.code must be non-null, or the cast or the equals call throws.
	 * For example, codes "x" and "x" are equal even when every other field differs.
	 */
	@Override
	public final boolean equals(Object o) {
		return o != null ? this.code.equals(((Category) o).code) : false;
	}

}
