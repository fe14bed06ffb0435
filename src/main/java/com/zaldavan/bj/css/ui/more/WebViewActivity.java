/*
 * Opens a URL inside a WebView with a title bar and back button. Callers use start, which passes
 * the URL and title as intent extras that onCreate reads back. Links stay in this view through
 * WebViewClientImpl, and WebViewChromeClient drives the progress bar.
 */
package com.zaldavan.bj.css.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.ui.IActivity;

/**
 * web形式打开url
 */
public class WebViewActivity extends IActivity {

  private WebView webView;

  public static void start(Context context, String url, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    // NEW_TASK lets start be called with a non-Activity context, such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("xtra_url", url);
    intent.putExtra("xtra_titile", title);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ui_activity_webview);

    String url = getIntent().getStringExtra("xtra_url");
    String title = getIntent().getStringExtra("xtra_titile");
    setTitleText(title);
    showBackButton();

    ProgressBar progressBar = (ProgressBar)findViewById(R.id.id_progress_web);
    webView = (WebView)findViewById(R.id.id_webview);
    webView.setWebViewClient(new WebViewClientImpl(this));
    webView.setWebChromeClient(new WebViewChromeClient(this, progressBar));
    webView.loadUrl(url);
  }
}
