/*
 * Creates each page's fragment lazily by reflection from the class name in its ItemInfo and keeps
 * it in an array for later calls.
 */
package com.rl01.lib.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rl01.lib.base.support.LogUtils;

import java.util.List;

/**
 * 页卡适配器：每项 ItemInfo 的 title 为 Fragment 类名，subtitle 为页卡标题；每页只建一次
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	private final List items;
	private final Fragment[] fragments;

	public FragmentViewPagerAdapter(FragmentManager manager, List items) {
		super(manager);
		this.items = items;
		// The page count is fixed to the list size at construction.
		this.fragments = new Fragment[items.size()];
	}

	@Override
	public Fragment getItem(int position) {
		if (fragments[position] == null) {
			try {
				// newInstance needs a public no-argument constructor; on any failure the slot
				// stays null and the next call tries again.
				fragments[position] = (Fragment) Class.forName(((ItemInfo) items.get(position)).getTitle()).newInstance();
			} catch (Exception e) {
				LogUtils.logException();
			}
		}
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return ((ItemInfo) items.get(position)).getSubtitle();
	}

}
