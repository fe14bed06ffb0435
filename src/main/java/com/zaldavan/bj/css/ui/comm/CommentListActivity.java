/*
 * Shows the comment list for one course, which arrives as a Resource in the "extra_first" extra.
 * Pull-to-refresh loads the first page, and a footer loads the next page when the last row becomes
 * visible. Both loads post to the same comment endpoint through RequestTask and report to the
 * shared requestListener. The isRefreshing and isLoadingMore flags keep each kind of load from
 * being sent twice at once. The action button opens SendCommentActivity, and a successful return
 * from it reloads the first page.
 */
package com.zaldavan.bj.css.ui.comm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.ui.view.LoadMoreFooter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends IActivity implements OnClickListener {

	PullToRefreshListView listView; // 列表控件
	/**
	 * The same list instance is handed to CommentAdapter in onCreate and read by loadMoreComments,
	 * so replacing the field would leave the adapter showing the old list.
	 */
	List comments = new ArrayList(); // 评论列表
	CommentAdapter adapter = null; // 列表适配器
	Resource course = null; // 课程实例对象
	boolean isLoadingMore = false; // 是否正在分页
	LoadMoreFooter loadingView = null; // 正在加载页面
	boolean isRefreshing = false; // 是否正在刷新

	Handler handler = new CommentListHandler(this);

	private OnLastItemVisibleListener lastItemListener = new CommentLastItemListener(this);

	private OnRefreshListener refreshListener = new CommentRefreshListener(this);

	RequestCallback requestListener = new CommentRequestCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// course must be present: onClick, refreshComments and loadMoreComments all read it
		// without a null check.
		course = (Resource) getIntent().getSerializableExtra("extra_first");
		setContentView(R.layout.activity_comment_list);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		adapter = new CommentAdapter(this, this, comments);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLastItemVisibleListener(lastItemListener);
		loadingView = new LoadMoreFooter(this, listView);
		this.listView.setAdapter(adapter);
		this.findViewById(R.id.btn_action).setOnClickListener(this);
		setTitleText("评论列表");
		setLeftButton(R.drawable.back_btn_bg, this);
		// Message 3 reaches CommentListHandler 100 ms later, after the layout, adapter and
		// listeners above are in place.
		handler.sendEmptyMessageDelayed(3, 100);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_action) {
			Intent intent = new Intent(this, SendCommentActivity.class);
			Section comment = new Section();
			// The course's resource name travels in the Section's videoUrl field, which
			// SendCommentActivity sends as objC.objCourseId when type is 5.
			comment.setVideoUrl(course.getResourceName());
			intent.putExtra("extra_first", comment);
			intent.putExtra("extra_second", "我来说两句");
			// Type 5 selects the addVCourseComment branch in SendCommentActivity.onClick and keeps
			// its forward checkbox visible.
			intent.putExtra("extra_three", 5);
			startActivityForResult(intent, 100);
		} else if (v.getId() == R.id.btn_left) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 with RESULT_OK reloads, so backing out of the send screen leaves
		// the list as it is.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			refreshComments();
		}
	}

	/**
	 * 判断是否可以刷新
	 */
	final void refreshComments() {
		// While a refresh is outstanding, further calls do nothing until clearRequestState resets
		// the flag.
		if (!isRefreshing) {
			isRefreshing = true;
			if (listView != null) {
				listView.setRefreshing();
			}
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			request.getParams().put("lastRefreshTime", "");
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("itemId", course.getResourceName());
			request.getParams().put("subjectType", course.getProgress());
			request.getParams().put("orderId", 0);
			// Both loads share requestListener and differ in code: 2 here for a first page, 1 in
			// loadMoreComments for a following page.
			request.setCode(2);
			request.setUrl("https://www.edu-portal.example/open/dirVCourseComment.action");
			new RequestTask(request, requestListener, this);
		}
	}

	/**
	 * Without this reset, isRefreshing would stay true and every later refreshComments call would
	 * be skipped.
	 */
	static void clearRequestState(CommentListActivity activity) {
		activity.isRefreshing = false;
	}

	/**
	 * 加载下一页评论
	 */
	void loadMoreComments() {
		if (!isLoadingMore) {
			isLoadingMore = true;
			loadingView.addFooter();
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			// The cached value is looked up under the class name followed by the course's resource
			// name and progress, so each course and subject type keeps its own key.
			request.getParams().put("lastRefreshTime",
					CommonUtils.getCachedString(getClass().getName() + course.getResourceName() + course.getProgress()));
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("itemId", course.getResourceName());
			request.getParams().put("subjectType", course.getProgress());
			// 以最后一条评论的序号作为分页起点
			int orderId;
			try {
				// The next page starts at the last loaded item's lessonCount; an empty list gives
				// 0, the same start as a refresh, and a failed cast is caught below and also falls
				// back to 0.
				orderId = comments != null && !comments.isEmpty()
						? ((Section) comments.get(comments.size() - 1)).getLessonCount() : 0;
			} catch (Exception ex) {
				orderId = 0;
				LogUtils.logError();
			}
			request.getParams().put("orderId", orderId);
			request.setCode(1);
			request.setUrl("https://www.edu-portal.example/open/dirVCourseComment.action");
			new RequestTask(request, requestListener, this);
		}
	}
}
