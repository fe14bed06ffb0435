/*
 * Long-click handler that reads the TagBean tag and logs when it is absent. It always returns
 * false, so the long click is never consumed.
 */
package com.rl01.lib.base.adapter;

import android.view.View;

import com.rl01.lib.base.support.LogUtils;

/** 领域BaseAdapter的Item长按事件监听 **/
public final class TagLongClickListener implements View.OnLongClickListener {

	ItemClickListener listener;
	
	@Override
	public final boolean onLongClick(final View view) {
		final Object obj = view.getTag(BaseAdapter2.TAG_KEY);		// 获取tag
		if(null != obj) {
			final TagBean tb = (TagBean)obj; 
		} else {
			LogUtils.debug();
		}
		return false;
	}

}
