/*
 * Keeps UserInfoActivity.platform in step with the radio group. On each check change it finds the
 * checked button, reads its label and converts that label to a share platform through the SDK's
 * Utility.
 */
package com.share.baidudemo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.sharesdk.Utility;

/**
 * 
 * 此Listener处理页面中单选按钮的选中事件，负责收集用户选择的分享平台。
 */
final class PlatformSelectListener implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * Its platform field is overwritten on every selection and later read by the share button; the
     * lookup assumes a button is checked when this fires.
     */
    final UserInfoActivity activity;
    PlatformSelectListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    /*
     * (非 Javadoc) 实现接口的方法。
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // 获取到当前点击的RadioGroup中被选中的RadioButton的ID
        int radioButtonId = group.getCheckedRadioButtonId();
        // 根据获取到的ID，找到对应的RadioButton
        RadioButton rb = (RadioButton) activity.findViewById(radioButtonId);
        // 将RadioButton中显示的文字转化为对应的分享平台，并赋值给当前使用的platform对象
        // ，以便稍后使用。
        activity.platform = Utility.getPlatformFromDisplayName(rb.getText()
                .toString());
    }
}
