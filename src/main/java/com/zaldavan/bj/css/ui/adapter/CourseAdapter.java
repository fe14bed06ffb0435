/*
 * Renders Resource items into list rows that each carry a check image. getView reuses or inflates
 * a row, fills a thumbnail and three text lines from the item, and routes clicks on the check
 * image through the base adapter's setItemClick with the row index and the listener given at
 * construction. setChecked changes one flag that all rows share, and each row picks it up the next
 * time getView runs for it.
 */
package com.zaldavan.bj.css.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.adapter.ItemClickInfo;
import com.rl01.lib.base.adapter.OnItemCheckedListener;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

public final class CourseAdapter extends BaseAdapter2 {
    /**
     * Applies to the whole adapter, not to one item: it picks the same check image background for
     * every row.
     */
    private boolean checked = false;

    public CourseAdapter(Context context, OnItemCheckedListener onItemCheckedListener, List list) {
        super(context, onItemCheckedListener, list, R.id.lv_listview);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        Resource resource = (Resource) this.items.get(index);
        // A recycled row already has the layout, so only the views below are refilled.
        if (view == null) {
            view = inflater.inflate(R.layout.cm_listview_item_2, null);
        }
        ImageView thumbnailView = (ImageView) view.findViewById(R.id.iv_thumbnail);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);

        ImageView imgChecked = (ImageView) view.findViewById(R.id.iv_cbox);
        if (checked) imgChecked.setBackgroundResource(R.drawable.btn_unselect);
        else imgChecked.setBackgroundResource(R.drawable.check);

        ImageLoader.loadImage(resource.getMd5(), thumbnailView, R.drawable.ic_default_large);
        titleView.setText(StringUtils.trimOrEmpty(resource.getFilePath()));
        subtitleView.setText(StringUtils.trimOrEmpty(resource.getFileUrl()));
        nameView.setText(StringUtils.trimOrEmpty(resource.getResourceId()));
        // The click info pairs this row's index with the constructor's listener, so a tap on the
        // check image reports which item it belongs to.
        setItemClick(imgChecked, new ItemClickInfo(index, this.listener));
        return view;
    }
}
