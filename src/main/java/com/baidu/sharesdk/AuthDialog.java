/*
 * Runs an OAuth login for a share platform. startAuthDialog either hands two named platforms to
 * PlatformSsoCallBackActivity for app-based sign-on, or shows a progress dialog and, 100 ms later,
 * calls setupAuthDialog to build a title bar and a WebView inside that dialog. The WebView client
 * intercepts each navigation and steers on URL prefixes from AccessTokenHelper: redirect URLs
 * close the dialog and go to AccessTokenHelper for the token, alert URLs lock or unlock the cancel
 * icon, and error pages report through the listener. authDialog is created only in
 * startAuthDialog, so setupAuthDialog and onClick need it to have run first.
 */
package com.baidu.sharesdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.sharesdk.R.DrawableUtils;
import com.baidu.sharesdk.ui.ShareUIConfiguration;
import com.baidu.sharesdk.ui.ShareUIElement;

@SuppressLint("SetJavaScriptEnabled")
public class AuthDialog implements View.OnClickListener {

	/**
	 * 授权对话框
	 */
	protected BaiduCommonProgressDialog authDialog;

	/**
	 * 认证监听器
	 */
	protected ShareListener mListener;

	/**
	 * 授权网页
	 */
	protected WebView mWebView;

	/**
	 * 关闭按钮
	 */
	protected ImageView cancelimg;

	/**
	 * 主布局
	 */
	protected LinearLayout layout;

	/**
	 * 网页布局
	 */
	protected LinearLayout webLayout;

	/**
	 * 标题布局
	 */
	protected RelativeLayout titleLayout;

	/**
	 * 标题文本
	 */
	protected TextView textview;

	/**
	 * 授权令牌辅助类
	 */
	protected AccessTokenHelper tokenHelper = null;

	/**
	 * 延时设置界面
	 */
	Handler mHandler = null;
	/**
	 * Holds the task that builds the dialog content; it captures the activity, URL, platform and
	 * listener of the latest startAuthDialog call.
	 */
	Runnable mSetupListener = null;
	/**
	 * Delay in milliseconds between showing the progress dialog and building the WebView content.
	 */
	private static final int INTERVAL_TO_SETUPUI = 100;

	// Layout Params: Const
	/**
	 * 取消按钮内边距
	 */
	private static final int BACKBUTTON_PADDING = 12;
	/**
	 * 取消按钮宽度
	 */
	private static final int CANCEL_BUTTON_DP_WIDTH = 19;
	/**
	 * 取消按钮高度
	 */
	private static final int CANCEL_BUTTON_DP_HEIGHT = 17;
	/**
	 * 顶部标题栏高度
	 */
	private static final int TITLEBAR_HEIGHT = 47;
	/**
	 * 取消按钮ID
	 */
	private static final int ID_CANCELIMAGE = 2;
	/**
	 * 顶部标题ID
	 */
	private static final int ID_TITLELAYOUT = 1;

	/**
	 * 动画的效果
	 */
	private Animation animShow;

	/**
	 * 滚动容器
	 */
	private ScrollView scrView;

	/**
	 * 应用的AppKey
	 */
	private String mAppKey;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            : 监听器
	 */
	public AuthDialog(String appKey, ShareListener listener) {
		mAppKey = appKey;
		mListener = listener;
		// new Handler() binds to the Looper of the constructing thread, so the delayed setup runs
		// on that thread; the constructor must therefore run on a thread that has a Looper,
		// normally the UI thread.
		mHandler = new Handler();
	}

