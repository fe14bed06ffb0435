/*
 * Lays out adapter items in one horizontal row shifted by currentX, measuring every item on each
 * layout pass and attaching only those that overlap the view. Touches reach a GestureDetector
 * through the touch listener and onInterceptTouchEvent, and its callbacks use handleDown,
 * startFling and the static helpers, which share currentX, maxX, state and the pressed child. A
 * fling runs on a Scroller that onLayout reads, posting another layout while the scroller is
 * unfinished. Adapter changes reset maxX through the registered observer, and setting a new
 * adapter resets the whole list.
 */
package com.rl01.lib.base.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.rl01.lib.base.R;

import java.util.Arrays;

/**
 * 横向列表：按 currentX（滚动距离）从第 firstPosition 项起排开可见的项
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	GestureDetector gestureDetector;
	/** 按下时正在惯性滚动：这次触摸不算点击 */
	boolean touchStoppedFling;
	/**
	 * AdapterView's own setOnClickListener throws, so the listener is kept here and called from
	 * the single-tap handler.
	 */
	View.OnClickListener clickListener;
	/** 第一个可见子控件的数据位置 */
	int firstPosition;
	ListAdapter listAdapter;
	/** 滚动距离（像素） */
	int currentX;

	private final HorizontalListDataObserver observer = new HorizontalListDataObserver(this);
	private final Scroller scroller;
	private final Rect rect = new Rect();
	/**
	 * One slot per adapter position; each slot is handed back to getView as the view to reuse on
	 * the next layout.
	 */
	private View[] views = new View[0];
	/**
	 * Integer.MAX_VALUE means the right limit is unknown until onLayout measures the items.
	 */
	private int maxX = Integer.MAX_VALUE;
	private ScrollState state = ScrollState.SCROLL_STATE_IDLE;
	private View pressed;
	private Drawable divider;
	/**
	 * Gap added between neighbouring items in layout even when no divider drawable is set.
	 */
	private int dividerWidth;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
		setOnTouchListener(new HorizontalListTouchListener(this));
		// ViewGroups skip onDraw by default, and the dividers are drawn there.
		setWillNotDraw(false);
		if (attrs != null) {
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
			divider = arr.getDrawable(R.styleable.HorizontalListView_android_divider);
			dividerWidth = arr.getDimensionPixelSize(R.styleable.HorizontalListView_dividerWidth,
					divider != null ? divider.getIntrinsicWidth() : 0);
			arr.recycle();
		}
	}

	/** 设置数据 */
	public void setListAdapter(ListAdapter adapter) {
		// Unregistering first keeps the old adapter's changes from reaching this view.
		if (listAdapter != null) {
			listAdapter.unregisterDataSetObserver(observer);
		}
		listAdapter = adapter;
		if (listAdapter != null) {
			listAdapter.registerDataSetObserver(observer);
		}
		resetList();
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		setListAdapter(adapter);
	}

	@Override
	public ListAdapter getAdapter() {
		return listAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	/** 回到起点并丢弃已有的子控件 */
	void resetList() {
		firstPosition = 0;
		currentX = 0;
		maxX = Integer.MAX_VALUE;
		views = new View[0];
		// Stops a running fling so the next onLayout does not move currentX again.
		scroller.forceFinished(true);
		removeAllViewsInLayout();
	}

	/** 取消按下状态 */
	void clearPressedState() {
		if (pressed != null) {
			pressed.setPressed(false);
			pressed = null;
		}
	}

	boolean handleDown(MotionEvent event) {
		// A down during a fling only stops it, and the flag makes the tap or long press that
		// follows be ignored.
		touchStoppedFling = !scroller.isFinished();
		scroller.forceFinished(true);
		state = ScrollState.SCROLL_STATE_IDLE;
		clearPressedState();
		int index = getChildIndexAt(this, (int) event.getX(), (int) event.getY());
		if (!touchStoppedFling && index >= 0) {
			pressed = getChildAt(index);
			pressed.setPressed(true);
		}
		return true;
	}

	boolean startFling(float velocityX) {
		// Velocity is negated because a leftward swipe (negative velocityX) raises currentX.
		// Example: velocityX -2000 starts at +2000 px/s between 0 and maxX; with maxX unknown the
		// upper bound is currentX, so the fling can only move toward 0.
		scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX == Integer.MAX_VALUE ? currentX : maxX, 0, 0);
		state = ScrollState.SCROLL_STATE_FLING;
		requestLayout();
		return true;
	}

	/** 可点的子控件拿走触摸时，一旦开始横向拖动就收回 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return state == ScrollState.SCROLL_STATE_TOUCH_SCROLL;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the constructor's touch listener returns true for an event, View dispatch skips
		// this method, so this cleanup runs only for events it did not consume.
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// A running fling keeps the FLING state so that onLayout ends it.
			if (scroller.isFinished()) {
				state = ScrollState.SCROLL_STATE_IDLE;
			}
			clearPressedState();
			requestParentDisallowIntercept(this, false);
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (listAdapter == null) {
			return;
		}
		int count = listAdapter.getCount();
		if (views.length != count) {
			views = Arrays.copyOf(views, count);
		}
		// Advances the fling; currentX follows the scroller until it finishes.
		if (scroller.computeScrollOffset()) {
			currentX = scroller.getCurrX();
		}
		int height = bottom - top - getPaddingTop() - getPaddingBottom();
		int[] widths = new int[count];
		int total = 0;
		// Every item is measured, not just the visible ones, because maxX needs the total width.
		for (int i = 0; i < count; i++) {
			View child = listAdapter.getView(i, views[i], this);
			views[i] = child;
			LayoutParams lp = child.getLayoutParams();
			int hs = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
			// Unspecified width lets each item take its preferred width; height is exact for a
			// positive layout height, otherwise at most the padded view height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), hs);
			widths[i] = child.getMeasuredWidth();
			// Example: widths 100, 120 and 80 with dividerWidth 10 give total 100 + 130 + 90 =
			// 320.
			total += widths[i] + (i > 0 ? dividerWidth : 0);
		}
		// With a padded width of 250 the example gives maxX 70; content narrower than the view
		// gives 0, so it cannot scroll.
		maxX = Math.max(0, total - (right - left - getPaddingLeft() - getPaddingRight()));
		currentX = Math.max(0, Math.min(currentX, maxX));
		removeAllViewsInLayout();
		firstPosition = -1;
		int x = getPaddingLeft() - currentX;
		for (int i = 0; i < count; i++) {
			// In the example with currentX 70 and no padding, items span -70..30, 40..160 and
			// 170..250, so all three are attached and firstPosition is 0.
			if (x + widths[i] > 0 && x < right - left) {
				View child = views[i];
				if (firstPosition < 0) {
					firstPosition = i;
				}
				addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams()
						: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), true);
				child.layout(x, getPaddingTop(), x + widths[i], getPaddingTop() + child.getMeasuredHeight());
			}
			x += widths[i] + dividerWidth;
		}
		firstPosition = Math.max(firstPosition, 0);
		if (!scroller.isFinished()) {
			// A fresh layout request is posted each pass, moving the fling one step per pass until
			// the scroller finishes.
			post(new RequestLayoutRunnable(this));
		} else if (state == ScrollState.SCROLL_STATE_FLING) {
			state = ScrollState.SCROLL_STATE_IDLE;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (divider == null || dividerWidth <= 0) {
			return;
		}
		for (int i = 0; i < getChildCount() - 1; i++) {
			View child = getChildAt(i);
			divider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom());
			divider.draw(canvas);
		}
	}

	/** 坐标所在子控件的序号，没有时为 -1 */
	static int getChildIndexAt(HorizontalListView view, int x, int y) {
		for (int i = 0; i < view.getChildCount(); i++) {
			// Children are attached in adapter order, so the index plus firstPosition is the
			// adapter position.
			view.getChildAt(i).getHitRect(view.rect);
			if (view.rect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/** 拖动时不越过两端 */
	static void clampCurrentX(HorizontalListView view, int dx) {
		view.currentX = Math.max(0, Math.min(view.currentX, view.maxX));
	}

	static void setScrollState(HorizontalListView view, ScrollState state) {
		view.state = state;
	}

	/** 横向拖动时不让外层列表截走触摸 */
	static void requestParentDisallowIntercept(HorizontalListView view, boolean disallow) {
		ViewParent parent = view.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	/** 数据变化：每次布局都重新取各项的控件，不用另记 */
	static void markDataChanged(HorizontalListView view) {
	}

	/** 数据变化后右端要在下次布局时重算 */
	static void resetMaxX(HorizontalListView view) {
		// Until the next layout measures again, startFling caps a fling at the current position.
		view.maxX = Integer.MAX_VALUE;
	}

}
