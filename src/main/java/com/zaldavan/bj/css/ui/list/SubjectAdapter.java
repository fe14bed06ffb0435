/*
 * Adapter for the subject popup's list. Each row shows a Category's subject title, carries the
 * Category as its tag, and routes clicks through the ItemClickListener passed in, which
 * OpenCourseListActivity supplies as an OpenCourseFilterCallback. Unlike CategoryAdapter, it shows
 * no selection state.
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
import com.rl01.lib.base.adapter.ItemClickListener;

import java.util.List;

final class SubjectAdapter extends BaseAdapter2 {
    final OpenCourseListActivity activity;

    public SubjectAdapter(OpenCourseListActivity activity, Context context, ItemClickListener listener, List items) {
        super(context, listener, items, R.id.pulltorefresh_listview);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Recycled rows are reused as they are; only the text, tag and click info are rebound.
            view = inflater.inflate(R.layout.item_subject, null);
        }

        Category category = (Category) items.get(position);
        ((TextView) view.findViewById(R.id.subject_listview_item_textview)).setText(category.getSubjectTitle());
        view.setTag(category);
        setClickListener(view, new ItemClickInfo(position, listener));
        return view;
    }
}
