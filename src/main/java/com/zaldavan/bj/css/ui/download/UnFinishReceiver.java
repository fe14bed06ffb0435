/*
 * Reacts to download broadcasts for the unfinished page. A record in state 4 posts message 1 so
 * that the fragment reloads its list. Any other state updates only the matching row on screen: it
 * copies sizes and state into the row's tagged DownloadInfo and redraws the progress bar, status
 * text and button. Rows not on screen are left for the next full bind.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.ui.view.CssProgressBar;
import com.rl01.lib.base.support.LogUtils;

final class UnFinishReceiver extends BroadcastReceiver {

	final DownloadUnFinishFragment fragment;

	UnFinishReceiver(DownloadUnFinishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, final Intent intent) {
		// The DOWNLOADBEAN extra is read for every broadcast that the registered filter lets
		// through.
		DownloadInfo downloadInfo = (DownloadInfo) intent
				.getSerializableExtra("DOWNLOADBEAN");
		if (downloadInfo.getState() == 4) {
			fragment.handler.sendEmptyMessage(1);
		} else {
			try {
				// findViewWithTag matches with equals(), so the row is found only if the broadcast
				// copy equals the tagged record.
				View view = fragment.listView.findViewWithTag(downloadInfo);
				if (view != null) {
					DownloadInfo task = (DownloadInfo) view.getTag();
					if(task != null) {
						// Writing into the tagged object also updates the adapter's list entry,
						// because UnFinishAdapter tags each row with that same object.
						task.setCompeleteSize(downloadInfo.getCompeleteSize());
						task.setFileSize(downloadInfo.getFileSize());
						task.setState(downloadInfo.getState());

						view.findViewById(R.id.download_slide_menu).setVisibility(View.INVISIBLE);
						CssProgressBar progressBar = (CssProgressBar) view.findViewById(R.id.download_progress);
						
						TextView statusView = ((TextView) view.findViewById(R.id.download_status));
						
						Button actionButton = ((Button) view.findViewById(R.id.download_button_action));
						TextView extraView = (TextView) view.findViewById(R.id.extra_view);
						// Same percentage as the adapter, e.g. 512 of 2048 bytes gives 25.0.
						progressBar.setProgress(task.getCompeleteSize() * 100.0f / task.getFileSize());
						actionButton.setVisibility(View.VISIBLE);
						// Mirrors the state mapping in UnFinishAdapter.getView; keep both in step.
						if (task.getState() == 2) {
							statusView.setText(R.string.download_main_download_status_2);
							actionButton.setBackgroundResource(R.drawable.download_queued_selector);
						} else if (task.getState() == 4) {
							// 下载完毕
							progressBar.setProgress(100);
							extraView.setVisibility(View.GONE);
							statusView.setText(R.string.download_main_download_status_6);
						} else if (task.getState() == 7) {
							statusView.setText(R.string.download_main_download_status_7);
							actionButton.setVisibility(View.GONE);
						} else if (task.getState() == 6) {
							statusView.setText(R.string.download_main_download_status_4);
							actionButton.setBackgroundResource(R.drawable.download_start_selector);
						} else {
							statusView.setText(R.string.download_main_download_status_1);
							actionButton.setBackgroundResource(R.drawable.download_start_selector);
						}
					}
				}
			} catch (Exception e) {
				// Errors while redrawing the row are logged, and the broadcast is otherwise
				// dropped.
				LogUtils.logError();
			}
		}
	}
}
