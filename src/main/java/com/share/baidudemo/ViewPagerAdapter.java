/*
 * Serves a fixed list of pre-built Views to a ViewPager. The page count is the list size.
 * Instantiating a position adds that list element to the pager and returns it as the page key, and
 * destroying a position removes it again.
 */
package com.share.baidudemo;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 
 * 该Adapter是页面中ViewPager的Adapter，用于向ViewPager中填充View。
 */
final class ViewPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    /**
     * Raw list whose elements are cast to View, so every entry must be a View.
     */
    final ArrayList pages;

    ViewPagerAdapter(MainActivity activity, ArrayList pages) {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position));
        // Returning the View itself as the key is what lets isViewFromObject match pages by
        // identity.
        return pages.get(position);
    }

}
