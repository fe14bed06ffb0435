/*
 * Routes a dialog's result bundle on the course detail screen: the Program stored under "video" is
 * either played at once or passed to the activity's play-or-download step.
 */
package com.zaldavan.bj.css.ui.list;

import android.os.Bundle;

import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.ui.dialog.ResultListener;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.support.LogUtils;

final class CourseDetailCallback implements ResultListener {
	final CourseDetailActivity activity;

	CourseDetailCallback(CourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Bundle bundle) {
		if (bundle != null) {
			Program video = (Program) bundle.getSerializable("video");
			// A missing "isplay" key reads as false, so such bundles take the playOrDownload
			// branch.
			if (bundle.getBoolean("isplay")) {
				CommonUtils.playVideo(activity, video, true);
			} else {
				activity.playOrDownload(video, true);
				LogUtils.info();
			}
		}
	}

}
