/*
 * Holds process-wide network status in static fields, with every read and write synchronized on
 * the class so all threads see the latest value.
 */
package com.rl01.lib.base.network;

public final class AppState {
	private static boolean networkConnected = false;

	/**
	 * HttpRequest copies this value into a header when a request is constructed.
	 */
	private static String networkType = "0";

	public static synchronized void setNetworkType(String networkType) {
		AppState.networkType = networkType;
	}

	public static synchronized void setNetworkConnected(boolean networkConnected) {
		AppState.networkConnected = networkConnected;
	}

	public static synchronized boolean isNetworkConnected() {
		return networkConnected;
	}

	public static synchronized String getNetworkType() {
		return networkType;
	}
}
