/*
 * Shared-course variant of the course list. It reports list type 1, which the parent maps to
 * subject type 1 and the shared-course title, and builds a category bar with four levels. Each
 * level i from 1 to 4 gets its own list, adapter and the common item listener.
 */
package com.zaldavan.bj.css.ui.list;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.adapter.HorizontalListView;

import java.util.ArrayList;

/**
 * 共享课程列表Activity
 */
public class ShareCourseListActivity extends OpenCourseListActivity {

    @Override
    protected final int getListType() {
        return 1;
    }

    @Override
    protected final void initCategoryBar() {
        categoryBar = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_category_share, null);
        categoryLists.put(1, new ArrayList());
        categoryLists.put(2, new ArrayList());
        categoryLists.put(3, new ArrayList());
        categoryLists.put(4, new ArrayList());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        for (int i = 0; i < 4; i ++) {
            // Horizontal lists sit at odd children 1, 3, 5 and 7, matching the (level-1)*2+1
            // indexing in showCategoryLevel.
            HorizontalListView listView = (HorizontalListView) categoryBar.getChildAt(i * 2 + 1);
            CategoryAdapter adapter = new CategoryAdapter(this, this, getCategoryList(i + 1));
            listView.setListAdapter(adapter);
            listView.setOnItemClickListener(categoryItemListener);
            categoryAdapters.put(i + 1, adapter);
        }
        categoryPopup = new PopupWindow(categoryBar, LayoutParams.MATCH_PARENT, 500);
        // Only this bar's popup is made outside-touchable; the parent's single-row popup is not.
        categoryPopup.setOutsideTouchable(true);
    }
}
