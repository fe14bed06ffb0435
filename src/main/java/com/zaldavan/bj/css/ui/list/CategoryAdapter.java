/*
 * Renders Category items as rows of a horizontal category strip. Each row shows the subject title
 * and copies the category's selected flag onto the row's selected state. Each row is tagged with
 * its Category, so click handling can read the item back from the view.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Category;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.adapter.ItemClickInfo;

import java.util.List;

final class CategoryAdapter extends BaseAdapter2 {
    final OpenCourseListActivity activity;

    public CategoryAdapter(OpenCourseListActivity activity, Context context, List items) {
        super(context, null, items, R.id.category_horizontal_listview);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with a null parent, so the row's root layout params are not applied from
            // the XML.
            view = inflater.inflate(R.layout.item_category, null);
        }

        Category category = (Category) items.get(position);
        ((TextView) view.findViewById(R.id.subject_listview_item_textview)).setText(category.getSubjectTitle());
        // Both branches set the state explicitly because a recycled convertView still carries the
        // previous row's selection.
        if (category.isSelected()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        // The tag is how click handlers recover the Category from the tapped row.
        view.setTag(category);
        setClickListener(view, new ItemClickInfo(position, listener));
        return view;
    }
}
