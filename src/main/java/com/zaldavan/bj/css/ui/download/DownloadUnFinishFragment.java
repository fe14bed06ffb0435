/*
 * Shows downloads that are not yet finished and keeps their rows current while broadcasts arrive.
 * The list starts empty in onActivityCreated and is filled by posting message 1 to
 * DownloadRefreshHandler; refresh does the same for outside callers. UnFinishReceiver is
 * registered on the host activity in onCreate and removed in onDestroy, and it either updates a
 * row in place or posts a refresh. Deleting goes through dialog 1001, whose UnFinishDialogListener
 * reads selectedPosition and items.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中页面
 */
public class DownloadUnFinishFragment extends IFragment {
	/**
	 * 下载列表
	 */
	ListView listView;
	/**
	 * 下载数据列表
	 */
	List items;
	/**
	 * 下载列表的adapter
	 */
	UnFinishAdapter adapter;

	/**
	 * 选中的数据所对应的位置
	 */
	int selectedPosition = 0;

	private long startTime = 0L;
	/**
	 * 信息显示视图
	 */
	private View rootView = null;
	/**
	 * DAO
	 * 
	 * @see DownloadInfoDao
	 */
	DownloadInfoDao taskManager = null;

	long lastUpdateTime = 0;

	/** 确定事件 **/
	private OnConfirmActionListener dialogListener = new UnFinishDialogListener(this);

	/**
	 * 下载广播接收
	 */
	private BroadcastReceiver downloadReceiver = new UnFinishReceiver(this);

	/** 选择事件 **/
	private OnItemChildClickListener itemClickListener = new DownloadItemClickListener(this);

	/**
	 * 用户手动取消或下载完成，刷新数据/界面
	 */
	Handler handler = new DownloadRefreshHandler(this);

	/** 发送刷新请求 **/
	private void requestRefresh() {
		// Both onActivityCreated and refresh post message 1, so the reload runs on the handler's
		// looper rather than inside the caller.
		handler.sendEmptyMessage(1);
	}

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

	@Override
	protected final DialogFragment onCreateDialogFragment(int id, Bundle args) {
		DialogFragment mdDialog;
		// Same dialog id as the finished page, but here it is bound to UnFinishDialogListener.
		if (id == 1001) {
			DownloadFragmentDialog dialog = DownloadFragmentDialog.newInstance();
			mdDialog = dialog;
			dialog.setListener(this.dialogListener);
		} else {
			mdDialog = super.onCreateDialogFragment(id, args);
		}
		return mdDialog;
	}

	public final void refresh() {
		requestRefresh();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView = (ListView) rootView.findViewById(R.id.listview);
		listView.setEmptyView(rootView.findViewById(R.id.loading));
		// Starts empty so the adapter has a list to bind; the first real data comes from the
		// refresh posted below.
		items = new ArrayList();
		adapter = new UnFinishAdapter(this.getActivity(), this.itemClickListener,
				items);
		listView.setAdapter(adapter);
		requestRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("com.zaldavan.bj.css.action.download.start");
		// Registered on the activity rather than the fragment, so onDestroy must unregister it
		// through the same activity.
		this.getActivity().registerReceiver(downloadReceiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.download_main_finish_fragment, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// getActivity() must still return the host here for this unregister to match the register
		// in onCreate.
		this.getActivity().unregisterReceiver(downloadReceiver);
	}
}
