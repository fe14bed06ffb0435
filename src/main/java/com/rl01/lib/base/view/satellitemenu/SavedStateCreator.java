/*
 * Parcelable.Creator for SatelliteMenu.SavedState: createFromParcel calls the parcel-reading
 * constructor and newArray returns a typed array of the requested size.
 */
package com.rl01.lib.base.view.satellitemenu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator类
 */
final class SavedStateCreator implements Parcelable.Creator {

	/** 构造 */
	SavedStateCreator() {
		super();
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new SatelliteMenu.SavedState(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SatelliteMenu.SavedState[size];
	}
	
}
