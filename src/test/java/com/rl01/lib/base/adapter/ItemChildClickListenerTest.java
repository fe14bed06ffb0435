package com.rl01.lib.base.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemChildClickListenerTest {

	@Test
	public void rowClickReachesEachListenerKindWithItsPosition() {
		final List<String> calls = new ArrayList<String>();
		View view = new View(RuntimeEnvironment.getApplication());
		ItemClickListener click = (v, position) -> calls.add("click " + position);
		OnItemRemoveListener remove = (v, position) -> calls.add("remove " + position);
		new ItemClickInfo(2, click).onClick(view);
		new ItemChildClickListener(3, click).onClick(view);
		new ItemClickInfo(4, remove).onClick(view);
		new ItemClickBinder(5, null).onClick(view);
		assertEquals("[click 2, click 3, remove 4]", calls.toString());
	}
}
