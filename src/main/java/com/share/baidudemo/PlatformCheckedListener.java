package com.share.baidudemo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.sharesdk.Utility;

final class PlatformCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ShareActivity activity;

    PlatformCheckedListener(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores checkedId and reads the checked id again. The radio label becomes a platform id and
     * the single share target.
     */
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) this.activity
                .findViewById(radioButtonId);
        this.activity.platform = Utility
                .getPlatformFromDisplayName(radioButton.getText()
                        .toString());
    }
}
