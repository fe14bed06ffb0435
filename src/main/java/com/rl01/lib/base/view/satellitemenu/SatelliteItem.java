/*
 * Holds one satellite entry's icon view and the show, hide and click animations the menu listeners
 * play on it; the fields start null and are read through package-private getters.
 */
package com.rl01.lib.base.view.satellitemenu;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 卫星条目
 */
public final class SatelliteItem {

	private ImageView icon; // 显示图标
	private Animation showAnimation; // 显示动画
	private Animation hideAnimation; // 隐藏动画
	private Animation clickAnimation; // 点击动画
	
	/** 构造 */
	public SatelliteItem() {
		super();
	}

	final ImageView getIcon() {
		return this.icon;
	}

	final Animation getHideAnimation() {
		return this.hideAnimation;
	}

	final Animation getShowAnimation() {
		return this.showAnimation;
	}

	final Animation getClickAnimation() {
		return this.clickAnimation;
	}
	
}
