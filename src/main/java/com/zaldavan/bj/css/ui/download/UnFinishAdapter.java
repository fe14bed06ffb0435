/*
 * Binds rows of the unfinished-downloads list from DownloadInfo records. Each row shows a progress
 * percentage, a status text and action button picked by the download state, and a low-space hint.
 * Each bound row is tagged with its DownloadInfo so that UnFinishReceiver can find it and update
 * it in place between full refreshes. setData re-checks free storage before rebinding, and
 * removeProgress lets UnFinishDialogListener drop a deleted row's cached percentage.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.ui.view.CssProgressBar;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.adapter.ItemChildClickListener;
import com.rl01.lib.base.adapter.OnItemChildClickListener;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageManager;
import com.rl01.lib.base.support.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载中adapter
 */
public final class UnFinishAdapter extends BaseAdapter2 {

	/**
	 * 下载状态的文字显示
	 */
	private static final int[] statusTextIds = { 
			R.string.download_main_download_status_1,
			R.string.download_main_download_status_1,
			R.string.download_main_download_status_6,
			R.string.download_main_download_status_2 };

	/** 为true时隐藏提示文本 **/
	private boolean hasFreeSpace = true;

	/** 各位置的下载进度 */
	private Map progressMap = Collections.synchronizedMap(new HashMap());

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param itemChildClickListener
	 * @param data
	 */
	public UnFinishAdapter(Context context,
			OnItemChildClickListener itemChildClickListener, List data) {
		super(context, itemChildClickListener, data, R.id.listview);
	}

	public final void removeProgress(int position) {
		// Keys are Integer positions, matching the autoboxed keys that getView puts.
		progressMap.remove(Integer.valueOf(position));
	}

	@Override
	public final void setData(List data) {

		StorageManager.getInstance();
		// Checked once per setData rather than per row, so every row shows the same hint until the
		// next setData.
		hasFreeSpace = StorageManager.hasFreeSpace();

		super.setData(data);
	}

	/**
	 * * 自定义ListView中的每个项目，需继承BaseAdapter，而且要实现该getView()函数。 这是一个很重要的类，每个项目中要显示的数据就是在这里自定义。
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Returns null only when no list is set.
		if (dataList == null) {
			return null;
		}

		DownloadInfo downloadInfo = (DownloadInfo) dataList.get(position);
		View view = convertView;
		// 引入下载界面布局
		if (convertView == null) {
			view = inflater.inflate(R.layout.download_main_item, null);
		}
		// 获取标题view并赋值
		TextView titleView = (TextView) view.findViewById(R.id.download_info_name);
		// 获取状态对应的view并赋值
		TextView statusView = ((TextView) view.findViewById(R.id.download_status));
		// 获自定义相应的滚动进度条并赋值
		CssProgressBar progressBar = ((CssProgressBar) view.findViewById(R.id.download_progress));
		// 获取右边操作按钮的view并赋值
		Button actionButton = ((Button) view.findViewById(R.id.download_button_action));
		// 获取删除按钮的view并赋值
		Button deleteButton = ((Button) view.findViewById(R.id.download_button_delete));
		// 找到布局中的视图
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		// 提示信息模块对应着视图
		TextView extraView = (TextView) view.findViewById(R.id.extra_view);
		// The hint shows only when storage reported no free space at the last setData.
		if (hasFreeSpace) {
			extraView.setVisibility(View.GONE);
		} else {
			extraView.setVisibility(View.VISIBLE);
		}
		titleView.setText(StringUtils.trimOrEmpty(downloadInfo.getInfoName()));
		long compeleteSize = downloadInfo.getCompeleteSize();
		long fileSize = downloadInfo.getFileSize();
		if (fileSize > 0) {
			// Percent done as a float, e.g. 300 of 1200 bytes stores 25.0; a size of 0 or less
			// removes the entry and the bar shows 0.
			progressMap.put(position, compeleteSize * 100.0f / fileSize);
		} else {
			progressMap.remove(position);
		}
		if (progressMap.containsKey(position)) {
			progressBar.setProgress((Float) progressMap.get(position));
		} else {
			progressBar.setProgress(0);
		}
		// 目前删除功能
		view.findViewById(R.id.download_slide_menu).setVisibility(View.INVISIBLE);
		// Made visible again on every bind because state 7 hides it and a recycled row may carry
		// that over.
		actionButton.setVisibility(View.VISIBLE);

		// 根据不同的状态显示相应的界面
		if (downloadInfo.getState() == 2) {
			statusView.setText(R.string.download_main_download_status_2);
			actionButton.setBackgroundResource(R.drawable.download_queued_selector);
		} else if (downloadInfo.getState() == 4) {
			// 下载完毕
			progressBar.setProgress(100);
			extraView.setVisibility(View.GONE);
			statusView.setText(R.string.download_main_download_status_6);
		} else if (downloadInfo.getState() == 7) {
			statusView.setText(R.string.download_main_download_status_7);
			actionButton.setVisibility(View.GONE);
		} else if (downloadInfo.getState() == 6) {
			statusView.setText(R.string.download_main_download_status_4);
			actionButton.setBackgroundResource(R.drawable.download_start_selector);
		} else {
			statusView.setText(R.string.download_main_download_status_1);
			actionButton.setBackgroundResource(R.drawable.download_start_selector);
		}

		// Type 3 uses the bundled app drawable; other types load getInfoPic() with default_icon as
		// the fallback.
		if (downloadInfo.getType() == 3) {
			ImageLoader.display(
					"drawable://" + R.drawable.app, icon);
		} else {
			ImageLoader.display(downloadInfo
					.getInfoPic(), icon, R.drawable.default_icon);
		}
		// 缩略图仅作提示，不可进行其它操作
		icon.setEnabled(false);
		try {
			// A new listener per bind captures the current position; since the thumbnail is
			// disabled above, only the two buttons actually report clicks.
			ItemChildClickListener itemChildClickListener = new ItemChildClickListener(
					position, childClickListener);
			setChildClickListener(actionButton, itemChildClickListener);
			setChildClickListener(deleteButton, itemChildClickListener);
			setChildClickListener(icon, itemChildClickListener);
		} catch (Exception e) {
			LogUtils.logError();
		}
		// The tag is the same DownloadInfo object held in dataList, so UnFinishReceiver's in-place
		// updates change the list item too.
		view.setTag(downloadInfo);
		return view;
	}
}
