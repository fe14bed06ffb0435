/*
 * Shows finished downloads read from DownloadInfoDao and lets the user delete or open them.
 * onCreateView inflates the root view, onActivityCreated queries the list and binds
 * DownloadFinishAdapter, and later refreshes go through FinishHandler. A click stores its row in
 * selectedPosition before the delete dialog opens. FinishDialogListener then reads that same
 * position to remove the item.
 */
package com.zaldavan.bj.css.ui.download;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.rl01.lib.base.adapter.OnItemChildClickListener;
import com.rl01.lib.base.dialog.OnConfirmActionListener;
import com.rl01.lib.base.ui.IFragment;

import java.util.List;

/**
 * 已下载界面
 * 
 */
public class DownloadFinishFragment extends IFragment {
	private ListView listView;
	/**
	 * fragment 的根视图
	 */
	private View rootView;
	/**
	 * 已下载列表适配器
	 */
	DownloadFinishAdapter adapter;
	/**
	 * 数据库访问对象
	 * 
	 * @see DownloadInfoDao
	 */
	private DownloadInfoDao taskManager = null;
	/**
	 * 数据列表
	 */
	List items;

	/**
	 * 弹出警告对话框时，item的选取位置
	 */
	int selectedPosition;

	/**
	 * Handed to the delete confirmation dialog built in onCreateDialogFragment.
	 */
	private OnConfirmActionListener dialogListener = new FinishDialogListener(this);

	/** 选择事件 **/
	private OnItemChildClickListener itemClickListener = new FinishItemClickListener(this);

	/**
	 * 初始化并获取taskManager对象
	 */
	final DownloadInfoDao getTaskManager() {
		// Created on first use, which must come after the fragment is attached because it needs
		// getActivity().
		if (taskManager == null) {
			taskManager = new DownloadInfoDao(this.getActivity());
		}
		return taskManager;
	}

	/**
	 * 弹出Dialog 参数：ID
	 */
	@Override
	protected final DialogFragment onCreateDialogFragment(int id, Bundle args) {
		DialogFragment mdDialog;
		// Id 1001 is the delete confirmation; any other id falls back to the base class.
		if (id == 1001) {
			DownloadFragmentDialog dialog = DownloadFragmentDialog.newInstance();
			mdDialog = dialog;
			dialog.setListener(this.dialogListener);
		} else {
			mdDialog = super.onCreateDialogFragment(id, args);
		}
		return mdDialog;
	}

	/**
	 * Package-visible so FinishDialogListener can post message 1; refresh posts message 2 to
	 * re-query the database.
	 */
	Handler handler = new FinishHandler(this);

	/**
	 * 发送刷新请求
	 */
	public final void refresh() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is only set in onCreateView, which runs before this callback.
		listView = (ListView) rootView.findViewById(R.id.listview);
		listView.setEmptyView(rootView.findViewById(R.id.loading));
		// 初始化列表
		items = getTaskManager().queryList(true);
		adapter = new DownloadFinishAdapter(getActivity(), itemClickListener,
				items);
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 布局文件和已下载列表的布局文件相同
		rootView = inflater.inflate(R.layout.download_main_finish_fragment,
				null);
		return rootView;
	}
}
