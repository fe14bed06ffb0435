/*
 * Plays the clicked item's click animation, finding the item by its view in the menu's itemsByView
 * map.
 */
package com.rl01.lib.base.view.satellitemenu;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 卫星条目点击监听器
 */
final class SatelliteItemClickListener implements View.OnClickListener {

	/**
	 * Weak reference, so the listener does not keep the menu alive; clicks after it is collected
	 * do nothing.
	 */
	private WeakReference menuRef;

	/** 构造 */
	public SatelliteItemClickListener(SatelliteMenu menu) {
		super();
		this.menuRef = new WeakReference(menu);
	}

	@Override
	public final void onClick(View view) {
		SatelliteMenu menu = (SatelliteMenu) this.menuRef.get();
		if (menu != null) {
			view.startAnimation(((SatelliteItem) menu.getItemsByView().get(view)).getClickAnimation());
		}
	}

}
