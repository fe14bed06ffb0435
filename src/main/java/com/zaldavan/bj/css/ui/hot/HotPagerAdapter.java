/*
 * Pages through HotFragment's shared courses list, inflating one page per position and binding an
 * image, a title and a name from each Resource. The list is read live, so whoever changes it must
 * call notifyDataSetChanged, as HotHandler does. Taps on a page go to the fragment, which finds
 * the index in the page's tag.
 */
package com.zaldavan.bj.css.ui.hot;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

/**
 * 推荐课程的翻页适配器，每页一门课程，点击交给HotFragment
 */
final class HotPagerAdapter extends PagerAdapter {

	final HotFragment fragment;

	HotPagerAdapter(HotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Reads the live list, so the page count changes only once the pager is notified.
		return fragment.courses.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are rebuilt after the list is refilled.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as its key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The list is raw, so every element must be a Resource or this cast throws.
		Resource resource = (Resource) fragment.courses.get(position);
		// Inflated with attachToRoot false, so the view is added explicitly further down.
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_course_normal, container, false);
		// The image key comes from getMd5, the title from getResourceId and the name from
		// getFilePath.
		ImageLoader.display(resource.getMd5(), (ImageView) view.findViewById(R.id.course_pic), R.drawable.default_course_icon);
		((TextView) view.findViewById(R.id.course_title)).setText(StringUtils.trimOrEmpty(resource.getResourceId()));
		((TextView) view.findViewById(R.id.course_name)).setText(StringUtils.trimOrEmpty(resource.getFilePath()));
		// HotFragment.onClick reads the index from the plain tag.
		view.setTag(Integer.valueOf(position));
		view.setOnClickListener(fragment);
		// A PagerAdapter must add the page to the container itself; destroyItem removes the same
		// view again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
