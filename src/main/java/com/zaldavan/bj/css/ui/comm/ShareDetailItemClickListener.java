package com.zaldavan.bj.css.ui.comm;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.rl01.lib.base.adapter.ItemClickListener;

/**
 * On a row click, closes any open popup and records the clicked Section as the activity's
 * selectedComment. It then sets the popup's duration line and shows the popup centered, with a
 * vertical offset near the touched row.
 */
final class ShareDetailItemClickListener implements ItemClickListener {
	final ShareDetailCommentListActivity activity;

	ShareDetailItemClickListener(ShareDetailCommentListActivity shareDetailCommentListActivity) {
		super();
		activity = shareDetailCommentListActivity;
	}

	@Override
	public final void onItemClick(View view, int i) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		Section sec = (Section) view.getTag();
		activity.selectedComment = sec;
		TextView duration = (TextView) activity.popupView.findViewById(R.id.tv2_duration);
		if (sec.getDuration() > 0) {
			duration.setVisibility(View.VISIBLE);
			duration.setText(String.format(activity.getString(R.string.str_duration), "" + sec.getDuration()));
		} else
			duration.setVisibility(View.GONE);
		// A zero height falls back to 89. The offset from center is h + row top + touchY −
		// screenHeight/2. For example, 89 + 200 + 30 − 640 (screen height 1280) gives −321, which
		// places the popup above center.
		int h = activity.popupView.getHeight();
		if (h == 0)
			h = 89;
		activity.popupWindow.showAtLocation(view, Gravity.CENTER, 0, h + view.getTop() + activity.touchY
				- (activity.screenHeight / 2));
		activity.popupWindow.update(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
