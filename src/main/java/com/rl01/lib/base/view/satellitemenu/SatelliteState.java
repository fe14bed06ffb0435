package com.rl01.lib.base.view.satellitemenu;

/**
 * 接口
 */
public interface SatelliteState {
	
}
