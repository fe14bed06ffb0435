package com.zaldavan.bj.css.ui.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.ui.view.CssProgressBar;

/**
 * 下载列表项的视图
 */
final class ItemViewHolder {
	/** 提示文本 **/
	View emptyView;
	/** 视频名称 **/
	TextView titleView;
	/** icon图标 **/
	ImageView icon;
	/** 状态 **/
	TextView statusView;
	/** 自定义滚动条 **/
	CssProgressBar progressBar;
	/** 滚动条中部按钮 **/
	Button actionButton;
	/** 删除按钮 **/
	Button deleteButton;
	/* 缓存至；SD卡 */
	TextView extraView;
}
