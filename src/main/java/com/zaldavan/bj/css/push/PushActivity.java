/*
 * Shows the text of a tapped push notification, or runs a version check in its place.
 * startFromNotification reads the title, the content and a custom JSON extra from the notification
 * intent, and takes a notice type from that JSON. It then starts this activity in a new task with
 * those values as extras, and onCreate reads them back. Type 1 hides the text layout and passes a
 * PushCallback to CommonUtils.checkVersion; that callback finishes the activity. Any other type
 * shows the title bar, the title and the content.
 */
package com.zaldavan.bj.css.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

import org.json.JSONObject;

/**
 * 显示百度推送文本的控制器
 */
public class PushActivity extends IActivity {
	
	/**
	 * 控件
	 */
	private View layout;
	private TextView titleText, contentText;

	/**
	 * 发起一个跳转，用于后台接收百度云通知消息，同时跳转到Activity
	 * 
	 * @param context
	 * @param intent
	 */
	public static void startFromNotification(Context context, Intent intent) {
		LogUtils.debug();
		String title = intent.getStringExtra("notification_title");
		String content = intent.getStringExtra("notification_content");
		/**
		 * 后台发送的数据
		 */
		String customExtras = intent
				.getStringExtra("extra_extra_custom_content");
		// The type stays 0 when the custom extras are blank, fail to parse or lack the key, so the
		// notification falls back to showing plain text.
		int type = 0;
		try {
			if (!StringUtils.isBlank(customExtras)) {
				JSONObject extras = new JSONObject(customExtras);
				type = JsonUtils.getJsonInt(extras, "noticeType");
			}
		} catch (Exception e) {
			LogUtils.error();
		}

		// 跳转
		Intent it = new Intent(context, PushActivity.class);
		it.putExtra("extra_title", title);
		// The content is URL-decoded here, before it is passed on, so onCreate can display the
		// extra unchanged.
		it.putExtra("extra_content", AppUtils.urlDecode(content));
		it.putExtra("extra_type", type);
		// The new-task flag is needed because the context may belong to a broadcast receiver
		// rather than an activity.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}

	private int pushType;
	
	/**
	 * The callback is built at field initialisation and bound to this activity; each of its
	 * outcomes dismisses the progress dialog, and onFailure and a handled success also finish this
	 * activity.
	 */
	private RequestCallback callback = new PushCallback(PushActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push);
		layout = findViewById(R.id.container);
		titleText = (TextView) findViewById(R.id.title);
		contentText = (TextView) findViewById(R.id.text);
		pushType = getIntent().getIntExtra("extra_type", 0);
		String title = getIntent().getStringExtra("extra_title");
		String content = getIntent().getStringExtra("extra_content");

		// 是否是后台推送的版本更新
		if (pushType == 1) {
			// For type 1 the activity only hosts the progress dialog and the update result, so the
			// text views stay hidden.
			layout.setVisibility(View.GONE);
			CommonUtils.checkVersion(callback, this);
		} else {
			setTitleText("通知");
			initTitleBar();
			titleText.setText(title);
			contentText.setText(content);
			layout.setVisibility(View.VISIBLE);
		}
	}
}
