package com.rl01.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.rl01.lib.base.R;

import java.util.List;

/**
 * 
 * 基本的BaseAdapter，提供一个数据集(List)和一个Item点击事件监听器<br>
 * 子类应该实现 getView(int, View, ViewGroup) 方法，优化 getItemId(int) 方法<br>
 * 
 */
public abstract class BaseAdapter2 extends BaseAdapter {
	
	/**
	 * setTag(int, Object) requires an id from resources, which is why a string resource id serves
	 * as the key.
	 */
	public final static int TAG_KEY = R.string.tag_tag_bean;
	
	/** items */
	protected List items = null;
	/** the same list as items */
	protected List dataList = null;
	/** action mode */
	protected int mode = 0;
	/** item click listener **/
	protected ItemClickListener listener = null; 
	/** item child click listener **/
	protected OnItemChildClickListener childClickListener = null;
	/** context **/
	protected Context context = null;
	protected LayoutInflater inflater	= null;
	
	/** 单击事件监视器(包含TagBean) **/
	private TagClickListener clickListener = null;
	/** 长按事件监视器(包含TagBean) **/
	private TagLongClickListener longClickListener = null;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 * @param listener 事件监听器
	 * @param items 数据集
	 * @param mode ActionMode变量
	 */
	public BaseAdapter2 (
			final Context context, 
			final AdapterListener listener, 
			final List items, 
			final int mode) {
		this.items		= items;
		this.dataList	= items;
		this.listener	= listener instanceof ItemClickListener ? (ItemClickListener) listener : null;
		this.childClickListener = listener instanceof OnItemChildClickListener ? (OnItemChildClickListener) listener : null;
		this.mode 		= mode;
		this.context 	= context;
		inflater		= LayoutInflater.from(context);
	}
	
	/**
	 * 给View对象添加tag对象(TagBean)，并给其添加单击事件监听器
	 * @param view {@link View}
	 * @param tagBean {@link TagBean}
	 */
	public final void bindClick(final View view, final TagBean tagBean) {
		// Nothing is bound when there is no listener. One TagClickListener is created lazily and
		// shared by all views.
		if(null != listener) {
			if(null == clickListener) {
				clickListener = new TagClickListener(listener);
			} 
			view.setTag(TAG_KEY, tagBean);
			view.setOnClickListener(clickListener);
		}
	}
	
	public void setItems(List items) {
		// Null clears the current list in place, so the caller's original list is emptied. Any
		// other list replaces the reference as given.
		if(items == null && this.items != null) {
			this.items.clear();
		} else {
			this.items = items;
		}
		this.dataList = this.items;
		this.notifyDataSetChanged();
	}

	public void setData(List items) {
		setItems(items);
	}

	/** 点击 view 时把它和行号交给 listener（为 null 时不做事） */
	public final void setChildClickListener(final View view, final ItemChildClickListener listener) {
		view.setOnClickListener(listener);
	}

	public final void setClickListener(final View view, final ItemClickInfo info) {
		setChildClickListener(view, info);
	}

	public final void bindItemClick(final View view, final ItemClickBinder binder) {
		setChildClickListener(view, binder);
	}

	public final void setItemClick(final View view, final ItemClickInfo info) {
		setChildClickListener(view, info);
	}

	@Override
	public int getCount() {
		return null != items ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null != items ? items.get(position) : null;
	}


	/**
	 * 以 position 作为 id
	 */
	@Override
	public long getItemId(int position) {
		// These ids follow position, so they change when items move.
		return position;
	}
}
