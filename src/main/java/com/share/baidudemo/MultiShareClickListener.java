/*
 * Builds one share from MultiShareActivity's inputs and sends it to every platform whose checkbox
 * is ticked. It rebuilds the activity's shared platforms list on each click, then hands content
 * and platform ids to socialShare.shareToCommunities. A MultiShareListener reports the outcome.
 */
package com.share.baidudemo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.baidu.sharesdk.ShareContent;
import com.baidu.sharesdk.Utility;

final class MultiShareClickListener implements View.OnClickListener {
    final CheckBox[] checkBoxes;
    final MultiShareActivity activity;

    MultiShareClickListener(MultiShareActivity activity, CheckBox[] checkBoxes) {
        this.activity = activity;
        this.checkBoxes = checkBoxes;
    }

    public final void onClick(View v) {
        // The URL and the content must both be non-blank after trimming, while the picture URL may
        // be left empty.
        if (("".equals(this.activity.urlInput.getText().toString().trim()))
                || ("".equals(this.activity.contextInput
                        .getText().toString().trim())))
            Toast.makeText(this.activity, "分享url和内容不能为空",
                    Toast.LENGTH_LONG).show();
        else {
            // The list is cleared first so that repeated clicks don't keep platforms from earlier
            // selections. Each checked box's label is mapped to a platform id.
            this.activity.platforms.clear();
            for (CheckBox checkBox : this.checkBoxes) {
                if (checkBox.isChecked())
                    this.activity.platforms.add(Utility
                            .getPlatformFromDisplayName(checkBox.getText()
                                    .toString()));
            }
            ShareContent content = new ShareContent();
            content.setContent(this.activity.contextInput.getText().toString()
                    .trim());
            content.setUrl(this.activity.urlInput.getText().toString().trim());
            content.setImageUrl(this.activity.picUrlInput.getText().toString()
                    .trim());
            // Copying into a presized array gives the SDK a String[]. If no box is checked, the
            // array is empty and is still sent.
            String[] platArray = new String[this.activity.platforms.size()];
            this.activity.platforms.toArray(platArray);
            this.activity.socialShare.shareToCommunities(this.activity, platArray,
                    content, new MultiShareListener(this.activity));
        }
    }
}
