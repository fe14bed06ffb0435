/*
 * Shows the about screen with a back button and fills the version line by putting the
 * application's version name into the version format string.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.ui.IActivity;

public class AboutActivity extends IActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about_activity);

		setHeaderTitle(R.string.about);

		showBackButton();

		TextView textView = (TextView) findViewById(R.id.about_version);
		textView.setText(String.format(getString(R.string.version),
				BaseApplication.getInstance().getVersionName()));
	}
}
