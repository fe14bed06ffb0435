/*
 * Base tab-host activity: subclasses fill a list of TabInfo in buildTabs, and onCreate turns each
 * entry into a tab whose content is an Intent for the named activity class and whose indicator is
 * inflated from tab_indicator. The update-count TextView of each indicator is kept in a map keyed
 * by the tab tag. Lifecycle callbacks log events and forward pause and resume to StatService.
 */
package com.rl01.lib.base.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.rl01.lib.base.R;
import com.rl01.lib.base.support.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 多分组（标签页）Activity
 */
@SuppressWarnings("deprecation")
public abstract class ITabActivity extends TabActivity {
	
	private TabHost tabHost;

	/**
	 * One entry per tab, filled in onCreate; tabs with equal tags overwrite the earlier entry.
	 */
	private Map tabUpdateViews; // 标签相关提示视图

	private List tabItems; // 标签项目

	/** 构造 */
	public ITabActivity() {
		super();
		this.tabItems = new ArrayList();
		this.tabUpdateViews = new HashMap();
	}

	/**
	 * 构建标签
	 * 
	 * @param tabItems
	 */
	public abstract void buildTabs(List tabItems);

	@Override
	protected void onChildTitleChanged(Activity childActivity, CharSequence title) {
		super.onChildTitleChanged(childActivity, title);
		LogUtils.logEvent();
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		LogUtils.logEvent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// buildTabs runs before the layout is set, so subclasses only fill the list; tabs are
		// created only in this method, so the list must be complete when buildTabs returns.
		this.buildTabs(this.tabItems);
		this.setContentView(R.layout.tab_host);
		this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		this.tabHost.setup();
		// Any failure, such as a className that Class.forName cannot load, is logged and stops the
		// loop; tabs added before it stay.
		try {
			int count = this.tabItems.size();
			LogUtils.logEvent();
			if (count > 0) {
				Iterator it = this.tabItems.iterator();
				while (it.hasNext()) {
					TabInfo tabInfo = (TabInfo) it.next();
					LogUtils.logTab();
					// className must be fully qualified, because Class.forName loads it directly.
					Class clazz = Class.forName(tabInfo.className);
					Intent intent = new Intent().setClass(this, clazz);
					if (tabInfo.extras != null) {
						intent.putExtras(tabInfo.extras);
					}
					View tabIndicatorView = LayoutInflater.from(this.tabHost.getContext()).inflate(R.layout.tab_indicator, null);
					TextView updateView = (TextView) tabIndicatorView.findViewById(R.id.tab_update_num);
					this.tabUpdateViews.put(tabInfo.tag, updateView);
					ImageView imageIcon = (ImageView) tabIndicatorView.findViewById(R.id.tab_icon);
					imageIcon.setImageResource(tabInfo.iconRes);
					imageIcon.setVisibility(View.VISIBLE);
					TextView textTitle = (TextView) tabIndicatorView.findViewById(R.id.tab_text);
					textTitle.setText(tabInfo.titleRes);
					textTitle.setVisibility(View.VISIBLE);
					TabHost.TabSpec spec = this.tabHost.newTabSpec(tabInfo.tag).setIndicator(tabIndicatorView).setContent(intent);
					this.tabHost.addTab(spec);
				}
			}
		} catch (Exception e) {
			LogUtils.logException();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
