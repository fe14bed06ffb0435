/*
 * Holds one download entry: the group and item it belongs to, its URL and derived id, byte range
 * and progress, state, sizes, local path and an attached object. setUrl also sets id from the
 * URL's hash, and equals compares only id, so two entries for the same URL match. DownloadInfoDao
 * fills and persists these objects, and clone returns a shallow copy made by copy().
 */
package com.zaldavan.bj.css.download;

import com.rl01.lib.base.support.LogUtils;

import java.io.Serializable;

public final class DownloadInfo implements Serializable, Cloneable {
	private String groupId;
	private String groupName;
	private String groupPic;
	private String infoId;
	private String infoName;
	private String infoPic;

	/**
	 * Decimal string of url.hashCode() after setUrl, unless setId replaces it; DownloadInfoDao
	 * uses it as the _id key.
	 */
	private String id;

	private int threadId;

	private int startPos;
	private int endPos;

	private long compeleteSize;

	private String url;

	/**
	 * Starts at 1; DownloadInfoDao treats 4 as finished in isFinished, queryIdList and queryList.
	 */
	private int state = 1;

	/**
	 * Starts at -1 until setFileSize is called.
	 */
	private long fileSize = -1L;
	private String localUrl;

	private int videoType = 0;
	private String htmlUrl;
	private long updateTime;
	private int sortOrder;
	private int currentStatus = 1;
	private int errorFlag = 0;

	/**
	 * Any payload; DownloadInfoDao serializes it into the object blob column and deserializes it
	 * back on read.
	 */
	private Object object;
	private int type = 1;

	/**
	 * sortOrder is written to the sort column by DownloadInfoDao.toContentValues, but
	 * readFromCursor does not read it back, so loaded entries keep 0.
	 */
	public final int getSort() {
		return sortOrder;
	}

	public final void setSort(int sort) {
		this.sortOrder = sort;
	}

	public final void setCompeleteSize(long compeleteSize) {
		this.compeleteSize = compeleteSize;
	}

	public final void setObject(Object object) {
		this.object = object;
	}

	public final void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public final String getInfoId() {
		return infoId;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public final int getType() {
		return type;
	}

	public final void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Also resets id: for url "abc" the hash is 96354, so id becomes "96354". A null url is stored
	 * first and then throws NullPointerException, which leaves id unchanged.
	 */
	public final void setUrl(String url) {
		this.url = url;
		this.id = ("" + url.hashCode());
	}

	public final String getGroupId() {
		return groupId;
	}

	public final void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public final void setStartPos(int startPos) {
		this.startPos = startPos;
	}

	public final int getThreadId() {
		return threadId;
	}

	public final void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public final void setEndPos(int endPos) {
		this.endPos = endPos;
	}

	/**
	 * Compares only id. If the argument is not a DownloadInfo or its id is null, the
	 * exception is logged and the result is false.
	 */
	public final boolean equals(Object other) {
		boolean bool = false;
		if (other == null)
			return bool;
		try {
			DownloadInfo otherInfo = (DownloadInfo) other;
			// If only this object's id is null, the other id's equals returns false and nothing is
			// logged.
			bool = otherInfo.id.equals(this.id);
		} catch (Exception localException) {
			LogUtils.error();
		}
		return bool;
	}

	public final int getStartPos() {
		return startPos;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final int getEndPos() {
		return endPos;
	}

	public final void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public final void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public final long getCompeleteSize() {
		return compeleteSize;
	}

	public final void setErrorFlag(int errorFlag) {
		this.errorFlag = errorFlag;
	}

	public final void setInfoPic(String infoPic) {
		this.infoPic = infoPic;
	}

	public final String getUrl() {
		return url;
	}

	public final void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public final int getState() {
		return state;
	}

	public final void setGroupPic(String groupPic) {
		this.groupPic = groupPic;
	}

	public final long getFileSize() {
		return fileSize;
	}

	public final String getLocalUrl() {
		return localUrl;
	}

	public final String getInfoName() {
		return infoName;
	}

	public final String getId() {
		return id;
	}

	public final int getVideoType() {
		return videoType;
	}

	public final String getHtmlUrl() {
		return htmlUrl;
	}

	public final String getInfoPic() {
		return infoPic;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final Object getObject() {
		return object;
	}

	public final String getGroupName() {
		return groupName;
	}

	/**
	 * Object.clone copies fields shallowly, so the copy shares the object and all strings with
	 * this one; any failure is logged and null is returned.
	 */
	private DownloadInfo copy() {
		DownloadInfo localDownloadInfo = null;
		try {
			Object localCloneable = super.clone();
			localDownloadInfo = (DownloadInfo) localCloneable;
		} catch (Exception localException) {
			LogUtils.error();
			localDownloadInfo = null;
		}
		return localDownloadInfo;
	}

	/**
	 * Lists every field except sortOrder and infoId; object appears through its own toString.
	 */
	public final String toString() {
		StringBuilder localStringBuilder = new StringBuilder()
				.append("DownloadInfo [groupId=").append(this.groupId)
				.append(", groupName=").append(this.groupName)
				.append(", groupPic=").append(this.groupPic)
				.append(", infoName=").append(this.infoName)
				.append(", infoPic=").append(this.infoPic).append(", id=")
				.append(this.id).append(", threadId=").append(this.threadId)
				.append(", startPos=").append(this.startPos)
				.append(", endPos=").append(this.endPos)
				.append(", compeleteSize=").append(this.compeleteSize)
				.append(", url=").append(this.url).append(", state=")
				.append(this.state).append(", fileSize=").append(this.fileSize)
				.append(", localUrl=").append(this.localUrl)
				.append(", videoType=").append(this.videoType)
				.append(", htmlUrl=").append(this.htmlUrl)
				.append(", updateTime=").append(this.updateTime)
				.append(", currentStatus=").append(this.currentStatus)
				.append(", errorFlag=").append(this.errorFlag)
				.append(", object=").append(this.object).append(", type=")
				.append(this.type).append("]");
		return localStringBuilder.toString();
	}

	/**
	 * Delegates to copy(), so this can return null instead of throwing.
	 */
	public final Object clone() {
		return copy();
	}

	public final String getGroupPic() {
		return groupPic;
	}
}
