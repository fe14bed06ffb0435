/*
 * Stand-in for the share SDK's ShareListener (share and sign-in service, not rebuilt): the
 * callbacks of an authorisation, share or user-info request. The stand-in service answers
 * every request through onError.
 */
package com.baidu.sharesdk;

import android.os.Bundle;

public interface ShareListener {

	void onAuthComplete(Bundle values);

	void onApiComplete(String response);

	void onError(BaiduShareException e);
}
