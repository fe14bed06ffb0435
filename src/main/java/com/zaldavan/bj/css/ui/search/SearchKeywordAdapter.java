/*
 * List adapter that shows each suggested keyword as one row of item_search_keyword, reusing a
 * recycled row view when one is supplied and inflating a new row otherwise.
 */
package com.zaldavan.bj.css.ui.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.adapter.BaseAdapter2;

import java.util.List;

final class SearchKeywordAdapter extends BaseAdapter2 {
    final SearchCourseListActivity activity;

    public SearchKeywordAdapter(SearchCourseListActivity searchcourselistactivity, Context context, List list) {
        super(context, null, list, R.id.keyword_list);
        activity = searchcourselistactivity;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        // New rows are inflated without a parent, so layout parameters on the row layout's root
        // are not applied.
        View view1 = view;
        if (view == null)
            view1 = inflater.inflate(R.layout.item_search_keyword, null);
        ((TextView) view1.findViewById(R.id.text)).setText((CharSequence) items.get(i));
        return view1;
    }


}
