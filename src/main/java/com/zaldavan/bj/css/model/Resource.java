/*
 * Serializable bean for one downloadable resource: ids, name, title, local path, type, URL, MD5
 * text, size text, a progress value, thumbnail, tag and a list position. Every accessor copies the
 * field as given, with no conversion or validation.
 */
package com.zaldavan.bj.css.model;

import java.io.Serializable;

public final class Resource implements Serializable {

	private String resourceId;
	private String resourceName;
	private String title;
	private String filePath;
	private String fileType;
	private String fileUrl;
	/**
	 * md5 is kept as text and is not checked against the file at filePath here.
	 */
	private String md5;
	/**
	 * fileSize is a String rather than a number, so any arithmetic on it needs parsing by the
	 * caller.
	 */
	private String fileSize;
	/**
	 * progress is an int that defaults to 0, and no range is enforced on it.
	 */
	private int progress;
	private String thumbnail;
	private String tag;
	/**
	 * position defaults to 0, which is also a valid index, so an unset position cannot be told
	 * apart from the first slot.
	 */
	private int position;

	public final String getTitle() {
		return title;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getThumbnail() {
		return thumbnail;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final String getResourceId() {
		return resourceId;
	}

	public final void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public final String getResourceName() {
		return resourceName;
	}

	public final void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final String getFileType() {
		return fileType;
	}

	public final void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public final String getFileUrl() {
		return fileUrl;
	}

	public final void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public final String getMd5() {
		return md5;
	}

	public final void setMd5(String md5) {
		this.md5 = md5;
	}

	public final String getFileSize() {
		return fileSize;
	}

	public final void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final int getPosition() {
		return position;
	}

	public final String getTag() {
		return tag;
	}

}
