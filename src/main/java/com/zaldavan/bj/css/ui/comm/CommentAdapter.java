/*
 * Binds each Section in the comment list to a course_comment_item row showing a head picture, user
 * name, relative publish time and an HTML comment body. The constructor passes
 * R.id.comm_refreshable_list to BaseAdapter2 and keeps the CommentListActivity. getView reuses a
 * recycled row when one is given and inflates a new row only when it is null.
 */
package com.zaldavan.bj.css.ui.comm;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

/**
 * 评论列表-适配器
 * 
 */
final class CommentAdapter extends BaseAdapter2 {

	/** the activity */
	private final CommentListActivity activity;

	/**
	 * 构造函数
	 */
	public CommentAdapter(CommentListActivity activity, Context context, List<?> list) {
		super(context, null, list, R.id.comm_refreshable_list);
		this.activity = activity;
	}

	@Override
	public final View getView(int index, View view, ViewGroup viewGroup) {
		// items is the list given to the constructor, and every entry must be a Section or this
		// cast throws.
		Section section = (Section) items.get(index);

		if (view == null) {
			view = inflater.inflate(R.layout.course_comment_item, null);
		}

		ImageView headPic = (ImageView) view.findViewById(R.id.user_photo);
		TextView userName = (TextView) view.findViewById(R.id.user_name);
		TextView pubDate = (TextView) view.findViewById(R.id.pub_date);
		TextView commentText = (TextView) view
				.findViewById(R.id.comment_content);

		ImageLoader.loadImage(section.getCategory(), headPic, R.drawable.ic_head_default);
		userName.setText(StringUtils.trimOrEmpty(section.getSummary()));
		pubDate.setText(StringUtils.trimOrEmpty(CommonUtils
				.formatRelativeTime(section.getAuthor())));
		// Html.fromHtml parses the trimmed body, with CommonUtils.imageGetter resolving its img
		// tags; the movement method then lets links in the body be tapped.
		commentText.setText(Html.fromHtml(
				StringUtils.trimOrEmpty(section.getCoverUrl()),
				CommonUtils.imageGetter, null));
		commentText.setMovementMethod(LinkMovementMethod.getInstance());

		return view;
	}

}
