/*
 * Builds a two-page ViewPager: an auth page whose buttons call BaiduSocialShare.authorize for five
 * platforms, and a page whose buttons launch the share screens. Two tab buttons switch pages
 * through TabSwitchListener. Helper listeners are built with this activity and reach its
 * package-visible fields, such as mainHandler and the status labels. apiInterfaceView must be
 * inflated before authorizeOnClick and refreshAuthStatus run, because both look views up inside
 * it.
 */
package com.share.baidudemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.sharesdk.BaiduSocialShare;
import com.baidu.sharesdk.ShareListener;

import java.util.ArrayList;

/**
 * The demo's launcher: an auth page with each platform's status and a page opening the share screens.
 */
public class MainActivity extends Activity {
	/**
	 * Auth listeners post their label updates through this handler instead of changing views
	 * themselves.
	 */
	MainHandler mainHandler;
	BaiduSocialShare socialShare;
	ViewPager tabPager;
	View apiInterfaceView;
	TextView sinaAuthText;
	TextView qqAuthText;
	TextView qzoneAuthText;
	TextView renrenAuthText;
	TextView kaixinAuthText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mainHandler = new MainHandler(this);
		socialShare = BaiduSocialShare.getInstance(this, "YOUR_API_KEY");
		// Inflated without a parent; it becomes page 0 of the pager, and the UI page becomes page
		// 1.
		apiInterfaceView = getLayoutInflater().inflate(R.layout.api_interface, null);
		View uiInterfaceView = getLayoutInflater().inflate(R.layout.ui_interface, null);
		ArrayList<View> pages = new ArrayList<View>();
		pages.add(apiInterfaceView);
		pages.add(uiInterfaceView);
		tabPager = (ViewPager) findViewById(R.id.tabpager);
		tabPager.setAdapter(new ViewPagerAdapter(this, pages));
		// The indexes 0 and 1 must match the order in which the pages were added to the list
		// above.
		findViewById(R.id.show1).setOnClickListener(new TabSwitchListener(this, 0));
		findViewById(R.id.show2).setOnClickListener(new TabSwitchListener(this, 1));
		// The platform string goes to authorize unchanged, and the listener given here receives
		// that platform's callbacks.
		authorizeOnClick(R.id.sinaAuthButton, "sinaweibo", new SinaAuthListener(this));
		authorizeOnClick(R.id.qqAuthButton, "qqdenglu", new QqAuthListener(this));
		authorizeOnClick(R.id.qzoneAuthButton, "qzone", new QzoneAuthListener(this));
		authorizeOnClick(R.id.renrenAuthButton, "renren", new RenrenAuthListener(this));
		authorizeOnClick(R.id.kaixinAuthButton, "kaixin", new KaixinAuthListener(this));
		// Each intent is built once here and the same object is started on every click.
		startOnClick(uiInterfaceView, R.id.openShareButton, new Intent(this, ShareActivity.class));
		startOnClick(uiInterfaceView, R.id.openMultiShareButton, new Intent(this, MultiShareActivity.class));
		// Page and image sharing both target sinaweibo with no platform count; the multiple
		// variant below passes a null target and the count "multiple".
		startOnClick(uiInterfaceView, R.id.sharePageButton, shareContentIntent("page", "sinaweibo", null));
		startOnClick(uiInterfaceView, R.id.shareImageButton, shareContentIntent("image", "sinaweibo", null));
		startOnClick(uiInterfaceView, R.id.shareMultipleButton, shareContentIntent("page", null, "multiple"));
		startOnClick(uiInterfaceView, R.id.openUserInfoButton, new Intent(this, UserInfoActivity.class));
		// Runs last, once the auth page exists; it only binds the labels and does not query any
		// auth state.
		refreshAuthStatus();
	}

	/**
	 * Binds the five status labels of the auth page.
	 */
	void refreshAuthStatus() {
		sinaAuthText = (TextView) apiInterfaceView.findViewById(R.id.sinaAuth);
		qqAuthText = (TextView) apiInterfaceView.findViewById(R.id.qqAuth);
		qzoneAuthText = (TextView) apiInterfaceView.findViewById(R.id.qzoneAuth);
		renrenAuthText = (TextView) apiInterfaceView.findViewById(R.id.renrenAuth);
		// KaixinAuthSuccessRunnable looks this label up again and overwrites kaixinAuthText when
		// authorization succeeds.
		kaixinAuthText = (TextView) apiInterfaceView.findViewById(R.id.kaixinAuth);
	}

	private void authorizeOnClick(int buttonId, final String platform, final ShareListener listener) {
		apiInterfaceView.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// MainActivity.this is required because a plain this here would be the anonymous
				// click listener.
				socialShare.authorize(MainActivity.this, platform, listener);
			}
		});
	}

	private void startOnClick(View page, int buttonId, final Intent intent) {
		page.findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(intent);
			}
		});
	}

	/**
	 * Every extra is put even when its value is null, so for the multiple case target_platform is
	 * present with a null value.
	 */
	private Intent shareContentIntent(String shareType, String targetPlatform, String platformNum) {
		Intent intent = new Intent(this, ShareContentActivity.class);
		intent.putExtra("shareContent", getString(R.string.demo_default_content));
		intent.putExtra("shareUrl", getString(R.string.demo_default_url));
		intent.putExtra("share_type", shareType);
		intent.putExtra("target_platform", targetPlatform);
		intent.putExtra("share_platform_num", platformNum);
		return intent;
	}
}
