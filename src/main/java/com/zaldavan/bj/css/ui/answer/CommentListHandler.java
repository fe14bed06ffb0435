/*
 * Applies QuestionCommentListActivity's list updates on the handler's thread. Message 1 merges a
 * (list, replace) pair into comments, message 2 removes the footer and completes pull-to-refresh,
 * and message 3 triggers a refresh.
 */
package com.zaldavan.bj.css.ui.answer;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

final class CommentListHandler extends Handler {
	
	final QuestionCommentListActivity activity;

	CommentListHandler(QuestionCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			Pair pair = (Pair) msg.obj;
			if (pair != null) {
				try {
					List list = (List) pair.first;
					if (((Boolean) pair.second).booleanValue())
						this.activity.comments.clear();
					if (list != null)
						this.activity.comments.addAll(list);
					// loading_more_view is shown only when no comments remain after the merge, so
					// an empty result keeps it visible.
					if (this.activity.comments.isEmpty())
						this.activity.findViewById(R.id.loading_more_view).setVisibility(View.VISIBLE);
					else
						this.activity.findViewById(R.id.loading_more_view).setVisibility(View.GONE);
					this.activity.adapter.notifyDataSetChanged();
				} catch (Exception e) {
					LogUtils.error();
				}
			}
			// Sent even when the pair is null or the merge throws, so the refresh indicator is
			// still cleared.
			sendEmptyMessage(2);
		} else if (msg.what == 2) {
			this.activity.footerHelper.removeFooter();
			this.activity.listView.onRefreshComplete();
		} else if (msg.what == 3) {
			this.activity.refresh();
		}
	}
}
