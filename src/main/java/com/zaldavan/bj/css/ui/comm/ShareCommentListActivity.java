/*
 * Shows a course group's shared posts, with pull-to-refresh for the first page, footer paging, and
 * a popup menu for acting on a selected post. Refresh, next-page and join requests all go through
 * RequestTask to the shared requestListener with codes 2, 1 and 4. isRefreshing and isLoadingMore
 * keep list loads from overlapping. The popup and action buttons open
 * ShareDetailCommentListActivity or SendCommentActivity with a Section whose status holds
 * course.getThumbnail(). A successful send (request 100) reloads the first page, and onPause
 * dismisses the popup and clears the selection.
 */
package com.zaldavan.bj.css.ui.comm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.ui.view.LoadMoreFooter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.adapter.ItemClickListener;
import com.rl01.lib.base.dialog.ConfirmDialog;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareCommentListActivity extends IActivity implements OnClickListener {

	PullToRefreshListView listView; // 列表控件
	List comments = new ArrayList(); // 分享列表
	ShareCommentListAdapter adapter = null; // 列表适配器
	Resource course = null; // 课程实例对象
	boolean isLoadingMore = false; // 是否正在分页
	LoadMoreFooter loadingView = null; // 正在加载页面
	boolean isRefreshing = false; // 是否正在刷新
	/**
	 * Gates the buttons in onClick: the join request is sent only while this is true, and comment
	 * or repost only while it is false.
	 */
	boolean isMember = false; // 是否加入小组
	/**
	 * The popup actions read this; it is cleared in onPause, so the comment and repost branch is
	 * skipped until a post is selected again.
	 */
	Section selectedComment = null; // 当前选中记录
	View popupContent = null;
	PopupWindow popupWindow = null;
	/**
	 * Height in pixels of the default display, read once in onCreate.
	 */
	int screenHeight = 0;
	/**
	 * Read as "extra_content" when dialog 1002 is created.
	 */
	String dialogContent = ""; // 弹出内容

	private ItemClickListener adapterListener = new ShareCommentItemClickListener(this);

	Handler handler = new ShareCommentHandler(this);

	private OnLastItemVisibleListener lastItemListener = new ShareCommentLastItemListener(this);

	private OnRefreshListener refreshListener = new ShareCommentRefreshListener(this);

	RequestCallback requestListener = new ShareCommentRequestCallback(this);

	int currentPosition = 0;
	int commentCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		course = (Resource) getIntent().getSerializableExtra("extra_first");
		setContentView(R.layout.activity_share_comment_list);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		adapter = new ShareCommentListAdapter(this, this, adapterListener, comments);
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLastItemVisibleListener(lastItemListener);
		loadingView = new LoadMoreFooter(this, listView);

		// 获取屏幕高度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;

		// 触摸滚动事件
		listView.getRefreshableView().setOnTouchListener(new ShareCommentListTouchListener(this));

		this.listView.setAdapter(adapter);
		this.findViewById(R.id.btn_right).setOnClickListener(this);
		setTitleText("评论列表");
		initTitleBar();

		// 弹出窗口
		popupContent = LayoutInflater.from(this).inflate(R.layout.menu_comment, null);
		popupContent.findViewById(R.id.btn_comment).setOnClickListener(this);
		popupContent.findViewById(R.id.btn_repast).setOnClickListener(this);
		popupContent.findViewById(R.id.btn_parent).setOnClickListener(this);
		popupContent.findViewById(R.id.btn_child).setOnClickListener(this);

		// The popup has a fixed size of 200 by 220 pixels.
		popupWindow = new PopupWindow(popupContent, 200, 220);
		popupWindow.setOnDismissListener(new ShareCommentDismissListener(this));

		this.findViewById(R.id.btn_action).setOnClickListener(this);
		this.findViewById(R.id.btn_join).setOnClickListener(this);
		// Message 3 reaches ShareCommentHandler 100 ms after setup finishes.
		handler.sendEmptyMessageDelayed(3, 100);
	}

	/**
	 * Makes the group_empty view visible with the given text; nothing here hides it again.
	 */
	static void showTipText(ShareCommentListActivity activity, String text) {
		TextView tipText = (TextView) activity.findViewById(R.id.group_empty);
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(text);
	}

	/**
	 * Always returns false after clearing the flag, so a caller can reset and return that value in
	 * one statement.
	 */
	static boolean resetRefreshing(ShareCommentListActivity activity) {
		activity.isRefreshing = false;
		return false;
	}

	/**
	 * 显示标题栏右侧按钮并设置文字
	 */
	void showRightButton(String text) {
		TextView view = (TextView) findViewById(R.id.btn_right);
		view.setVisibility(View.VISIBLE);
		view.setText(text);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_join) {
			// When isMember is false, the join button does nothing.
			if (isMember) {
				joinCourseGroup();
			}
		} else if (v.getId() == R.id.btn_parent) { // 查看选中评论详情
			Intent intent = new Intent(this, ShareDetailCommentListActivity.class);
			// selectedComment must be set here; the course's thumbnail is copied into status
			// before the Section is passed on.
			selectedComment.setStatus(course.getThumbnail());
			intent.putExtra("extra_first", selectedComment);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_child) { // 查看第一条子记录详情
			try {
				Intent intent = new Intent(this, ShareDetailCommentListActivity.class);
				// Any exception, such as a null or empty items list, is caught and logged and
				// nothing opens; a null first item also opens nothing.
				Section item = ((Section) selectedComment.getItems().get(0));
				if (item != null) {
					item.setStatus(course.getThumbnail());
					intent.putExtra("extra_first", item);
					startActivity(intent);
				}
			} catch (Exception ex) {
				LogUtils.logError();
			}
		} else if (v.getId() == R.id.btn_action) {
			Intent intent = new Intent(this, SendCommentActivity.class);
			Section comment = new Section();
			comment.setStatus(course.getThumbnail());
			intent.putExtra("extra_first", comment);
			// No "extra_three" is sent, so SendCommentActivity uses type 1 and its group-post
			// branch. The new Section has no name, which makes that branch send mblogType 1.
			intent.putExtra("extra_second", "发言");
			startActivityForResult(intent, 100);
		} else if (!isMember && selectedComment != null) {
			// 创建参数
			Intent intent = new Intent(this, SendCommentActivity.class);
			if (v.getId() == R.id.btn_comment) {
				// The sort order set here becomes mblogType in SendCommentActivity: 3 for a
				// review, 2 for a repost.
				selectedComment.setSortOrder(3);
				intent.putExtra("extra_second", "点评");
			} else if (v.getId() == R.id.btn_repast) {
				selectedComment.setSortOrder(2);
				intent.putExtra("extra_second", "转帖");
			}
			selectedComment.setStatus(course.getThumbnail());
			intent.putExtra("extra_first", selectedComment);
			startActivityForResult(intent, 100);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			refreshComments();
		}
	}

	/**
	 * 设置隐藏PopupWindow
	 */
	final void dismissPopup() {
		// 关闭弹窗
		if (popupWindow.isShowing()) {
			// The isShowing check avoids dismissing a popup that is already closed.
			popupWindow.dismiss();
		}
	}

	/**
	 * 判断是否可以刷新
	 */
	final void refreshComments() {
		// While a refresh is outstanding, further calls do nothing until resetRefreshing clears
		// the flag.
		if (!isRefreshing) {
			if (listView != null) {
				listView.setRefreshing();
			}
			isRefreshing = true;
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			request.getParams().put("lastRefreshTime", "");
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("gid", course.getThumbnail());
			request.getParams().put("orderId", 0);
			// Code 2 marks a first page; loadMoreComments uses 1 and joinCourseGroup uses 4, all
			// on the same callback.
			request.setCode(2);
			request.setUrl("https://www.edu-portal.example/open/dirMCourseComment.action");
			new RequestTask(request, requestListener, this);
		}
	}
	
	/**
	 * 加入小组
	 */
	final void joinCourseGroup() {
		HttpRequest request = new HttpRequest();
		request.getParams().put("courseId", course.getResourceName());
		request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
		request.setCode(4);
		request.setUrl("https://www.edu-portal.example/open/enterCourseGroup.action");
		new RequestTask(request, requestListener, this, true);
	}

	/**
	 * 加载下一页
	 */
	void loadMoreComments() {
		if (!isLoadingMore) {
			isLoadingMore = true;
			loadingView.addFooter();
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			// The cache key uses the course's resource name and progress, while the list itself is
			// selected by gid.
			request.getParams().put("lastRefreshTime",
					CommonUtils.getCachedString(getClass().getName() + course.getResourceName() + course.getProgress()));
			request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("gid", course.getThumbnail());
			// 以最后一条记录的序号作为分页起点
			int orderId;
			try {
				// The next page starts at the last item's lessonCount; an empty list or a failed
				// cast falls back to 0, the same start as a refresh.
				orderId = comments != null && !comments.isEmpty()
						? ((Section) comments.get(comments.size() - 1)).getLessonCount() : 0;
			} catch (Exception ex) {
				orderId = 0;
				LogUtils.logError();
			}
			request.getParams().put("orderId", orderId);
			request.setCode(1);
			request.setUrl("https://www.edu-portal.example/open/dirMCourseComment.action");
			new RequestTask(request, requestListener, this);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		// Android creates a managed dialog the first time its id is shown and reuses it
		// afterwards, so dialogContent is read at that first creation.
		if (id == 1002) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_content", dialogContent);
			dialog = new ConfirmDialog(this, bundle);
			// Because the dialog is not cancelable, Back does not close it; only its confirm
			// listener path does.
			dialog.setCancelable(false);
			((ConfirmDialog) dialog).setConfirmListener(new ShareCommentDialogListener(this));
		} else {
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the popup is open, Back only closes it and the key is consumed; otherwise default
		// handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself, unhandled by any view, close the popup before
		// normal handling.
		dismissPopup();
		return super.onTouchEvent(event);
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissPopup();
		// Clearing the selection means a popup action after resuming needs a fresh selection
		// first.
		selectedComment = null;
	}
}
