/*
 * Serializable holder for a list item's title, subtitle, position and extras; only title and
 * subtitle have setters, so within this class position stays 0 and extras stays null.
 */
package com.rl01.lib.base.ui;

import android.os.Bundle;

import java.io.Serializable;

/**
 * item对象
 */
public final class ItemInfo implements Serializable {

	private int position;

	private String title;
	private String subtitle;
	private Bundle extras;

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final Bundle getExtras() {
		return this.extras;
	}

	public final int getPosition() {
		return this.position;
	}

}
