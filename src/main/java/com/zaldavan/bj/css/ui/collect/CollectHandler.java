/*
 * Applies work to the fragment on the thread whose looper it was created on. Message 1 replaces
 * the contents of courses with the message list, redraws, ends the pull-to-refresh, and shows or
 * hides the empty placeholder. Message 2 starts a server refresh. Message 3 starts
 * CacheLoadThread, which posts back 1 or 2.
 */
package com.zaldavan.bj.css.ui.collect;

import android.os.Handler;
import android.os.Message;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

//列表处理：从子线程加载缓存还是从网络中加载数据
final class CollectHandler extends Handler {
	
	final CollectCourseListFragment fragment;

	CollectHandler(CollectCourseListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {

		// 首先判断是否为code为1的标签
		if (msg.what == 1) {
			try
            {
                List list = (List)msg.obj;
                //重新添加数据
                fragment.courses.clear();
                if(list != null)
                    fragment.courses.addAll(list);
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.onRefreshComplete();
                if(fragment.rootView != null)
                {
                    if(fragment.courses == null || fragment.courses.isEmpty())
                        fragment.rootView.findViewById(R.id.layout_empty).setVisibility(0);
                    else
                        fragment.rootView.findViewById(R.id.layout_empty).setVisibility(8);
                }
            }
            catch(java.lang.Exception ex) {
            	LogUtils.error();
        	}
			
		} else if (msg.what == 2) {
			// code为2的标签进行刷新操作
			fragment.refresh();
		} else if (msg.what == 3) {
			// 开一个线程去加载数据
			(new CacheLoadThread(fragment)).start();
		}
	}
}
