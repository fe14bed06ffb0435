/*
 * Binds rows of the finished-downloads list, each backed by a DownloadInfo from the adapter's data
 * list. Every row shows a full progress bar, a fixed completed status text and a thumbnail, and
 * hides the action button and the slide menu. Clicks on the action button, delete button and
 * thumbnail go, with the row position, to the OnItemChildClickListener given to the constructor.
 * DownloadFinishFragment passes a FinishItemClickListener there.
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
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

/**
 * 下载完成的adapter
 */
public final class DownloadFinishAdapter extends BaseAdapter2 {

	@Override
	public final void setData(List data) {
		// Only delegates to the base class; no extra state is kept per data set.
		super.setData(data);

	}

	/**
	 * 构造方法
	 * @param context
	 * @param itemChildClickListener
	 * @param data
	 */
	public DownloadFinishAdapter(Context context,
			OnItemChildClickListener itemChildClickListener, List data) {
		super(context, itemChildClickListener, data, R.id.listview);
	}

	/**
	 * * 自定义ListView中的每个项目，需继承BaseAdapter，而且要实现该getView()函数。 这是
	 * 一个很重要的类，每个项目中要显示的数据就是在这里自定义。
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The position indexes straight into dataList, so the list must hold DownloadInfo objects.
		DownloadInfo downloadInfo = (DownloadInfo) dataList.get(position);
		View view = convertView;
		// 引入下载界面布局
		if (convertView == null) {
			view = inflater.inflate(R.layout.download_main_item, null);
		}
		// The holder is stored as the view's tag, so recycled rows skip the findViewById lookups
		// below.
		ItemViewHolder itemRowView = (ItemViewHolder) view.getTag();
		// 找到布局中view对象
		if (itemRowView == null) {
			itemRowView = new ItemViewHolder();
			// 获取标题view并赋值
			itemRowView.titleView = (TextView) view
					.findViewById(R.id.download_info_name);
			// 获取状态（等待，下载中，等）view并赋值
			itemRowView.statusView = ((TextView) view
					.findViewById(R.id.download_status));
			// 获自定义相应的滚动进度条并赋值
			itemRowView.progressBar = ((CssProgressBar) view
					.findViewById(R.id.download_progress));
			// 获取右边操作按钮的view并赋值
			itemRowView.actionButton = ((Button) view
					.findViewById(R.id.download_button_action));
			// 获取删除按钮的view并赋值
			itemRowView.deleteButton = ((Button) view
					.findViewById(R.id.download_button_delete));
			itemRowView.emptyView = view.findViewById(R.id.loading);

			itemRowView.icon = ((ImageView) view.findViewById(R.id.icon));
			// 获取缓存路径并赋值
			itemRowView.extraView = (TextView) view
					.findViewById(R.id.extra_view);
			view.setTag(itemRowView);
		}

		// These settings are reapplied on every call because a recycled row keeps whatever the
		// previous item left in it.
		itemRowView.extraView.setVisibility(View.GONE);
		itemRowView.titleView.setText(StringUtils.trimOrEmpty(downloadInfo
				.getInfoName()));
		// Finished rows always show 100 whatever sizes the record holds.
		itemRowView.progressBar.setProgress(100);
		itemRowView.actionButton.setVisibility(View.INVISIBLE);
		// 目前删除功能
		view.findViewById(R.id.download_slide_menu)
				.setVisibility(View.INVISIBLE);
		// The thumbnail stays enabled so its clicks reach FinishItemClickListener, which plays,
		// installs or opens the item.
		itemRowView.icon.setEnabled(true);
		itemRowView.statusView.setText(R.string.download_main_download_status_6);
		// 设置该listitem的缩略图
		if (downloadInfo.getType() == 3) {
			ImageLoader.display(
					"drawable://" + R.drawable.app, itemRowView.icon);
		} else {
			ImageLoader.display(downloadInfo
					.getInfoPic(), itemRowView.icon, R.drawable.default_icon);
		}
		try {
			// One listener per bind captures the current position, so a recycled row reports its
			// new position rather than the old one.
			ItemChildClickListener itemChildClickListener = new ItemChildClickListener(
					position, this.childClickListener);
			setChildClickListener(itemRowView.actionButton, itemChildClickListener);
			setChildClickListener(itemRowView.deleteButton,
					itemChildClickListener);
			// 缩略图的点击事件
			setChildClickListener(itemRowView.icon, itemChildClickListener);
		} catch (Exception e) {
			LogUtils.logError();
		}
		return view;
	}
}
