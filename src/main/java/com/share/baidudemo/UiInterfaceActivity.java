/*
 * Shows the ui_interface layout and nothing else, with no listeners or state.
 */
package com.share.baidudemo;

import android.app.Activity;
import android.os.Bundle;

public class UiInterfaceActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_interface);
	}

}
