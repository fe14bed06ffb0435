/*
 * Pages through the comments on one question or answer and lets the user add comments. refresh
 * fetches the first page (code 2, orderId 0), loadMore fetches the page after the last loaded
 * comment (code 1), and sending posts a comment (code 3). All three requests go to the one
 * requestListener. The refreshing and loading flags stop a second request of the same kind from
 * starting while one is pending. finishWithResult hands replyCount, the question and the subject
 * type back to the caller.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Course;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.ui.comm.SendCommentActivity;
import com.zaldavan.bj.css.ui.view.LoadMoreFooter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionCommentListActivity extends IActivity implements View.OnClickListener {
	PullToRefreshListView listView;
	EditText inputEdit;
	List comments = new ArrayList();

	CommentListAdapter adapter = null;
	Course question = null;
	boolean loading = false;
	LoadMoreFooter footerHelper = null;

	private String sourceTitle = null;

	int subjectType = 3;//评论的对象的类型

	/**
	 * Comments added in this screen that the caller should add to its count; reported only when
	 * above zero.
	 */
	int replyCount = 0;
	boolean refreshing = false;

	Handler handler = new CommentListHandler(this);

	private OnLastItemVisibleListener lastItemListener = new CommentListLastItemListener(
			this);

	private OnRefreshListener refreshListener = new CommentListRefreshListener(
			this);

	RequestCallback requestListener = new CommentListCallback(this);

	/**
	 * Does nothing while a refresh is pending; clearRefreshing resets the flag. An empty
	 * lastRefreshTime and orderId 0 ask for the newest page of 15.
	 */
	final void refresh() {
		if (!refreshing) {
			refreshing = true;
			if (listView != null) {
				listView.setRefreshing();
			}
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			request.getParams().put("lastRefreshTime", "");
			request.getParams().put("userId",
					BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("itemId",
					this.question.getCourseId());
			request.getParams().put("subjectType", subjectType);
			request.getParams().put("orderId", 0);
			request.setCode(2);
			request
					.setUrl("https://www.learning.example/open/dirMCourseQAComment.action");
			new RequestTask(request, this.requestListener, this);
		}
	}

	private void finishWithResult() {
		// With replyCount 2 the caller gets extra_first 2, this question in extra_second and
		// subjectType in extra_three, which AnswerListActivity reads to raise its counts.
		if (replyCount > 0) {
			Intent intent = new Intent();
			intent.putExtra("extra_first", replyCount);
			intent.putExtra("extra_second", this.question);
			intent.putExtra("extra_three", subjectType);
			setResult(-1, intent);
		} else {
			setResult(0);
		}
		finish();
	}

	/**
	 * Static so that the last-item listener can call it with the activity. The footer is shown
	 * before the request, and while loading is true further calls do nothing.
	 */
	static void loadMore(QuestionCommentListActivity activity) {
		if (!activity.loading) {
			activity.loading = true;
			activity.footerHelper.addFooter();
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			// The cache key is this class name plus the course id, so each question keeps its own
			// lastRefreshTime.
			request.getParams().put("lastRefreshTime",
					CommonUtils.getCachedString(activity.getClass().getName()
							+ activity.question.getCourseId()));
			request.getParams().put("userId",
					BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("itemId",
					activity.question.getCourseId());
			request.getParams().put("subjectType", activity.subjectType);
			// orderId is the last loaded comment's lessonCount; for example, it is 42 when the
			// fifteenth comment has lessonCount 42.
			int orderId;
			try {
				// continue after the last loaded comment
				orderId = activity.comments != null && !activity.comments.isEmpty()
						? ((Section) activity.comments.get(activity.comments.size() - 1)).getLessonCount() : 0;
			} catch (Exception e) {
				// A non-Section item or any other failure falls back to 0, the same value the
				// first page uses.
				orderId = 0;
				LogUtils.logError();
			}
			request.getParams().put("orderId", orderId);
			request.setCode(1);
			request
					.setUrl("https://www.learning.example/open/dirMCourseQAComment.action");
			new RequestTask(request, activity.requestListener, activity);
		}
	}

	// clears the refreshing flag; always returns false
	static boolean clearRefreshing(QuestionCommentListActivity activity) {
		activity.refreshing = false;
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each successful return from SendCommentActivity counts one reply and reloads from the
		// first page so the new comment shows.
		if (requestCode == 100 && resultCode == -1) {
			replyCount += 1;
			refresh();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_send) {
			String inputText = this.inputEdit.getText().toString().trim();
			// Unlike the answer screen, blank input here shows a toast.
			if (!StringUtils.isBlank(inputText)) {
				HttpRequest request = new HttpRequest();
				request.getParams().put("userId",
						BaseApplication.getInstance().getLoginUserId());
				request.getParams().put("content",
						AppUtils.urlEncode(inputText));
				request.getParams().put("gid", this.question.getUrl());
				request.getParams().put("itemId",
						this.question.getCourseId());
				request.getParams().put("subjectType", subjectType);
				request
						.setUrl("https://www.learning.example/open/addMCourseQAComment.action");
				request.setCode(3);
				new RequestTask(request, this.requestListener, this,
						true);
			}else{
				AppUtils.showToastRes(R.string.res_contentisnull);
			}
			return;
		}
		
		if (v.getId() == R.id.img_bar_icon_left) {
			finishWithResult();
			return;
		}
		
		// Section fields carry the ids: videoUrl gets the course id (itemId), status gets the url
		// (gid) and sortOrder gets the subject type.
		if (v.getId() == R.id.rl_send) {
			Intent intent = new Intent(this, SendCommentActivity.class);
			Section section = new Section();
			section.setVideoUrl(this.question.getCourseId());
			section.setStatus(this.question.getUrl());
			section.setSortOrder(subjectType);
			intent.putExtra("extra_first", section);
			intent.putExtra("extra_second", "评论");
			intent.putExtra("extra_three", -1);
			startActivityForResult(intent, 100);
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.question = ((Course) getIntent().getSerializableExtra("extra_first"));
		this.sourceTitle = getIntent().getStringExtra("extra_second");
		// Missing extras fall back to type 3. A blank title falls back to a fixed title further
		// down.
		this.subjectType = getIntent().getIntExtra("extra_three", 3);
		setContentView(R.layout.cm_comment_list_layout);

		this.listView = ((PullToRefreshListView) findViewById(R.id.lv_listview));
		this.adapter = new CommentListAdapter(this, this, this.comments);
		this.listView.setOnRefreshListener(this.refreshListener);
		this.listView.setOnLastItemVisibleListener(this.lastItemListener);
		// footerHelper must exist before loadMore runs, because loadMore calls addFooter.
		this.footerHelper = new LoadMoreFooter(this, this.listView);
		this.listView.setAdapter(this.adapter);
		((TextView)findViewById(R.id.tv_send_text)).setText(R.string.res_sendreply);
		this.inputEdit = ((EditText) findViewById(R.id.et_send));
		findViewById(R.id.rl_send).setOnClickListener(this);
		findViewById(R.id.tv_send).setOnClickListener(this);
		if (StringUtils.isBlank(this.sourceTitle)) {
			setTitleText("答案评论列表");
		} else {
			setTitleText(this.sourceTitle);
		}
		setLeftButton(R.drawable.ic_arrow_left, this);

		// handler receives message 3 100 ms after setup; CommentListHandler decides what follows.
		this.handler.sendEmptyMessageDelayed(3, 100);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean res;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			res = true;
		} else {
			res = super.onKeyUp(keyCode, event);
		}
		return res;
	}
}
