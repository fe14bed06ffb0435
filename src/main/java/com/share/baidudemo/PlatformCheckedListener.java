package com.share.baidudemo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.sharesdk.Utility;

final class PlatformCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ShareActivity activity;

    PlatformCheckedListener(ShareActivity paramShareActivity) {
        this.activity = paramShareActivity;
    }

    /**
     * Ignores paramInt and reads the checked id again. The radio label becomes a platform id and
     * the single share target.
     */
    public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        int i = paramRadioGroup.getCheckedRadioButtonId();
        RadioButton localRadioButton = (RadioButton) this.activity
                .findViewById(i);
        this.activity.platform = Utility
                .getPlatformFromDisplayName(localRadioButton.getText()
                        .toString());
    }
}
