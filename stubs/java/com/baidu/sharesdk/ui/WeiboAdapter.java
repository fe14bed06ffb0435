/*
 * Stand-in for the share SDK's WeiboAdapter (share service, not rebuilt): pages of
 * WeiboGridView.PAGE_SIZE platform labels in rows of WeiboGridView.columns; a tapped label
 * (tag = its index in the labels) goes to the given click listener.
 */
package com.baidu.sharesdk.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.sharesdk.Utility;

class WeiboAdapter extends PagerAdapter {

	private final String[] sites;
	private final View.OnClickListener listener;

	WeiboAdapter(String[] sites, View.OnClickListener listener) {
		this.sites = sites;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return (sites.length + WeiboGridView.PAGE_SIZE - 1) / WeiboGridView.PAGE_SIZE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {
		Context context = container.getContext();
		int padding = Utility.dip2px(context, 10);
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		int first = page * WeiboGridView.PAGE_SIZE;
		for (int i = first; i < sites.length && i < first + WeiboGridView.PAGE_SIZE; i++) {
			if ((i - first) % WeiboGridView.columns == 0) {
				row = new LinearLayout(context);
				row.setWeightSum(WeiboGridView.columns);
				grid.addView(row);
			}
			TextView cell = new TextView(context);
			cell.setText(sites[i]);
			cell.setGravity(Gravity.CENTER);
			cell.setTag(i);
			cell.setOnClickListener(listener);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Utility.dip2px(context, 74), 1);
			lp.setMargins(0, padding, 0, padding);
			row.addView(cell, lp);
		}
		container.addView(grid);
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
