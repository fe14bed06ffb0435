/*
 * Hooks that RequestTask calls around one request: onStart before it is sent, validate on the
 * background thread after execution, then onSuccess or onFailure.
 */
package com.rl01.lib.base.network;

public interface RequestCallback {
	void onStart(HttpRequest request);

	void onSuccess(HttpRequest request);

	void onFailure(HttpRequest request);

	boolean validate(HttpRequest request);
}
