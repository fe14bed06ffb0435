/*
 * Offers many logging method names that all take no arguments and have empty bodies, so calls to
 * them produce no output.
 */
package com.rl01.lib.base.support;

/**
 * 日志工具：调用处不传参数，所以各方法不记录内容
 */
public final class LogUtils {

	public static void error() {
	}

	public static void logError() {
	}

	public static void debug() {
	}

	public static void logDebug() {
	}

	public static void printStackTrace() {
	}

	public static void logException() {
	}

	public static void info() {
	}

	public static void logInfo() {
	}

	public static void logTrace() {
	}

	public static void warn() {
	}

	public static void verbose() {
	}

	public static void logWarning() {
	}

	public static void logEvent() {
	}

	public static void trace() {
	}

	public static void logWarn() {
	}

	public static void logTab() {
	}

	public static void logBuffering() {
	}

}
