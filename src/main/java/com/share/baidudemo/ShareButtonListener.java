/*
 * Sends ShareContentActivity's share when its button is clicked. It builds a ShareContent from the
 * trimmed inputs and, for the image share type, also adds imageBytes and the image-page Weixin
 * flag. It then shares to the activity's fixed platform list or to its single targetPlatform, and
 * ShareContentListener reports the result.
 */
package com.share.baidudemo;

import android.view.View;
import android.widget.Toast;

import com.baidu.sharesdk.ShareContent;
import com.baidu.sharesdk.weixin.Constants.WeiXinShareType;

final class ShareButtonListener implements View.OnClickListener {
    final ShareContentActivity activity;

    ShareButtonListener(ShareContentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (("".equals(this.activity.urlInput.getText().toString().trim()))
                || ("".equals(this.activity.contentInput.getText().toString().trim())))
            Toast.makeText(this.activity, "分享url和内容不能为空", Toast.LENGTH_LONG).show();
        else {
            ShareContent content = new ShareContent();
            content.setContent(this.activity.contentInput.getText().toString().trim());
            content.setUrl(this.activity.urlInput.getText().toString().trim());
            content.setImageUrl(this.activity.imageUrlInput.getText().toString().trim());
            // Only the image type attaches the captured bytes. For page shares the typed image URL
            // alone describes the picture.
            if(this.activity.shareType.equals("image")){
            	content.addImageByContent(this.activity.imageBytes);
            	content.setWxShareFlag(WeiXinShareType.IMAGE_PAGE);
            }
            // A null or any other value of platformNum falls through to the single-platform share
            // on targetPlatform.
            if(this.activity.platformNum != null&&this.activity.platformNum.equals("multiple")) {
            	this.activity.shareClient.shareToCommunities(this.activity, this.activity.platforms,
                        content, new ShareContentListener(this.activity));
            }
            else {
            	this.activity.shareClient.share(this.activity, this.activity.targetPlatform,
                        content, new ShareContentListener(this.activity));
            }
            	
        }
    }
}
