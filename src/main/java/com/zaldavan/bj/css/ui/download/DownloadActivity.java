/*
 * Hosts the download screen as two swipeable pages, one listing unfinished downloads and one
 * listing finished ones, with a tab indicator above them. onCreate sets the title from the storage
 * setting, builds the pages through initTabs and registers a DownloadStatusReceiver, then may
 * resume pending downloads. That receiver calls refreshFragments, which calls refresh on each
 * page. The options menu can cancel every download and then refresh the unfinished page. The
 * receiver registered in onCreate is unregistered in onDestroy, so the two must stay paired.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.rl01.lib.base.network.AppState;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.SettingsStore;
import com.rl01.lib.base.ui.FragmentViewPagerAdapter;
import com.rl01.lib.base.ui.IFragment;
import com.rl01.lib.base.ui.IFragmentActivity;
import com.rl01.lib.base.ui.ItemInfo;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadActivity extends IFragmentActivity {

	/**
	 * 定义TabPage title
	 */
	private static final String[] tabTitles = new String[] { "下载中", "已下载" };

	/**
	 * viewpager对象
	 */
	private ViewPager viewPager;
	/**
	 * TabPage indicator对象
	 */
	protected TabPageIndicator tabIndicator;

	/**
	 * page集合
	 */
	protected List tabItems = new ArrayList();
	/**
	 * TabPage数据适配器
	 */
	private FragmentViewPagerAdapter pagerAdapter;
	/**
	 * page索引map
	 */
	private Map itemIndexMap = new HashMap();

	/**
	 * Holds this activity so it can call refreshFragments on it; it only receives broadcasts
	 * between the register in onCreate and the unregister in onDestroy.
	 */
	private BroadcastReceiver statusReceiver = new DownloadStatusReceiver(this);

	/**
	 * 初始化TabPage
	 */
	private void initTabs() {
		// Clearing first keeps a repeated call from appending a second copy of both pages.
		tabItems.clear();
		ItemInfo itemInfo = new ItemInfo();
		// The title holds the fragment's class name and the subtitle holds the tab label.
		itemInfo.setTitle(DownloadUnFinishFragment.class.getName());
		itemInfo.setSubtitle(tabTitles[0]);
		tabItems.add(itemInfo);
		itemInfo = new ItemInfo();
		itemInfo.setTitle(DownloadFinishFragment.class.getName());
		itemInfo.setSubtitle(tabTitles[1]);
		tabItems.add(itemInfo);

		if (tabItems != null && tabItems.size() != 0) {
			pagerAdapter = new FragmentViewPagerAdapter(
					getSupportFragmentManager(), tabItems);
			// 获取页卡
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			// The pager gets its adapter before the indicator is attached to it, because the
			// indicator library requires an adapter at that point.
			viewPager.setAdapter(pagerAdapter);
			tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
			Map itemMap = new HashMap();
			for (ItemInfo item : (List<ItemInfo>) tabItems) {
				itemMap.put(item.getSubtitle(), item.getPosition());
			}
			tabIndicator.setViewPager(viewPager);
			tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
			for (int i = 0; i < tabItems.size(); i++) {
				// Maps the hash code of each tab label to its page index, e.g. the label at index
				// 1 maps to 1.
				itemIndexMap.put(((ItemInfo) tabItems.get(i)).getSubtitle().hashCode(), i);
			}
		}
		// With one page or none the tab strip is hidden; with the two pages added above it stays
		// visible.
		if (tabItems.size() <= 1) {
			findViewById(R.id.indicator).setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新所有页面的数据
	 */
	public final void refreshFragments() {
		try {
			// Any failure here, including a cast error, is logged and stops the remaining pages
			// from refreshing.
			for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
				IFragment fragment = (IFragment) ((FragmentViewPagerAdapter) viewPager
						.getAdapter()).getItem(i);
				// Any page that is not the unfinished page is cast to the finished page.
				if (fragment instanceof DownloadUnFinishFragment) {
					((DownloadUnFinishFragment) fragment).refresh();
				} else {
					((DownloadFinishFragment) fragment).refresh();
				}

			}
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_main);
		String title = getString(R.string.download_main_title);
		// The title suffix names the download location chosen in settings.
		if (SettingsStore.getInstanceSafe().isCacheToSdcard()) {
			setTitleText(title + "(" + this.getString(R.string.path_sd_bj) + ")");
		} else {
			setTitleText(title + "(" + this.getString(R.string.path_sd) + ")");
		}
		initActionBar();
		initTabs();

		// 注册下载服务广播接收器
		IntentFilter filter = new IntentFilter("com.zaldavan.bj.css.action.download.start");
		// Registered after initTabs so that a broadcast can only reach refreshFragments once
		// viewPager is set.
		this.registerReceiver(statusReceiver, filter);
		if (AppState.isNetworkConnected()) {
			// Pending downloads resume at start only when a network is connected and its type
			// reads "1".
			if ("1".equals(AppState.getNetworkType())) {
				LogUtils.logDebug();
				DownloadServiceHelper.startPendingDownloads();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(statusReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu item 1 cancels every download, then refreshes the visible page only if it is the
		// unfinished list; the finished list is left as is.
		if (item.getItemId() == 1) {
			DownloadServiceHelper.cancelAllDownloads();
			IFragment fragment = ((IFragment) ((FragmentViewPagerAdapter) viewPager
					.getAdapter()).getItem(viewPager.getCurrentItem()));
			if (fragment instanceof DownloadUnFinishFragment) {
				((DownloadUnFinishFragment) fragment).refresh();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
