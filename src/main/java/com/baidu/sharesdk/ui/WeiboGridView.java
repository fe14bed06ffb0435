/*
 * Shows the share sites as a paged grid in a ViewPager, with a row of page-indicator dots below
 * it. The constructor turns Utility's supported platforms into display names and sizes the grid
 * from the screen. It then posts run() through the handler, which sets the adapter, the pager
 * height and the dots later. onConfigurationChanged repeats the sizing and uses an adapter kept
 * per orientation, page-scroll callbacks move the white dot, and onClick forwards clicks to the
 * listener given at construction.
 */
package com.baidu.sharesdk.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.baidu.sharesdk.R.DrawableUtils;
import com.baidu.sharesdk.Utility;

import java.util.ArrayList;
import java.util.Iterator;

public class WeiboGridView extends LinearLayout implements Handler.Callback,
		ViewPager.OnPageChangeListener, View.OnClickListener, Runnable {

	private OnClickListener lisenter;
	/**
	 * Bound to the looper of the thread that constructs the view; it only runs posted Runnables,
	 * since handleMessage handles no messages.
	 */
	Handler handler;
	private ViewPager pager;
	private WeiboAdapter portraitAdapter;
	private WeiboAdapter landscapeAdapter;
	/**
	 * Created by run() and null until then, so updatePageIndicator and onPageScrollStateChanged
	 * depend on run() having executed.
	 */
	private ImageView[] points;

	private Bitmap whitePoint;
	private Bitmap grayPoint;

	private LinearLayout llPoints;
	private int totalPageIndicator = 5;
	private int minuteHeight;

	private String[] mShareSite;

	/**
	 * PAGE_SIZE and columns are static, so every instance shares them and the latest
	 * calculatePageSize call sets them for all.
	 */
	static int PAGE_SIZE = 9;
	static int columns;
	private int rows;
	private int totalHeight;

	private final static int SuggestHeight = 74;
	private static final int SuggestWidth = 80;

	public WeiboGridView(Context context, int minuteheight,
			OnClickListener lisenter) {
		super(context);
		this.lisenter = lisenter;
		init(context, minuteheight);
	}

	/**
	 * Fits the grid to the screen: columns come from the width, rows from the site count, and rows
	 * are trimmed if they exceed the height left after minuteHeight. With padding 20 px, cell
	 * width 160 px and a 1080 px wide screen, columns = 1040 / 160 = 6; 14 sites give 2 rows plus
	 * one for the remainder, so 3 rows and PAGE_SIZE 18 if they fit. A screen narrower than one
	 * cell gives 0 columns and an ArithmeticException at the row division.
	 */
	private void calculatePageSize(Context context) {
		int padding = Utility.dip2px(context, 10);
		this.setPadding(padding, padding, padding, padding);
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		totalHeight = screenHeight - minuteHeight - 4 * padding;
		int eachWidth = Utility.dip2px(context, SuggestWidth);
		columns = (screenWidth - 2 * padding) / eachWidth;
		rows = mShareSite.length / columns;
		if (mShareSite.length % columns > 0) {
			rows++;
		}

		int eachHeight = Utility.dip2px(context, SuggestHeight) + 2 * padding;
		// When the rows do not fit, rows becomes the number of whole cells that fit in totalHeight
		// minus padding, and totalHeight is recomputed for that count.
		if (rows * eachHeight > totalHeight) {
			rows = (totalHeight - 2 * padding) / eachHeight;
			totalHeight = 4 * padding + rows * eachHeight;
		}

		PAGE_SIZE = rows * columns;

	}

	private void init(Context context, int minuteHeight) {
		handler = new Handler(this);
		this.setOrientation(LinearLayout.VERTICAL);
		this.minuteHeight = minuteHeight;
		ArrayList<String> platforms = Utility.getSupportPlatforms();
		ArrayList<String> sharePlatforms = new ArrayList<String>();
		Iterator<String> iterator = platforms.iterator();
		while (iterator.hasNext()) {
			sharePlatforms.add(DrawableUtils.getString(context, iterator.next()));
		}
		mShareSite = new String[platforms.size()];
		mShareSite = sharePlatforms.toArray(mShareSite);
		calculatePageSize(context);
		pager = new ViewPager(context);
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, 1);
		pager.setLayoutParams(param);
		pager.setOnPageChangeListener(this);
		addView(pager);
		// run() finishes the layout on the UI thread
		new Thread() {
			@Override
			public void run() {
				// The post lands on the handler's looper, so run() executes only after init and
				// the constructor have returned.
				handler.post(WeiboGridView.this);
			}
		}.start();
	}

	/**
	 * Sizes the pager for one page: the item count is capped at PAGE_SIZE, rounded up to whole
	 * rows of columns, and multiplied by the cell height with padding. With 14 sites, PAGE_SIZE 12
	 * and 6 columns, itemCount is 12, rows is 2, and the height is two cells.
	 */
	private void updatePageHeight(Context context) {
		int itemCount;
		if (mShareSite.length > PAGE_SIZE) {
			itemCount = PAGE_SIZE;
		} else {
			itemCount = mShareSite.length;
		}

		int rows = itemCount / columns;
		if (itemCount % columns > 0) {
			rows++;
		}
		int eachHeight = Utility.dip2px(context, SuggestHeight)
				+ Utility.dip2px(context, 10) * 2;
		int totalHeight = rows * eachHeight;
		ViewGroup.LayoutParams param = pager.getLayoutParams();
		param.height = totalHeight;
		pager.setLayoutParams(param);
	}

	/**
	 * Rounds the site count up to whole pages, e.g. 14 sites with PAGE_SIZE 12 give 2 pages. It
	 * shows that many gray dots and whitens the dot of the current item.
	 */
	private void updatePageIndicator(Context context) {
		int pageCount = 0;
		if (mShareSite != null) {
			int appCount = mShareSite.length;
			pageCount = appCount / PAGE_SIZE;
			if (appCount % PAGE_SIZE > 0) {
				pageCount++;
			}
		}

		if (pageCount <= 1 || pageCount > totalPageIndicator) {
			llPoints.setVisibility(View.GONE);
		} else {
			llPoints.setVisibility(View.VISIBLE);
			for (int i = 0; i < pageCount; i++) {
				this.points[i].setImageBitmap(grayPoint);
				this.points[i].setVisibility(View.VISIBLE);
			}
			for (int i = pageCount; i < totalPageIndicator; i++) {
				this.points[i].setVisibility(View.GONE);
			}
			int index = pager.getCurrentItem();
			this.points[index].setImageBitmap(whitePoint);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	public void onClick(View v) {
		lisenter.onClick(v);
	}

	/**
	 * Recomputes the grid for the new screen, then sets the adapter for the new orientation,
	 * creating each one only the first time. It then resizes the pager and updates the dots.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		calculatePageSize(getContext());

		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (portraitAdapter == null) {
				portraitAdapter = new WeiboAdapter(mShareSite, this);
			}
			pager.setAdapter(portraitAdapter);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (landscapeAdapter == null) {
				landscapeAdapter = new WeiboAdapter(mShareSite, this);
			}
			pager.setAdapter(landscapeAdapter);
		}
		updatePageHeight(getContext());
		updatePageIndicator(getContext());
	}

	/**
	 * State 0 is ViewPager.SCROLL_STATE_IDLE: once scrolling stops, every dot turns gray and the
	 * current page's dot turns white.
	 */
	public void onPageScrollStateChanged(int state) {
		if (state == 0) {
			for (int i = 0; i < points.length; i++) {
				this.points[i].setImageBitmap(grayPoint);
			}
			int index = pager.getCurrentItem();
			this.points[index].setImageBitmap(whitePoint);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {

	}

	/**
	 * Finishes setup on the handler's thread: sizes the pager and sets the adapter for the current
	 * orientation. It then builds llPoints with totalPageIndicator dot views of 5 dp and runs the
	 * first indicator update. Each call adds another dot row.
	 */
	public void run() {
		Context context = getContext();
		updatePageHeight(context);
		if (Utility.isPortraitOritation(context)) {
			portraitAdapter = new WeiboAdapter(mShareSite, this);
			pager.setAdapter(portraitAdapter);
		} else {
			landscapeAdapter = new WeiboAdapter(mShareSite, this);
			pager.setAdapter(landscapeAdapter);
		}

		llPoints = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		llPoints.setLayoutParams(lp);
		addView(llPoints);
		this.points = new ImageView[totalPageIndicator];
		int pointSize = Utility.dip2px(context, 5);
		grayPoint = DrawableUtils.getBitmap(getContext(), "gray_point");
		whitePoint = DrawableUtils.getBitmap(getContext(), "white_point");
		for (int i = 0; i < totalPageIndicator; i++) {
			this.points[i] = new ImageView(context);
			points[i].setScaleType(ScaleType.CENTER_INSIDE);
			LayoutParams pointsParams = new LayoutParams(pointSize, pointSize);
			pointsParams.setMargins(pointSize, pointSize, pointSize, 0);
			this.points[i].setLayoutParams(pointsParams);
			this.llPoints.addView(this.points[i]);
		}
		updatePageIndicator(context);
	}
}
