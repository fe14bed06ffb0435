/*
 * List adapter for the episode picker that shows each entry's name in the text view of an
 * episode_item row.
 */
package com.zaldavan.bj.css.ui.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.VideoUrl;
import com.rl01.lib.base.adapter.BaseAdapter2;

import java.util.List;

final class EpisodeAdapter extends BaseAdapter2 {

	final EpisodePickerDialog dialog;

	public EpisodeAdapter(EpisodePickerDialog dialog, Context context, List<?> list) {
		super(context, null, list, R.id.list);
		this.dialog = dialog;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has none to recycle; recycled rows are just
		// rebound.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.episode_item, null);
		}

		TextView textV = (TextView) convertView.findViewById(R.id.text);
		// Every item is cast to VideoUrl, so any other element type throws ClassCastException
		// here.
		VideoUrl episode = (VideoUrl) dataList.get(position);
		textV.setText(episode.getName());

		return convertView;
	}

}
