/*
 * Stand-in for the share SDK's BaiduShareException (share and sign-in service, not rebuilt): an
 * error code with a message; toString() is the text shown to users. Codes: 2 = service not
 * available (the answer of every stand-in request), ERROR_SOCKET_ERROR = page load failed.
 */
package com.baidu.sharesdk;

import android.content.Context;

import com.baidu.sharesdk.R.DrawableUtils;

public class BaiduShareException extends Exception {

	public static final int ERROR_SOCKET_ERROR = 5;
	static final int ERROR_SERVICE_NOT_AVAILABLE = 2;

	private final int errorCode;

	public BaiduShareException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	static BaiduShareException notAvailable(Context context) {
		return new BaiduShareException(ERROR_SERVICE_NOT_AVAILABLE,
				DrawableUtils.getString(context, "Error_Service_Not_Available"));
	}

	@Override
	public String toString() {
		return getMessage() + " (" + errorCode + ")";
	}
}
