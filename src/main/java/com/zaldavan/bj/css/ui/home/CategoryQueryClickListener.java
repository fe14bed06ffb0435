/*
 * Builds the category request from the activity's two input fields and hands it to a RequestTask
 * that uses the activity's shared callback.
 */
package com.zaldavan.bj.css.ui.home;

import android.view.View;

import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestTask;

/**
 * 分类查询的单击处理事件
 */
final class CategoryQueryClickListener implements View.OnClickListener {

	final CategoryActivity activity;
	
	CategoryQueryClickListener(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String queryType = activity.queryTypeInput.getEditableText().toString();
		String subjectType = activity.subjectTypeInput.getEditableText().toString();

		HttpRequest request = new HttpRequest();
		request.setUrl("http://www.learning.example/open/dirSubject.action");
		// The empty-string prefix turns the text into a String value; the callback later parses
		// queryType as an integer.
		request.getParams().put("queryType", "" + queryType);
		request.getParams().put("subjectType", "" + subjectType);
		request.setCode(1);
		new RequestTask(request, activity.requestCallback, activity);
	}

}
