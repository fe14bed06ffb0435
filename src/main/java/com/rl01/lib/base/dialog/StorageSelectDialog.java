/*
 * Shows the free space on internal storage and on an external SD card, marks the cache location
 * currently stored in SettingsStore, and reports the tapped choice to the listener after
 * dismissing.
 */
package com.rl01.lib.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rl01.lib.base.R;
import com.rl01.lib.base.support.SettingsStore;
import com.rl01.lib.base.support.StorageUtils;
import com.rl01.lib.base.ui.TransparentDialog;

/**
 * 存储位置选择对话框：手机存储或 SD 卡（没有 SD 卡时不可选），勾选当前设置
 */
public class StorageSelectDialog extends TransparentDialog implements View.OnClickListener {

	private final OnStorageSelectListener listener;

	public StorageSelectDialog(Context context, OnStorageSelectListener listener) {
		super(context);
		this.listener = listener;
		this.setContentView(R.layout.ba_select_fd_dialog);
		// Shifting right by 20 divides the byte count by 1,048,576, giving whole megabytes;
		// 3,670,016 bytes become 3.
		long romSize = StorageUtils.getDataAvailableSize() >> 20;
		String sdcardPath = StorageUtils.getExternalSdcardPath();
		// An empty path means no card and yields -1, which both shows 0 MB and disables its row.
		long sdcardSize = sdcardPath.length() > 0 ? StorageUtils.getAvailableSize(sdcardPath) >> 20 : -1;
		((TextView) this.findViewById(R.id.phone_size)).setText(context.getString(R.string.save_file_rom_size, romSize));
		((TextView) this.findViewById(R.id.sdcard_size)).setText(context.getString(R.string.save_file_sdcard_size, Math.max(sdcardSize, 0)));
		boolean toSdcard = SettingsStore.getInstanceSafe().isCacheToSdcard();
		this.findViewById(R.id.phoneImg).setVisibility(toSdcard ? View.INVISIBLE : View.VISIBLE);
		this.findViewById(R.id.sdcardImg).setVisibility(toSdcard ? View.VISIBLE : View.INVISIBLE);
		this.findViewById(R.id.phoneLayout).setOnClickListener(this);
		// Without a card the row gets no click listener and a disabled icon, so only the phone row
		// can be chosen.
		if (sdcardSize >= 0) {
			this.findViewById(R.id.sdcardLayout).setOnClickListener(this);
		} else {
			((ImageView) this.findViewById(R.id.sdcard_img)).setImageResource(R.drawable.sdcard_disabled);
		}
	}

	@Override
	public final void onClick(View view) {
		this.dismiss();
		// True only for the SD card row; the phone row reports false.
		listener.onStorageSelected(view.getId() == R.id.sdcardLayout);
	}

}
