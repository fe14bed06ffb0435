/*
 * Performs one HttpRequest synchronously on the calling thread and writes the response body back
 * into it. Each call builds a new Apache HttpClient, adds the action or a placeholder to the URL,
 * and sends the parameters either as a POST form body or as a GET query string. It then copies the
 * headers, executes the request and passes the response to AppUtils.syncServerTime. On status 200
 * it stores the body as a JSONObject or a String. Any exception is logged and swallowed, leaving
 * the result untouched, and the connection manager is always shut down.
 */
package com.rl01.lib.base.network;

import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpExecutor {
	/**
	 * 60000 ms, used as both the connect timeout and the socket read timeout.
	 */
	private static int timeoutMillis = 60 * 1000;

	public static void execute(HttpRequest request) {
		int timeoutMillisValue = timeoutMillis;
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		SocketFactory socketFactory = PlainSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("http", socketFactory, 80));
		socketFactory = SSLSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("https", socketFactory, 443));

		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillisValue);
		HttpConnectionParams.setSoTimeout(params, timeoutMillisValue);

		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		HttpClient httpClient = new DefaultHttpClient(cm, params);
		((DefaultHttpClient) httpClient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, false));

		try {
			String url = request.getUrl();
			if (!StringUtils.isBlank(request.getAction())) {
				url += "?action=" + request.getAction();
			} else {
				url += "?1=1";
			}
			HttpUriRequest requestData = null;
			StringBuffer sb = new StringBuffer(url);
			if (request.isPost()) {
				requestData = new HttpPost(url);
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				Set set = request.getParams().keySet();
				Iterator iterator = set.iterator();
				String k = "";
				while (iterator.hasNext()) {
					k = (String) iterator.next();
					LogUtils.verbose();
					sb.append("&").append(k).append("=").append(request.getParams().get(k));
					// Values are stringified with + "", so a null value is sent as "null";
					// UrlEncodedFormEntity encodes the pairs into the body, not the URL.
					nvps.add(new BasicNameValuePair(k, request.getParams().get(k) + ""));
				}
				((HttpPost) requestData).setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
				LogUtils.info();
			} else {
				if (request.getParams().size() > 0) {
					Set set = request.getParams().keySet();
					Iterator iterator = set.iterator();
					String k = "";
					String params_t = "";
					while (iterator.hasNext()) {
						k = (String) iterator.next();
						LogUtils.verbose();
						sb.append("&").append(k).append("=").append(request.getParams().get(k));
						// Only the values are URL-encoded. For example, {page: 2} appends
						// "&page=2"; HashMap iteration makes the order of parameters unspecified.
						params_t += "&" + k + "=" + URLEncoder.encode(request.getParams().get(k) + "", HTTP.UTF_8);
					}
					url += params_t;
				}
				requestData = new HttpGet(url);
				LogUtils.info();
			}
			LogUtils.trace();

			Set set = request.getHeaders().keySet();
			Iterator iterator = set.iterator();
			String k = "";
			while (iterator.hasNext()) {
				k = (String) iterator.next();
				LogUtils.verbose();
				// setHeader replaces any earlier header with the same name, including defaults set
				// by the client.
				requestData.setHeader(k, request.getHeaders().get(k) + "");
			}

			HttpResponse response = httpClient.execute(requestData);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			LogUtils.trace();

			// Called for every status code, before the 200 check.
			AppUtils.syncServerTime(response, url);

			// Any other status leaves request.result as it was.
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					// Type 1 means JSON: the text goes through JsonUtils.fixNullJson before
					// parsing, and a parse error lands in the catch below with no result set.
					if (request.getResponseType() == 1) {
						String result = EntityUtils.toString(entity);
						LogUtils.info();
						request.setResult(new JSONObject(JsonUtils.fixNullJson(result)));
					} else {
						request.setResult(EntityUtils.toString(entity));
					}
				}
			}
		} catch (Exception ex) {
			LogUtils.error();
		} finally {
			// The client is built per call, so shutting its manager down releases that call's
			// connections.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
