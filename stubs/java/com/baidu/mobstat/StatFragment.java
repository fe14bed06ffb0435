/*
 * Stand-in for the statistics SDK's StatFragment (analytics service, not rebuilt): a support
 * Fragment whose page starts and ends go to the StatService stand-in.
 */
package com.baidu.mobstat;

import android.support.v4.app.Fragment;

public class StatFragment extends Fragment {

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(getActivity());
	}
}
