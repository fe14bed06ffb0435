/*
 * Supplies this fragment's view by inflating R.layout.fragment_first, on top of StatFragment
 * instead of a plain fragment.
 */
package com.baidu.mobstat.demo.supportv4fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatFragment;
import com.baidu.mobstat.demo.R;

public class FirstFragment extends StatFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// False leaves adding the returned view to the container to the fragment manager.
		return inflater.inflate(R.layout.fragment_first, container, false);
	}
}
