/*
 * Mirrors page load progress on the given ProgressBar and hides the bar near the end of loading.
 */
package com.zaldavan.bj.css.ui.more;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebViewChromeClient extends WebChromeClient {

  final WebViewActivity activity;
  final ProgressBar progressBar;

  WebViewChromeClient(WebViewActivity activity, ProgressBar progressBar) {
    super();
    this.activity = activity;
    this.progressBar = progressBar;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Progress 50 sets the bar to 50 and shows it; at 98 or above, the bar is hidden rather than
    // filled.
    if (newProgress >= 98) {
      progressBar.setVisibility(View.GONE);
    } else {
      progressBar.setProgress(newProgress);
      progressBar.setVisibility(View.VISIBLE);
    }
  }

}
