/*
 * Applies comment results to CommentListActivity on the handler's thread. Message 1 carries a Pair
 * of a page of Sections and a replace flag: a true flag clears the list first, then the page is
 * appended, the empty view is toggled, the adapter is notified and message 2 is posted. Message 2
 * removes the load-more footer and ends the refresh spinner, and message 3 calls refreshComments.
 */
package com.zaldavan.bj.css.ui.comm;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

/**
 * 评论列表-消息处理
 * 
 */
final class CommentListHandler extends Handler {

	/** the activity */
	private final CommentListActivity activity;

	// 构造函数
	CommentListHandler(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			@SuppressWarnings("unchecked")
			Pair<List<Section>, Boolean> arg = (Pair<List<Section>, Boolean>) msg.obj;

			if (arg != null) {
				try {
					List<Section> list = arg.first;

					if (arg.second) {
						activity.comments.clear();
					}

					if (list != null) {
						activity.comments.addAll(list);
					}

					if (activity.comments.isEmpty()) {
						activity.findViewById(R.id.group_empty)
								.setVisibility(View.VISIBLE);
					} else {
						activity.findViewById(R.id.group_empty)
								.setVisibility(View.GONE);
					}

					activity.adapter.notifyDataSetChanged();
				} catch (Exception e) {
					LogUtils.logException();
				}
			}

			// This is sent even when obj is null or the update threw, so the footer and spinner do
			// not stay on screen.
			sendEmptyMessage(2);
		} else if (msg.what == 2) {
			activity.loadingView.removeFooter();
			activity.listView.onRefreshComplete();// 刷新完成，移除刷新进度条
		} else if (msg.what == 3) {
			activity.refreshComments();
		}
	}

}
