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
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 1) {
			Pair localPair = (Pair) paramMessage.obj;
			if (localPair != null) {
				try {
					List list = (List) localPair.first;
					if (((Boolean) localPair.second).booleanValue())
						this.activity.comments.clear();
					if (list != null)
						this.activity.comments.addAll(list);
					if (this.activity.comments.isEmpty())
						this.activity.findViewById(R.id.loading_more_view).setVisibility(View.VISIBLE);
					else
						this.activity.findViewById(R.id.loading_more_view).setVisibility(View.GONE);
					this.activity.adapter.notifyDataSetChanged();
				} catch (Exception localException) {
					LogUtils.error();
				}
			}
			sendEmptyMessage(2);
		} else if (paramMessage.what == 2) {
			this.activity.footerHelper.removeFooter();
			this.activity.listView.onRefreshComplete();
		} else if (paramMessage.what == 3) {
			this.activity.refresh();
		}
	}
}
