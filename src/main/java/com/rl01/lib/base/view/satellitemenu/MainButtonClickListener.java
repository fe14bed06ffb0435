/*
 * Toggles the satellite menu on a main-button click: plays expand or collapse on the main button
 * and the show or hide animation on each item, then flips expanded.
 */
package com.rl01.lib.base.view.satellitemenu;

import android.view.View;

import java.util.Iterator;

/**
 * 主按钮监听器
 */
final class MainButtonClickListener implements View.OnClickListener {

	final SatelliteMenu menu;

	/** 构造 */
	MainButtonClickListener(SatelliteMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void onClick(View view) {
		// Clicks are ignored while animating is true; MenuAnimationListener clears it when the
		// main-button animation ends.
		boolean compare = this.menu.animating.compareAndSet(false, true);
		if (compare) {
			if (!this.menu.expanded) {
				this.menu.mainButton.startAnimation(this.menu.expandAnimation);
				Iterator iterator = this.menu.items.iterator();
				while (iterator.hasNext()) {
					SatelliteItem item = (SatelliteItem) iterator.next();
					item.getIcon().startAnimation(item.getShowAnimation());
				}
			} else {
				this.menu.mainButton.startAnimation(this.menu.collapseAnimation);
				Iterator iterator = this.menu.items.iterator();
				while (iterator.hasNext()) {
					SatelliteItem item = (SatelliteItem) iterator.next();
					item.getIcon().startAnimation(item.getHideAnimation());
				}
			}
			this.menu.expanded = !this.menu.expanded;
		}
	}
	
}
