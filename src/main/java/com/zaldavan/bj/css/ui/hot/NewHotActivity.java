/*
 * Hosts two HotFragment instances, open courses with category 5 and shared courses with category
 * 1. It swaps them in one container when either tab button is pressed and keeps the pressed button
 * selected. The reload header button asks the fragment currently shown to fetch from the network.
 */
package com.zaldavan.bj.css.ui.hot;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.ui.IFragmentActivity;

public class NewHotActivity extends IFragmentActivity implements View.OnClickListener {
	
	private HotFragment openCourseFragment = null;
	
	private HotFragment shareCourseFragment = null;
	
	@Override
	public final boolean isFragmentEnabled() {
		return true;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.button_1) {
			view.setSelected(true);
			findViewById(R.id.button_2).setSelected(false);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragement_activity_root, openCourseFragment,
							"fragment").commit();
		} else if (viewId == R.id.button_2) {
			view.setSelected(true);
			findViewById(R.id.button_1).setSelected(false);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fragement_activity_root,
							shareCourseFragment, "fragment").commit();
		} else if (viewId == R.id.reload_button) {
			// Both fragments are added under the same tag and replace keeps only one, so this
			// finds whichever tab is showing.
			HotFragment fragment = (HotFragment) getSupportFragmentManager()
					.findFragmentByTag("fragment");
			fragment.loadRecommendCourses();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_hot);

		Button btn1 = (Button) findViewById(R.id.button_1);
		Button btn2 = (Button) findViewById(R.id.button_2);

		btn1.setText("公开课推荐");
		btn2.setText("共享课推荐");

		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);

		// Fragments are created once and reused, so switching tabs reattaches the same instance
		// with its category argument intact.
		openCourseFragment = new HotFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putInt("extra_first", 5);
		openCourseFragment.setArguments(bundle1);

		shareCourseFragment = new HotFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("extra_first", 1);
		shareCourseFragment.setArguments(bundle2);

		setHeaderClickListener(this);

		// The first tab starts selected and shown, matching the open-course fragment.
		findViewById(R.id.button_1).setSelected(true);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragement_activity_root, openCourseFragment, "fragment")
				.commit();
	}

}
