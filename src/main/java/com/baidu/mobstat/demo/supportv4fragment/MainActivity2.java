/*
 * Sets the activity layout and, on a first start only, places one SecondFragment in
 * R.id.container.
 */
package com.baidu.mobstat.demo.supportv4fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.baidu.mobstat.demo.R;

/**
 * Hosts SecondFragment in R.id.container, where its button swaps in FirstFragment.
 */
public class MainActivity2 extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		// After recreation the fragment manager restores the earlier fragment itself, so adding
		// again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, new SecondFragment()).commit();
		}
	}
}
