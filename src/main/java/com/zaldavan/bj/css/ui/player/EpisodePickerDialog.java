/*
 * Builds a transparent dialog that lists a program's episodes through EpisodeAdapter and forwards
 * row taps to the given listener. The fullscreen flag decides how the dialog can be left.
 */
package com.zaldavan.bj.css.ui.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Program;
import com.rl01.lib.base.ui.TransparentDialog;

public final class EpisodePickerDialog extends TransparentDialog {

	public EpisodePickerDialog(Activity activity, Program videoSeries,
			AdapterView.OnItemClickListener onItemClickListener, boolean fullscreen) {
		super(activity);

		View contentView = getLayoutInflater().inflate(R.layout.episode_picker, null);

		// In fullscreen the close button finishes the activity through DialogCloseListener;
		// otherwise it is hidden, because an outside touch dismisses the dialog.
		if (fullscreen) {
			contentView.findViewById(R.id.close).setOnClickListener(new DialogCloseListener(this, activity));
		} else {
			contentView.findViewById(R.id.close).setVisibility(View.GONE);
		}

		ListView listV = (ListView) contentView.findViewById(R.id.list);
		EpisodeAdapter adapter = new EpisodeAdapter(this, activity, videoSeries.getTags());
		listV.setAdapter(adapter);

		// With a null listener the rows show but taps do nothing.
		if (null != onItemClickListener) {
			listV.setOnItemClickListener(onItemClickListener);
		}

		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = getWindow();
		window.setWindowAnimations(R.style.episode_picker_animation);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		// Offsets the window vertically by the full display height; onWindowAttributesChanged
		// applies the changed attributes.
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		onWindowAttributesChanged(lp);

		// Outside touches cancel only when not fullscreen; in fullscreen a cancel, such as the
		// back key, finishes the activity through DialogCancelListener.
		setCanceledOnTouchOutside(!fullscreen);
		setOnCancelListener(new DialogCancelListener(this, fullscreen, activity));
	}

}
