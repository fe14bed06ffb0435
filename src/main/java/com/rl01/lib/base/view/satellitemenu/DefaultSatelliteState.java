/*
 * Empty SatelliteState implementation that SatelliteMenu sets as its initial state.
 */
package com.rl01.lib.base.view.satellitemenu;

/**
 * 接口实现
 */
public final class DefaultSatelliteState implements SatelliteState {
	
	/** 构造 */
	public DefaultSatelliteState() {
		super();
	}

}
