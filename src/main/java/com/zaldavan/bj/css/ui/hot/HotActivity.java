/*
 * Recommended-courses screen with two horizontal lists, one for open courses and one for shared
 * courses. On creation a background thread loads the cached map, and HotMessageHandler fills both
 * lists from it. When the cache returns null, the handler calls loadRecommendCourses, and
 * HotRequestCallback saves the fresh results to the cache and sends them back through the same
 * handler. The reload header button repeats the network load.
 */
package com.zaldavan.bj.css.ui.hot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.HotCourseCache;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;
import com.rl01.lib.base.adapter.HorizontalListView;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.ui.IActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门课程页面，分别横向展示公开课和共享课推荐
 */
public class HotActivity extends IActivity implements View.OnClickListener {

	/**
	 * Backing lists shared with the adapters and item listeners; they are cleared and refilled in
	 * place, never replaced, so the adapters keep seeing them.
	 */
	List openCourses = new ArrayList();

	List shareCourses = new ArrayList();
	
	CourseGridAdapter openAdapter = null;

	CourseGridAdapter shareAdapter = null;
	
	private HorizontalListView openListView = null;

	private HorizontalListView shareListView = null;
	
	HotCourseCache cache = null;

	View loadingView = null;
	
	private AdapterView.OnItemClickListener openItemClickListener = new OpenCourseItemClickListener(this);

	private AdapterView.OnItemClickListener shareItemClickListener = new ShareCourseItemClickListener(this);

	private RequestCallback requestCallback = new HotRequestCallback(this);

	Handler handler = new HotMessageHandler(this);

	/**
	 * Opens the detail screen with the resource as the extra_first extra; callers set its progress
	 * to the category code first.
	 */
	static void showCourseDetail(HotActivity activity, Resource resource) {
		Intent intent = new Intent(activity, CourseDetailActivity.class);
		intent.putExtra("extra_first", resource);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId != R.id.back_button && view.getId() == R.id.reload_button) {
			loadRecommendCourses();
		}
	}
	
	final void loadRecommendCourses() {
		// Shows the loading view; it is hidden by the handler on message 1 or by the request
		// callback on failure.
		loadingView.setVisibility(View.VISIBLE);
		
		HttpRequest request = new HttpRequest();
		request.setUrl("http://www.learning.example/open/dirRecomCourse.action");
		new RequestTask(request, requestCallback, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot);
		
		cache = new HotCourseCache(this);
		
		openListView = (HorizontalListView) findViewById(R.id.open_courses);
		shareListView = (HorizontalListView) findViewById(R.id.share_courses);

		loadingView = findViewById(R.id.loading_view);
		
		openAdapter = new CourseGridAdapter(this, this, openCourses, R.id.open_courses);

		shareAdapter = new CourseGridAdapter(this, this, shareCourses, R.id.share_courses);

		openListView.setOnItemClickListener(openItemClickListener);
		shareListView.setOnItemClickListener(shareItemClickListener);

		openListView.setListAdapter(openAdapter);
		shareListView.setListAdapter(shareAdapter);

		setHeaderClickListener(this);
		setTitleTextRes(R.string.tab_title_1);

		// The cache is read off the main thread, and its results reach the views only through the
		// handler.
		HotCacheLoadThread loadThread = new HotCacheLoadThread(this);
		loadThread.start();
	}

}
