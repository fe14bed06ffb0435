/*
 * Carries one HTTP call: its URL, action, method flag and response type, the parameter, header and
 * extra maps, and the result that HttpExecutor fills in. The constructor seeds five default
 * headers from AppState and BaseApplication, so BaseApplication.getInstance() must be available
 * when a request is created.
 */
package com.rl01.lib.base.network;

import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.support.LogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest implements Serializable {
	private Map<String, Object> params = new HashMap<String, Object>();
	private Map<String, Object> headers = new HashMap<String, Object>();
	/**
	 * Not read by HttpExecutor, so nothing placed here is sent.
	 */
	private Map<String, Object> extras = new HashMap<String, Object>();

	private int code;
	private String action;
	private Object result;
	private String url;
	/**
	 * Defaults: send as POST, and parse the response as JSON (type 1).
	 */
	private boolean post = true;
	private int responseType = 1;

	public HttpRequest() {
		LogUtils.debug();

		// Header values are captured at construction; a later network or session change is not
		// reflected in this request.
		headers.put("my-x-up-bear-type", AppState.getNetworkType());
		headers.put("My-User-Agent", BaseApplication.getInstance().getPlatform());
		headers.put("User-Agent", BaseApplication.getInstance().getDeviceModel());
		headers.put("clientVersion", BaseApplication.getInstance().getVersionName());
		headers.put("sessionId", BaseApplication.getInstance().getSessionId());
	}

	public int getResponseType() {
		return responseType;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public Map<String, Object> getHeaders() {
		return headers;
	}

	public Map<String, Object> getExtras() {
		return extras;
	}

	public int getCode() {
		return code;
	}

	public String getAction() {
		return action;
	}

	public Object getResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}

	public boolean isPost() {
		return post;
	}
}
