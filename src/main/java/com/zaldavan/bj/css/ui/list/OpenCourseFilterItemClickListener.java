/*
 * Handles clicks in the category popup, keeping one selected Category per subject type in
 * pendingLists. A click clears the previous selection of that type in both model and view, then
 * marks the new one. It then either fills and shows the next level from listCache or, for a leaf,
 * makes the Category the query, loads cached courses and closes the popup.
 */
package com.zaldavan.bj.css.ui.list;

import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Category;

import java.util.List;

final class OpenCourseFilterItemClickListener implements
		AdapterView.OnItemClickListener {

	final OpenCourseListActivity activity;

	OpenCourseFilterItemClickListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {

		Category cat = (Category) view.getTag();
		// 取消选中效果
		if (activity.pendingLists.containsKey(cat.getSubjectType())) {
			Category old = (Category) activity.pendingLists.get(cat.getSubjectType());
			old.setSelected(false);
			View categoryList;
			if (activity.getSubjectType() == 5) {
				categoryList = activity.categoryBar
						.findViewById(R.id.category_tag);
			} else {
				// Each level's list sits at an odd child of categoryBar: type 1 at child 1, type 2
				// at child 3, type 3 at child 5.
				categoryList = activity.categoryBar.getChildAt(1
						+ (cat.getSubjectType() - 1) * 2);
			}

			if (categoryList != null && old != null) {
				// Rows are tagged with their Category, so the old row is found through the old
				// model object itself.
				View oldView = categoryList.findViewWithTag(old);
				if (oldView != null) {
					oldView.setSelected(false);
				}
			}
		}

		// 设置选中效果
		view.setSelected(true);
		cat.setSelected(true);
		activity.pendingLists.put(cat.getSubjectType(), cat);

		if (cat.getHasSon() == 1) { // 存在下级分类分,显示下级分类

			List<Category> cats = activity.getCategoryList(cat
					.getSubjectType() + 1);
			cats.clear();
			cats.addAll(activity.listCache.queryByType(1,
					cat.getSubjectType() + 1, cat.getSubjectId()));
			((CategoryAdapter) activity.categoryAdapters.get(cat.getSubjectType() + 1)).notifyDataSetChanged();

			activity.showCategoryLevel(cat.getSubjectType() + 1);

		} else {

			activity.query = cat;
            activity.loadCachedCourses();

			if (activity.getSubjectType() == 5) {
                activity.showCategoryLevel(1);
			} else {
                activity.showCategoryLevel(cat.getSubjectType());
			}
			activity.categoryPopup.dismiss();
		}

	}

}
