/*
 * Applies a pick from the sex list: the trimmed label always goes to sexView, while a changed
 * position is stored in sexIndex and sent through updateProfile.
 */
package com.zaldavan.bj.css.ui.more;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.dialog.OnItemSelectListener;
import com.rl01.lib.base.support.StringUtils;

final class PersonalSelectListener implements OnItemSelectListener {

  final PersonalActivity activity;

  PersonalSelectListener(PersonalActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int position, String text) {
    activity.sexView.setText(StringUtils.trimOrEmpty(text));
    // With sexIndex 0, picking item 1 stores 1 and calls updateProfile; picking item 1 again sends
    // nothing.
    if (position != activity.sexIndex) {
      activity.sexIndex = position;
      activity.updateProfile(R.string.personal_upload_logo, activity);
    }
  }
}
