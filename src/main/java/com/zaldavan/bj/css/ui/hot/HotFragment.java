/*
 * One tab of recommended courses, shown as an image pager with a circle indicator. Its category
 * comes from the extra_first argument, read in onCreate before the view exists. onActivityCreated
 * builds the pager and starts a thread that reads cached courses of that category and hands them
 * to HotHandler. Network loads go through HotFragmentRequestCallback, which refreshes the cache
 * and returns this category's courses.
 */
package com.zaldavan.bj.css.ui.hot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.HotCourseCache;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.ui.IFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends IFragment implements View.OnClickListener {

	/* ViewPager */
	private ViewPager pager;

	CirclePageIndicator pageIndicator;

	View rootView;

	/**
	 * Category code: 5 for the open-course tab and 1 for the shared tab, as NewHotActivity passes
	 * them; 5 is also the default.
	 */
	int category = 0;

	HotPagerAdapter pagerAdapter = null;

	List courses = new ArrayList();

	HotCourseCache cache = null;

	private RequestCallback requestCallback = new HotFragmentRequestCallback(
			this);

	Handler handler = new HotHandler(this);

	public final void loadRecommendCourses() {
		HttpRequest request = new HttpRequest();
		request.setUrl("http://www.learning.example/open/dirRecomCourse.action");
		new RequestTask(request, requestCallback, this, true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is set in onCreateView, which runs before this method.
		rootView.findViewById(R.id.hot_loading_view).setVisibility(View.INVISIBLE);

		cache = new HotCourseCache(getActivity());

		pager = (ViewPager) rootView.findViewById(R.id.hot_image_pager);
		pagerAdapter = new HotPagerAdapter(this);
		pager.setAdapter(pagerAdapter);

		pageIndicator = (CirclePageIndicator) rootView
				.findViewById(R.id.hot_image_pager_indicator);
		pageIndicator.setViewPager(pager);

		HotFragmentLoadThread load = new HotFragmentLoadThread(this);
		load.start();
	}

	@Override
	public void onClick(View v) {
		try {
			// Each pager page carries its index into courses as a tag; a missing tag or an
			// out-of-range index throws and is only logged.
			int index = (Integer) v.getTag();
			Resource resource = (Resource) courses.get(index);
			// Passes the category to the detail screen through the progress field, as the
			// activity's item listeners do.
			resource.setProgress(category);

			Intent intent = new Intent(getActivity(),
					CourseDetailActivity.class);
			intent.putExtra("extra_first", resource);
			getActivity().startActivity(intent);
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		category = getArguments().getInt("extra_first", 5);
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		rootView = layoutinflater.inflate(R.layout.fragment_hot, null);
		return rootView;
	}
}
