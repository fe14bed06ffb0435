/*
 * Listens to the main button's expand and collapse animations and clears the menu's animating flag
 * when either ends, so the next click is accepted.
 */
package com.rl01.lib.base.view.satellitemenu;

import android.view.animation.Animation;

/**
 * SatelliteMenu动画监听器
 */
final class MenuAnimationListener implements Animation.AnimationListener {
	
	final SatelliteMenu menu;

	/** 构造 */
	MenuAnimationListener(SatelliteMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		this.menu.animating.set(false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
