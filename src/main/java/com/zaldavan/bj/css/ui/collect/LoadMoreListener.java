/*
 * Requests the next page of collected courses when the last row scrolls into view, shows a
 * load-more footer, and sends the request with code 1 through the fragment's shared response
 * callback.
 */
package com.zaldavan.bj.css.ui.collect;

import android.widget.ListView;

import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

final class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final CollectCourseListFragment fragment;

	LoadMoreListener(CollectCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLastItemVisible() {
		
		// Clearing the flag before sending keeps repeated last-item events from firing duplicate
		// page requests; validate restores it from the page size.
		if (fragment.hasMore) {
			try
            {
                if(((ListView)fragment.listView.getRefreshableView()).getFooterViewsCount() <= 1)
                    ((ListView)fragment.listView.getRefreshableView()).addFooterView(fragment.footerView);
            }
            catch(java.lang.Exception ex) {
            	LogUtils.error();
            }
			fragment.hasMore = false;
			HttpRequest request = new HttpRequest();
			
			// Uses the lastRefreshTime that the response callback cached for this category.
			request.getParams().put("lastRefreshTime", CommonUtils.getCachedString(fragment.getClass().getName() + fragment.subjectType));
			request.getParams().put("pageSize", 15);
			request.getParams().put("userId", StringUtils.trimOrEmpty(BaseApplication.getInstance().getLoginUserId()));
			request.getParams().put("subjectType", fragment.subjectType);
			
			// orderId参数 上一页 返回参数中最后一个资源的为排序的order_id
			int orderId = 0;
			if (!fragment.courses.isEmpty()) {
				// The last shown course's position is the paging cursor; an empty list sends 0, as
				// a refresh does.
				orderId = ((Resource) fragment.courses.get(fragment.courses.size() - 1)).getPosition();
			}
			request.getParams().put("orderId", orderId);
			request.setUrl("https://www.lessons.example/open/dirCollCourse.action");
			// Code 1 makes validate keep the existing cached rows and add the new page to them.
			request.setCode(1);
			new RequestTask(request, fragment.responseCallback, fragment);
		}
	}

}
