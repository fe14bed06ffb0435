/*
 * Test screen that fetches category data over the network and caches it. Two text fields supply
 * the query parameters, one button sends the request, and another copies the category database
 * file to the storage root.
 */
package com.zaldavan.bj.css.ui.home;

import android.os.Bundle;
import android.widget.EditText;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.CategoryDao;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.ui.IActivity;

/**
 * 分类数据测试页面，先网络获取，然后进行缓存
 */
public class CategoryActivity extends IActivity {

	EditText queryTypeInput = null;

	EditText subjectTypeInput = null;

	RequestCallback requestCallback = new CategoryRequestCallback(this);
	
	CategoryDao cache = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		setTitleText("测试页面");

		cache = new CategoryDao(this);
		// Empties the cache each time the screen is created, so only rows inserted during this
		// session remain.
		cache.deleteAll();
		
		queryTypeInput = (EditText) findViewById(R.id.query_type);
		subjectTypeInput = (EditText) findViewById(R.id.subject_type);

		findViewById(R.id.query_do).setOnClickListener(
				new CategoryQueryClickListener(this));

		findViewById(R.id.db_do).setOnClickListener(new DbCopyClickListener(this));
	}

}