	/**
	 * 清除cookies
	 */
	@SuppressWarnings("deprecation")
	private void cleanCookies(Activity activity) {
		// CookieSyncManager.createInstance must precede getInstance; removing session cookies and
		// syncing means the login page opens without a session left over from an earlier
		// authorization.
		CookieSyncManager.createInstance(activity);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeSessionCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 初始化动画
	 */
	private void initAnim() {
		// Slides the view up from one full own-height below its place (fromY 1 relative to self)
		// to its resting position (toY 0), with no horizontal movement, over 300 ms.
		animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		animShow.setDuration(300);
	}

	/**
	 * Maps a known error code to a localized message looked up by resource name; for example, 111
	 * yields the Error_Session_Experid string. Any code without a case keeps the empty message,
	 * and the exception still carries the original code.
	 */
	public BaiduShareException getErrorException(Activity activity,
			int errorCode) {
		String str = "";
		switch (errorCode) {
		case 100:
			str = DrawableUtils.getString(activity, "Error_Miss_Parameter");
			break;
		case 111:
			str = DrawableUtils.getString(activity, "Error_Session_Experid");
			break;
		case 112:
			str = DrawableUtils.getString(activity, "Error_No_Active_Platform");
			break;
		case 2:
			str = DrawableUtils.getString(activity, "Error_Service_Not_Available");
			break;
		case 3:
			str = DrawableUtils.getString(activity, "Error_More_Frequent_Invoke_API");
			break;
		case 4:
			str = DrawableUtils.getString(activity, "Error_Thirdparty_Platform_Error");
			break;
		}
		return new BaiduShareException(errorCode, str);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		// Only the cancel icon registers this listener; tapping it closes the dialog without
		// calling any listener, so no success or error callback is sent.
		if (view.equals(cancelimg)) {
			authDialog.dismiss();
		}
	}

	/**
	 * 设置授权栏界面
	 * 
	 * @param url
	 *            : 网页地址
	 */
	@SuppressLint({"NewApi", "SetJavaScriptEnabled" })
	public void setupAuthDialog(final Activity activity, String url,
			final String platform, final ShareListener authListener) {

		cleanCookies(activity);

		// A new helper is made on each setup; the redirect branch below uses it to turn the final
		// redirect URL into a token.
		tokenHelper = new AccessTokenHelper(activity);

		// 主布局
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		// 创建滚动控件
		scrView = new ScrollView(activity);

		// 创建标题布局
		titleLayout = new RelativeLayout(activity);
		titleLayout.setBackgroundDrawable(DrawableUtils.getDrawable(activity,
				"title_background"));
		titleLayout.setId(ID_TITLELAYOUT);
		LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// 取消按钮左侧额外留白
		int cancelLeftOffset = Utility.dip2px(activity, 20);
		params.height = Utility.dip2px(activity, TITLEBAR_HEIGHT);
		// The cancel area is a square of the title bar height, widened by the 20dp offset, so its
		// touch target spans the full bar height.
		params.width = params.height + cancelLeftOffset;

		// 取消的图标
		cancelimg = new ImageView(activity);
		cancelimg.setId(ID_CANCELIMAGE);
		// A configured cancel drawable takes priority; otherwise the bundled returnbutton image is
		// resized to 19x17 dp converted to pixels.
		ShareUIElement uiElement = ShareUIConfiguration.getInstance()
				.getElementConfigByElementType(4, 2);
		if (uiElement != null && uiElement.getBackgroundDrawable() != null) {
			cancelimg.setImageDrawable(uiElement.getBackgroundDrawable());
		} else {
			int cancelBtnWidth = Utility.dip2px(activity,
					CANCEL_BUTTON_DP_WIDTH);
			int cancelBtnHeight = Utility.dip2px(activity,
					CANCEL_BUTTON_DP_HEIGHT);
			cancelimg.setImageDrawable(DrawableUtils.resizeImage(activity,
					"returnbutton", cancelBtnWidth, cancelBtnHeight));
		}
		int backButtonPadding = Utility.dip2px(activity, BACKBUTTON_PADDING);
		// Left padding adds the 20dp offset to the 12dp base padding, which pushes the icon right
		// inside the wider cancel area.
		cancelimg.setPadding(cancelLeftOffset + backButtonPadding,
				backButtonPadding, backButtonPadding, backButtonPadding);
		titleLayout.addView(cancelimg, params);
		cancelimg.setOnClickListener(this);

		// 设置标题
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		textview = new TextView(activity);
		textview.setText(DrawableUtils.getString(activity, "auth_account"));
		textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		ShareUIElement uiElementTitle = ShareUIConfiguration.getInstance()
				.getElementConfigByElementType(4, 1);
		// A text colour of 0 counts as not configured and leaves the default colour.
		if (uiElementTitle != null && uiElementTitle.getTextColor() != 0) {
			textview.setTextColor(uiElementTitle.getTextColor());
		}
		if (uiElementTitle != null
				&& uiElementTitle.getBackgroundDrawable() != null) {
			// A configured title background replaces the title_background drawable set earlier.
			titleLayout.setBackgroundDrawable(uiElementTitle
					.getBackgroundDrawable());
		}

		titleLayout.addView(textview, params);

		LinearLayout.LayoutParams liLayParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(
						activity, TITLEBAR_HEIGHT));
		titleLayout.setLayoutParams(liLayParams);

		// 创建授权网页
		mWebView = new WebView(activity);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new WebViewClient() {
			// 失败加载
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Any load failure is reported with the socket-error code, whatever errorCode the
				// WebView gave, and the dialog closes.
				authListener.onError(getErrorException(activity,BaiduShareException.ERROR_SOCKET_ERROR));
				authDialog.dismiss();
			}

			// 拦截跳转
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Branch order matters: redirect prefixes are tested first, so a redirect URL
				// always ends the flow; the dialog closes before the token request starts.
				if (url.startsWith(AccessTokenHelper.RENREN_DEFAULT_HTTP_REDIRECT_URI)
						|| url.startsWith(AccessTokenHelper.RENREN_DEFAULT_HTTPS_REDIRECT_URI)) {
					authDialog.dismiss();
					// 得到token and uid
					tokenHelper.getAccessToken(platform, url, authListener);
				} else if (url
						.startsWith(AccessTokenHelper.RENREN_DEFAULT_AUTHORIZE_URL)
						|| url.startsWith(AccessTokenHelper.RENREN_DEFAULT_AUTHORIZE_ESCAPE_URL)) {
					// Authorize pages replay the slide-in animation before loading.
					layout.startAnimation(animShow);
					view.loadUrl(url);
				} else if (url
						.startsWith(AccessTokenHelper.RENREN_DEFAULT_ALERT_LOADING)
						|| url.startsWith(AccessTokenHelper.RENREN_DEFAULT_HTTPS_ALERT_LOADING)) {
					// While an alert-loading URL is reported, the cancel icon is disabled; it is
					// re-enabled by the loader-end URL or by any later non-login page.
					cancelimg.setClickable(false);
				} else if (url
						.startsWith(AccessTokenHelper.RENREN_DEFAULT_ALERT_ERROR)
						|| url.startsWith(AccessTokenHelper.RENREN_DEFAULT_HTTPS_ALERT_ERROR)) {
					authListener.onError(getErrorException(activity,BaiduShareException.ERROR_SOCKET_ERROR));
					authDialog.dismiss();
				} else if (url
						.startsWith(AccessTokenHelper.RENREN_LOGIN_MOBILE_LOADER_END)) {
					cancelimg.setClickable(true);
				} else {
					// 不是登录页面：跳转其他页面
					if (!url.contains(AccessTokenHelper.RENREN_DEFAULT_LOGIN_URL) && !url.startsWith(AccessTokenHelper.SINA_DEFAULT_LOGIN_URL_MOBILE)) {
						cancelimg.setClickable(true);
					}
					// 加载
					view.loadUrl(url);
					// For URLs ending in the filter-end suffix, the WebView is laid out again at
					// its measured size.
					if (url.endsWith(AccessTokenHelper.RENREN_LOGIN_MOBILE_FILTER_END)) {
						mWebView.layout(0, 0, mWebView.getMeasuredWidth(),mWebView.getMeasuredHeight());
					}
				}
				// Returning true for every URL means the WebView never navigates on its own; each
				// page shown comes from an explicit loadUrl call above.
				return true;
			}
		});

		// This first page is loaded directly, so it does not pass through the prefix checks in
		// shouldOverrideUrlLoading.
		mWebView.loadUrl(url);
		mWebView.requestFocus();
		// 设置webView的样式
		LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		linearParams2.gravity = Gravity.CENTER_HORIZONTAL;
		mWebView.setLayoutParams(linearParams2);

		// 网页布局
		webLayout = new LinearLayout(activity);
		webLayout.setOrientation(LinearLayout.VERTICAL);
		webLayout.addView(mWebView);
		// The WebView sits in a vertical LinearLayout inside a ScrollView, which goes below the
		// title bar in the main vertical layout.
		scrView.addView(webLayout);

		layout.addView(titleLayout);
		layout.addView(scrView);

		// 对话框
		initAnim();
		// This puts the login layout on the dialog already shown by startAuthDialog. The animation
		// is cleared and then restarted so that it plays from its beginning.
		authDialog.setContentView(layout);
		// 显示界面布局
		layout.clearAnimation();
		layout.startAnimation(animShow);
		authDialog.show();
	}

	/**
	 * 开始授权
	 */
	public void startAuthDialog(final Activity activity, final String url,
			final String platform, final ShareListener authLisenter) {
		// Only these two platform names skip the WebView, and only when the matching SSO check
		// passes; the names are compared ignoring case. The listener is handed over through a
		// static field, so a later call replaces the earlier listener.
		if (platform.equalsIgnoreCase("sinaweibo")
				&& Utility.checkSinaSSOSupport(activity)) {// 新浪微博授权
			PlatformSsoCallBackActivity.authLisenter = authLisenter;
			Intent intent = new Intent(activity,PlatformSsoCallBackActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("platform", platform);
			// The app key from the constructor is passed as client_id.
			bundle.putString("client_id", mAppKey);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (platform.equalsIgnoreCase("qqdenglu")&& Utility.checkTencentSSOSupport(activity)){//手Q授权
			PlatformSsoCallBackActivity.authLisenter = authLisenter;
			Intent intent = new Intent(activity,PlatformSsoCallBackActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("platform", platform);
			bundle.putString("client_id", mAppKey);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else {
			// 对话框
			authDialog = new OAuthDialog(activity,android.R.style.Theme_Light_NoTitleBar);
			// 去掉标题栏
			authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			authDialog.show();
			authDialog.startShowingProgress();

			// 延时切换
			mSetupListener = new Runnable() {
				@Override
				public void run() {
					setupAuthDialog(activity, url, platform, authLisenter);
				}
			};

			// Setup runs on the constructor thread's Handler after INTERVAL_TO_SETUPUI ms, by
			// which time the progress dialog is already showing.
			mHandler.postDelayed(mSetupListener, INTERVAL_TO_SETUPUI);
		}
	}

	/**
	 * 认证对话框
	 */
	class OAuthDialog extends BaiduCommonProgressDialog {

		/**
		 * Passes the activity and theme straight to BaiduCommonProgressDialog.
		 */
		public OAuthDialog(Activity activity,int theme) {
			super(activity, theme);
		}
	}

}
