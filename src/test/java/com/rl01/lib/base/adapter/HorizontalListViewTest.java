/*
 * Lays out a HorizontalListView of five 100-pixel items in a 250 by 50 box, then forces the scroll
 * offset past the end and checks that it is clamped.
 */
package com.rl01.lib.base.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

	@Test
	public void laysOutVisibleItemsAndScrollsWithinBounds() {
		HorizontalListView list = new HorizontalListView(RuntimeEnvironment.getApplication(), null);
		// Resource id 0 is never inflated, because getView is overridden to build each TextView
		// itself.
		list.setListAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0, new String[] { "a", "b", "c", "d", "e" }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = new TextView(getContext());
				view.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
				view.setMinimumWidth(100);
				view.setText(getItem(position));
				return view;
			}
		});
		layout(list);
		// A width of 250 with 100-wide items shows items 0, 1 and 2, the third only partly, so
		// there are three children.
		assertEquals(3, list.getChildCount());
		list.currentX = 1000;
		list.requestLayout();
		layout(list);
		// Five items make 500 pixels against a 250-pixel view, so the largest offset is 500 − 250
		// = 250, and the requested 1000 is clamped to it.
		assertEquals(250, list.currentX);
		// At offset 250 the left edge falls inside item 2, which spans 200 to 300, so
		// firstPosition is 2 and the last child is item e.
		assertEquals(2, list.firstPosition);
		assertEquals("e", ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString());
	}

	/**
	 * Both specs are EXACTLY, so every pass measures the view at exactly 250 by 50.
	 */
	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 250, 50);
	}
}
