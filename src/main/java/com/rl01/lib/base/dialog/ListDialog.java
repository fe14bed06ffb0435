/*
 * Lists strings from the Bundle in a plain ListView and reports the tapped item's position and
 * text to an optional OnItemSelectListener, closing the dialog first.
 */
package com.rl01.lib.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rl01.lib.base.R;
import com.rl01.lib.base.ui.TransparentDialog;

import java.util.List;

/**
 * 列表选择对话框：args 的 "extra_content" 为各项文字（ArrayList&lt;String&gt;）
 */
public class ListDialog extends TransparentDialog implements AdapterView.OnItemClickListener {

	private OnItemSelectListener listener;
	private final List<String> labels;

	public ListDialog(Context context, Bundle args) {
		super(context);
		this.setContentView(R.layout.ba_list_item_dialog);
		this.labels = args.getStringArrayList("extra_content");
		ListView listView = (ListView) this.findViewById(R.id.listView);
		// The adapter shows labels in order, so the position from a click indexes labels directly.
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, labels));
		listView.setOnItemClickListener(this);
	}

	public final void setOnItemSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.dismiss();
		// A null listener means a tap only closes the dialog.
		if (listener != null) {
			listener.onItemSelected(position, labels.get(position));
		}
	}

}
