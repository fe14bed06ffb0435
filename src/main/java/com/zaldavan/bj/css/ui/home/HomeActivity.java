/*
 * Main tabbed screen. On creation it clears the app status flag, starts the push SDK with a custom
 * notification layout and launches the background service. buildTabs supplies five tab pages,
 * dialog 100000 becomes an exit confirmation, and a Back key-down sets the status flag and cancels
 * all downloads before the base class handles the key.
 */
package com.zaldavan.bj.css.ui.home;

import android.app.Dialog;
import android.app.Notification;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.ui.collect.CollectCourseListActivity;
import com.zaldavan.bj.css.ui.hot.NewHotActivity;
import com.zaldavan.bj.css.ui.list.OpenCourseListActivity;
import com.zaldavan.bj.css.ui.list.ShareCourseListActivity;
import com.zaldavan.bj.css.ui.more.SetupActivity;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.dialog.ConfirmDialog;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.ui.ITabActivity;
import com.rl01.lib.base.ui.TabInfo;

import java.util.List;

/**
 * 主页面
 */
public class HomeActivity extends ITabActivity {

	long lastBackPressTime = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The app status is set false here and set true on a Back key-down in onKeyDown.
		UserPrefs.getInstance().setAppStatus(false);
		
		// 初始化百度推送
		PushManager.startWork(getApplicationContext(), 0, BaseApplication.getBaiduAppKey());
		
		// 初始化自定义通知样式
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				/* layout id */R.layout.customer_notification_layout,
				/* icon id */R.id.notification_small_icon,
				/* layout.title id */R.id.notification_title,
				/* layout.text id */R.id.notification_text);
		builder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		builder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setStatusbarIcon(this.getApplicationInfo().icon);
		// Registers the builder under id 1, so pushed notifications use the custom layout, clear
		// when tapped, and play sound and vibrate.
		PushManager.setNotificationBuilder(this, 1, builder);

		// 启动后台进程
		CommonUtils.startBackgroundService(this);
	}

	@Override
	public final void buildTabs(List tabs) {
		tabs.add(new TabInfo(NewHotActivity.class.getName(), R.string.tab_title_1,
				R.drawable.tab_hot_selector));
		
		tabs.add(new TabInfo(OpenCourseListActivity.class.getName(), R.string.tab_title_2,
				R.drawable.tab_open_selector));
		
		tabs.add(new TabInfo(ShareCourseListActivity.class.getName(), R.string.tab_title_3,
				R.drawable.tab_share_selector));

		tabs.add(new TabInfo(CollectCourseListActivity.class.getName(), R.string.tab_title_4,
				R.drawable.tab_collect_selector));
		
		tabs.add(new TabInfo(SetupActivity.class.getName(), R.string.tab_title_5,
				R.drawable.tab_setup_selector));
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		// Only id 100000 is handled here. Its ConfirmDialog takes the args bundle and reports its
		// buttons to HomeExitDialogListener; all other ids go to the base class.
		if (id == 100000) {
			dialog = new ConfirmDialog(this, args);
			((ConfirmDialog)dialog).setConfirmListener(new HomeExitDialogListener(this));
		} else {
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.logTrace();
		// Checked before delegating, so downloads are cancelled on every Back key-down whatever
		// the base class then does with the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			UserPrefs.getInstance().setAppStatus(true);
			DownloadServiceHelper.cancelAllDownloads();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
