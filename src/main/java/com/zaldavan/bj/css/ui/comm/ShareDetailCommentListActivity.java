/*
 * Shows the reposts and reviews of one shared post, passed in as the 'extra_first' Section, in a
 * pull-to-refresh list. onCreate wires up the list, footer, popup and listeners, then posts
 * message 3 to the handler after 100 ms. refreshComments sends a code 2 request and
 * loadMoreComments sends a code 1 request that continues from the last comment's getLessonCount;
 * both go to the same action and report to requestCallback. Tapping a comment selects it for a
 * popup whose comment and repost items open SendCommentActivity with request code 100, and a
 * RESULT_OK return refreshes the list. While set, refreshing and loadingMore block a second
 * refresh or load-more from starting.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.ui.view.LoadMoreFooter;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

/**
 * 分享-转帖-展开帖
 */
public class ShareDetailCommentListActivity extends IActivity implements
		View.OnClickListener {

	PullToRefreshListView listView;// 评论列表
	/**
	 * This list is handed to the adapter in onCreate, so it must be changed in place for the
	 * adapter to see updates.
	 */
	List<Section> comments = new ArrayList<Section>();
	ShareDetailCommentListAdapter adapter = null;// 适配器

	/**
	 * Read in onCreate from 'extra_first'; its getStatus, getName and getVideoUrl values feed the
	 * gid, mid and courseId parameters, so it must be set before any request is made.
	 */
	Section shareInfo = null;// 分享简介
	boolean loadingMore = false;// 正在获取更多
	LoadMoreFooter loadingView = null;// 加载更多

	/**
	 * Set by refreshComments and cleared only through resetRefreshing; while it is true, further
	 * refreshes are skipped.
	 */
	boolean refreshing = false;// 正在刷新
	/**
	 * When true, tapping the empty view sends the join request.
	 */
	boolean notJoined = false;// 未加入班级

	Section selectedComment = null;// 选中的评论

	View popupView = null;// 弹出层布局
	PopupWindow popupWindow = null;// 弹出层
	int screenHeight = 0;

	/**
	 * Content of the confirm dialog built for id 1002.
	 */
	String errorMessage = "";// 错误提示消息

	/**
	 * store all listeners
	 */
	private ItemClickListener itemClickListener = new ShareDetailItemClickListener(
			this);// 评论列表点击事件
	Handler handler = new ShareDetailMessageHandler(this);
	private PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new ShareDetailLastItemListener(
			this);
	private PullToRefreshBase.OnRefreshListener refreshListener = new ShareDetailRefreshListener(
			this);
	RequestCallback requestCallback = new ShareDetailRequestCallback(
			this);
	int touchY = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		shareInfo = (Section) getIntent().getSerializableExtra(
				"extra_first");
		setContentView(R.layout.include_pull_to_refresh_listview);

		listView = (PullToRefreshListView) findViewById(R.id.comm_refreshable_list);
		adapter = new ShareDetailCommentListAdapter(
				this, this, itemClickListener, comments);

		listView.setOnRefreshListener(refreshListener);
		listView.setOnLastItemVisibleListener(lastItemListener);
		loadingView = new LoadMoreFooter(this, listView);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;

		listView.getRefreshableView().setOnTouchListener(new ShareDetailListTouchListener(this));
		listView.setAdapter(adapter);
		findViewById(R.id.group_empty).setOnClickListener(this);

		setTitleText("转帖和点评列表");
		setRightButton(R.drawable.bg_btn_create, this);

		// popup
		popupView = LayoutInflater.from(this).inflate(
				R.layout.include_share_detail_comment_popup, null);
		popupView.findViewById(R.id.share_detail_comment)
				.setOnClickListener(this);
		popupView.findViewById(R.id.share_detail_distribute).setOnClickListener(
				this);
		popupView.findViewById(R.id.share_detail_delete).setOnClickListener(
				this);

		// The popup has a fixed size of 200 by 220 pixels, and ShareDetailPopupDismissListener
		// runs whenever it closes.
		popupWindow = new PopupWindow(popupView, 200, 220);
		popupWindow.setOnDismissListener(new ShareDetailPopupDismissListener(
				this));

		findViewById(R.id.share_detail_create).setOnClickListener(this);
		findViewById(R.id.share_detail_create).setVisibility(View.GONE);

		// Delays the first load by 100 ms through the handler; in this package's sibling handlers,
		// message 3 calls refreshComments.
		handler.sendEmptyMessageDelayed(3, 100);
	}

	// 显示空列表提示
	static void showTipText(ShareDetailCommentListActivity activity, String text) {
		// Assumes group_empty is a TextView, and makes it visible with the given text.
		TextView tipText = (TextView) activity.findViewById(R.id.group_empty);
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(text);
	}

	// 隐藏弹出层
	final void hidePopup() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	// 刷新评论
	final void refreshComments() {
		// A call made while a refresh is pending does nothing, so repeated pulls send only one
		// request.
		if (!refreshing) {
			if (listView != null) {
				listView.setRefreshing();
			}
			refreshing = true;

			HttpRequest httpRequest = new HttpRequest();

			httpRequest.getParams().put("pageSize", 15);
			httpRequest.getParams().put("lastRefreshTime", "");
			httpRequest.getParams().put("userId",
					BaseApplication.getInstance().getLoginUserId());
			httpRequest.getParams().put("gid", shareInfo.getStatus());
			httpRequest.getParams().put("mid", shareInfo.getName());
			httpRequest.getParams().put("orderId", 0);
			// Code 2 marks a full reload; the sibling callbacks build the page Pair with the flag
			// code == 2, which replaces the list.
			httpRequest.setCode(2);
			httpRequest
					.setUrl("https://www.course-site.example/open/dirMCourseMblog.action");

			new RequestTask(httpRequest, requestCallback, this);
		}
	}

	// 加入班级
	final void joinCourseGroup() {
		HttpRequest httpRequest = new HttpRequest();
		httpRequest.getParams().put("courseId", shareInfo.getVideoUrl());
		httpRequest.getParams().put("userId",
				BaseApplication.getInstance().getLoginUserId());
		// Code 4 keeps this request apart from the page requests, which use codes 1 and 2.
		httpRequest.setCode(4);
		httpRequest.setUrl("https://www.course-site.example/open/enterCourseGroup.action");

		new RequestTask(httpRequest, requestCallback, this, true);
	}

	// 加载更多评论，从最后一条的序号继续
	static void loadMoreComments(ShareDetailCommentListActivity activity) {
		// While loadingMore is set, a new bottom-of-list event does nothing, and the footer is
		// added only when a request is actually sent.
		if (!activity.loadingMore) {
			activity.loadingMore = true;
			activity.loadingView.addFooter();

			HttpRequest httpRequest = new HttpRequest();

			httpRequest.getParams().put("pageSize", 15);
			// Resumes from the lastRefreshTime cached under this class name plus the post's
			// getName value.
			httpRequest.getParams().put(
					"lastRefreshTime",
					CommonUtils.getCachedString(activity.getClass().getName()
							+ activity.shareInfo.getName()));
			httpRequest.getParams().put("userId",
					BaseApplication.getInstance().getLoginUserId());
			httpRequest.getParams().put("gid", activity.shareInfo.getStatus());
			httpRequest.getParams().put("mid", activity.shareInfo.getName());

			int orderId;
			try {
				// Example: with 15 comments whose last has a getLessonCount of 37, orderId is 37;
				// an empty list or an exception gives 0.
				orderId = activity.comments != null
						&& !activity.comments.isEmpty() ? activity.comments
						.get(activity.comments.size() - 1).getLessonCount() : 0;
			} catch (Exception e) {
				orderId = 0;
				LogUtils.logException();
			}
			httpRequest.getParams().put("orderId", orderId);
			httpRequest.setCode(1);
			httpRequest
					.setUrl("https://www.course-site.example/open/dirMCourseMblog.action");

			new RequestTask(httpRequest, activity.requestCallback, activity);
		}
	}

	/**
	 * Clears the refresh guard so that refreshComments can send again; it always returns false.
	 */
	static boolean resetRefreshing(ShareDetailCommentListActivity activity) {
		activity.refreshing = false;
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 100 matches the SendCommentActivity launches below, so a successful post
		// refreshes the list.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			refreshComments();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_title_back) {
			finish();
		} else if (v.getId() == R.id.group_empty) {
			// The empty view acts as a join button only when notJoined is set.
			if (notJoined) {
				joinCourseGroup();
			}
		} else if (v.getId() == R.id.share_detail_delete) {
			// 删除项在此不做处理
		} else if (v.getId() == R.id.share_detail_create) {
			Intent intent = new Intent(this, SendCommentActivity.class);

			// Only the post's status is copied into a new Section, so no comment is attached to
			// this launch.
			Section section = new Section();
			section.setStatus(shareInfo.getStatus());

			intent.putExtra("extra_first", section);
			intent.putExtra("extra_second", "发言");
			startActivityForResult(intent, 100);
		} else {
			// Comment and repost taps from the popup act on selectedComment and do nothing when it
			// is null, as it is after onPause.
			if (selectedComment != null) {
				Intent intent = new Intent(this, SendCommentActivity.class);

				if (v.getId() == R.id.share_detail_comment) {
					intent.putExtra("extra_second", "点评");
					selectedComment.setSortOrder(3);
				} else if (v.getId() == R.id.share_detail_distribute) {
					intent.putExtra("extra_second", "转帖");
					selectedComment.setSortOrder(2);
				}
				selectedComment.setStatus(shareInfo.getStatus());

				intent.putExtra("extra_first", selectedComment);
				startActivityForResult(intent, 100);
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		if (id == 1002) {
			Bundle bundle = new Bundle();
			bundle.putString("extra_content", errorMessage);

			ConfirmDialog dialog = new ConfirmDialog(this, bundle);
			// The dialog is not cancelable, so it closes only through the confirm button handled
			// by ShareDetailDialogListener.
			dialog.setCancelable(false);
			dialog.setConfirmListener(new ShareDetailDialogListener(this));
			return dialog;
		}
		return super.onCreateDialog(id, args);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open popup and consumes the key; only a press with no popup showing
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		hidePopup();
		// Clearing the selection as well means a popup action after returning cannot use a stale
		// comment.
		selectedComment = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumes close the popup before the default handling runs.
		hidePopup();

		return super.onTouchEvent(event);
	}
}
