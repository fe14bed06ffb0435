/*
 * Lists the questions of one course, filtered by a status passed in the arguments, with
 * pull-to-refresh and load-more paging. loadItems requests the first page (code 2), loadMore
 * requests the page after the last loaded Lesson (code 1), and enterCourseGroup asks to join the
 * course group (code 4). All three send their requests through requestListener. onCreate must read
 * the arguments before onActivityCreated wires up the list, adapter and footer, and the shared
 * items list is what the adapter shows.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Lesson;
import com.zaldavan.bj.css.model.Resource;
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
import com.rl01.lib.base.ui.IFragment;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends IFragment implements View.OnClickListener {

	View rootView;
	PullToRefreshListView listView;
	QuestionListAdapter adapter;

	/**
	 * Status filter sent with every list request; QuestionFragmentActivity gives each tab one
	 * value from 0 to 3.
	 */
	int status;
	Resource course;

	boolean loading;

	List items = new ArrayList();

	LoadMoreFooter footerHelper = null;

	boolean refreshing = false;

	String joinPrompt = "";

	private AdapterView.OnItemClickListener itemClickListener =
			new QuestionItemClickListener(this);

	private Handler handler = new QuestionFragmentHandler(this);

	private OnRefreshListener refreshListener = new QuestionRefreshListener(this);

	private OnLastItemVisibleListener lastItemListener =
			new QuestionLastItemListener(this);

	RequestCallback requestListener = new QuestionCallback(this);

	//入群
	final void enterCourseGroup() {
		HttpRequest request = new HttpRequest();
		request.getParams().put("courseId", course.getResourceName());
		request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
		request.setCode(4);
		request.setUrl("https://www.learning.example/open/enterCourseGroup.action");
		new RequestTask(request, this.requestListener, this, true);
	}

	/**
	 * Does nothing while loading is true, and the footer is added first. The cache key adds the
	 * status to the class name and resource name, so each tab keeps its own lastRefreshTime.
	 */
	static void loadMore(QuestionFragment fragment) {
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.footerHelper.addFooter();
			HttpRequest request = new HttpRequest();
			request.getParams().put("pageSize", 15);
			request.getParams().put("lastRefreshTime",
					CommonUtils.getCachedString(fragment.getClass().getName()
							+ fragment.course.getResourceName() + fragment.status));
			request.getParams().put("userId",
					BaseApplication.getInstance().getLoginUserId());
			request.getParams().put("gid", fragment.course.getThumbnail());
			request.getParams().put("status", fragment.status);
			// orderId is the last loaded Lesson's sort value, for example 30 when the last of 15
			// items has sort 30. Any failure, such as a non-Lesson item, falls back to 0.
			int orderId;
			try {
				// continue after the last loaded question
				orderId = fragment.items != null && !fragment.items.isEmpty()
						? ((Lesson) fragment.items.get(fragment.items.size() - 1)).getSort() : 0;
			} catch (Exception e) {
				orderId = 0;
				LogUtils.logError();
			}
			request.getParams().put("orderId", orderId);
			request.setCode(1);
			request
					.setUrl("https://www.learning.example/open/dirMCourseQAList.action");
			new RequestTask(request, fragment.requestListener, fragment);
		}
	}

	// clears the refreshing flag; always returns false
	static boolean clearRefreshing(QuestionFragment fragment) {
		fragment.refreshing = false;
		return false;
	}

	@Override
	protected final DialogFragment createDialog(int id, Bundle args) {
		// Dialog id 1002 gets a QuestionDialogFragment tied to this fragment; other ids go to the
		// base class.
		if (id == 1002) {
			return new QuestionDialogFragment(this);
		}
		return super.createDialog(id, args);
	}

	public final void loadItems() {
		// A pending refresh blocks a new one until clearRefreshing resets the flag. List requests
		// use course.getThumbnail() as gid.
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
			request.getParams().put("gid", course.getThumbnail());
			request.getParams().put("orderId", 0);
			request.getParams().put("status", status);
			request.setCode(2);
			request
					.setUrl("https://www.learning.example/open/dirMCourseQAList.action");
			new RequestTask(request, this.requestListener, this);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// rootView comes from onCreateView, which runs before this method.
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_listview);

		// The adapter wraps the field items, so when the same fragment instance is shown again its
		// loaded items are reused.
		adapter = new QuestionListAdapter(this, getActivity(), items);

		this.listView.setOnRefreshListener(this.refreshListener);

		this.listView.setOnLastItemVisibleListener(this.lastItemListener);

		this.listView.setOnItemClickListener(this.itemClickListener);

		this.footerHelper = new LoadMoreFooter(getActivity(), this.listView);
		this.listView.setAdapter(this.adapter);

		this.rootView.findViewById(R.id.tv_talkormyjoin).setOnClickListener(this);
		// INVISIBLE hides the empty label but keeps its space in the layout.
		rootView.findViewById(R.id.tv_empty).setVisibility(View.INVISIBLE);

		// handler receives message 1 after 100 ms; QuestionFragmentHandler decides what follows.
		this.handler.sendEmptyMessageDelayed(1, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful return under request code 100 reloads the first page.
		if (requestCode == 100 && resultCode == -1) {
			loadItems();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_talkormyjoin) {
			enterCourseGroup();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before the fragment is created, as QuestionFragmentActivity does.
		// extra_first is the status and extra_second is the Resource.
		this.status = getArguments().getInt("extra_first");
		this.course = (Resource) getArguments().getSerializable("extra_second");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.cm_message_fragment_layout, null);
		return this.rootView;
	}
}
