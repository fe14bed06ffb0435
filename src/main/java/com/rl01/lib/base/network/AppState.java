package com.rl01.lib.base.network;

public final class AppState {
	private static boolean debugMode = false;

	private static String userId = "0";

	public static synchronized void setUserId(String userId) {
		AppState.userId = userId;
	}

	public static synchronized void setDebugMode(boolean debugMode) {
		AppState.debugMode = debugMode;
	}

	public static synchronized boolean isDebugMode() {
		return debugMode;
	}

	public static synchronized String getUserId() {
		return userId;
	}
}
