/*
 * Reacts to the adapter reporting a deleted row. The row is dropped from courses and the list
 * redrawn at once, and the empty placeholder appears if nothing remains. The cached row is deleted
 * on a RemoveCourseThread, and a request with code 3 and operType 1 goes to the collection
 * endpoint. Code 3 makes CollectResponseCallback skip list parsing and caching for this reply.
 */
package com.zaldavan.bj.css.ui.collect;

import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.adapter.OnItemRemoveListener;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestTask;

final class CollectRemoveListener implements OnItemRemoveListener {
	
	final CollectCourseListFragment fragment;
	
	CollectRemoveListener(CollectCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRemove(final View view, final int position) {
		final Resource resource = (Resource) fragment.courses.remove(position);
		fragment.adapter.notifyDataSetChanged();
		if (fragment.courses.isEmpty()) {
			fragment.rootView.findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
		}
		(new RemoveCourseThread(this, resource)).start();
		
		//如果是删除收藏课程，则要请求服务端的收藏数据
		HttpRequest request = new HttpRequest();
		request.getParams().put("courseId", resource.getResourceName());
		request.getParams().put("subjectType", resource.getProgress());
		request.getParams().put("userId", BaseApplication.getInstance().getLoginUserId());
		request.getParams().put("operType", 1);
		request.setCode(3);
		request.setUrl("https://www.lessons.example/open/addCollCourse.action");
		new RequestTask(request, fragment.responseCallback, fragment);
	}
}
