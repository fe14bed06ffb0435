/*
 * Shares ShareActivity's inputs to the single platform chosen in its radio group. Blank URL or
 * content only shows a toast. Otherwise the trimmed inputs go to socialShare.share, and
 * ShareResultListener reports the outcome.
 */
package com.share.baidudemo;

import android.view.View;
import android.widget.Toast;

import com.baidu.sharesdk.ShareContent;

final class ShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (("".equals(this.activity.urlInput.getText().toString().trim())) || ("".equals(this.activity.contentInput.getText().toString().trim())))
            Toast.makeText(this.activity, "分享url和内容不能为空", Toast.LENGTH_LONG).show();
        else {
            ShareContent content = new ShareContent();
            content.setContent(this.activity.contentInput.getText().toString().trim());
            content.setUrl(this.activity.urlInput.getText().toString().trim());
            // The picture URL is passed even when empty; only the URL and the content are checked.
            content.setImageUrl(this.activity.picUrlInput.getText().toString().trim());
            this.activity.socialShare.share(this.activity, this.activity.platform,
                    content, new ShareResultListener(this.activity));
        }
    }
}
