/*
 * Processes every server reply for the collected-course list, telling requests apart by code: 2 is
 * a full refresh, 1 a next page and 3 a removal. validate parses list replies, rewrites the
 * CollectDao cache and puts the whole cached list under "list" in the extras. onSuccess forwards
 * that list through handler message 1. Both onSuccess and onFailure remove the load-more footer,
 * and onFailure shows the server "msg" or a generic server error.
 */
package com.zaldavan.bj.css.ui.collect;

import android.widget.ListView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

final class CollectResponseCallback implements RequestCallback {

	final CollectCourseListFragment fragment;

	CollectResponseCallback(CollectCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart(HttpRequest request) {

	}

	@Override
	public final void onSuccess(HttpRequest request) {
		
		// Removal replies leave the list and the refresh indicator as they are.
		if (request.getCode() != 3) {
			//如果不是收藏课程的操作则调用更新UI的操作
			fragment.listView.onRefreshComplete();
			// 判断是否包含"list"，若包含，则更新ListView的信息
			if (request.getExtras().containsKey("list")) {
				fragment.handler.sendMessage(fragment.handler.obtainMessage(1, request.getExtras().get("list")));
				
			}
		}
		// 移除视图
		try {
			// Mirrors LoadMoreListener, which adds the footer only while the count is at most 1.
			if (((ListView) fragment.listView.getRefreshableView()).getFooterViewsCount() > 1) {
				((ListView) fragment.listView.getRefreshableView())
						.removeFooterView(fragment.footerView);
			}
		}
		catch(java.lang.Exception ex) {
        	LogUtils.error();
        }
	}

	@Override
	public final void onFailure(HttpRequest request) {

		// 提示提示信息
		if (request.getExtras().containsKey("desc")) {
			AppUtils.showToast(request.getExtras().get("desc").toString());
		} else {
			AppUtils.showToastRes(R.string.err_server);
		}
		fragment.listView.onRefreshComplete();
		// 移除视图
		try {
			if (((ListView) fragment.listView.getRefreshableView()).getFooterViewsCount() > 1) {
				((ListView) fragment.listView.getRefreshableView())
						.removeFooterView(fragment.footerView);
			}
		}
		catch(java.lang.Exception ex) {
        	LogUtils.error();
        }
	}

	@Override
	public final boolean validate(HttpRequest request) {
		try {
			JSONObject json = (JSONObject) request.getResult();

			if (json != null) {
				
				// result是表示状态码的
				int result = JsonUtils.getJsonInt(json, "result");
				// Any other result code stores the server message for onFailure and returns false.
				if (result == 1) {
					
					// The server's lastRefreshTime for this category is kept so LoadMoreListener
					// can send it with the next page request.
					if (request.getCode() != 3) CommonUtils.cacheValue(fragment.getActivity(), CollectCourseListFragment.class, fragment.subjectType + "", JsonUtils.getJsonString(json, "lastRefreshTime"));
					
					//如果是查询列表操作
					if(request.getCode() != 3) {
						// 解析json
						List list = CourseJsonParser.parseCourseList(json, fragment.subjectType, "");
	
						// 判断是否为code为2的请求，即刷新
						if (request.getCode() == 2) {
							// 执行数据库删除命令
							fragment.cache.deleteAllOfType();
						} else {
							// 其他请求的不执行数据库删除操作
							fragment.hasMore = true;
						}
	
						// 判断是否可以加载更多
						if (list.size() >= 15) {
							fragment.hasMore = true;
						} else {
							fragment.hasMore = false;
						}
	
						// 执行数据库新建命令
						fragment.cache.insertAll(list);
						// The whole cached list, not just the new page, is handed on, so message 1
						// replaces the display with every cached row of this category.
						request.getExtras().put("list",
								fragment.cache.queryAll());
					}
					// 当状态为1的情况下返回真
					return true;
				} else {

					// 返回提示语句，失败的提示
					request.getExtras().put("desc",
							JsonUtils.getJsonString(json, "msg"));
				}
			}
		}
		catch(java.lang.Exception ex) {
        	LogUtils.error();
        }
		return false;
	}

}
