/*
 * Reads values from org.json objects without throwing, returning "", 0 or 0L when a key is missing
 * or cannot be converted, and patches "key":null pairs in raw JSON text.
 */
package com.rl01.lib.base.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class JsonUtils {
    

	/**
	 * 修正错误的JSON
	 */
    public static String fixNullJson(String src) {
        // Replaces "key":null with "key":"" where it follows '{' or ','. Text before the first '{'
        // is dropped; input without a '{' comes back whole. Example: {"a":null} becomes {"a":""}.
        String dst;
        if (StringUtils.isBlank(src)) {
            dst = "";
        } else {
            dst = src.substring(Math.max(0, src.indexOf("{")));
            Pattern p = Pattern.compile("(\\{|,)\"(\\w*)\":null");
            Matcher m = p.matcher(dst);
            while (m.find()) {
                // m keeps scanning the text it was built on, while each match is replaced
                // everywhere in dst. The 4 characters of null are cut and "" is appended, so
                // ,"b":null becomes ,"b":"".
                dst = dst.replace(m.group(), m.group().substring(0,
                        m.group().length() - 4)
                        + "\"\"");
            }
        }
        return dst;
    }

	public static String getJsonString(JSONObject obj, String key) {
		String res = "";
		try {
			res = AppUtils.urlDecode(StringUtils.trimOrEmpty(obj.optString(key)));
		} catch (Exception e) {
			LogUtils.logWarning();
		}

		return res;
	}

	public static int getJsonInt(JSONObject obj, String key) {
		int res = 0;
		try {
			res = obj.optInt(key, 0);
		} catch (Exception e) {
			LogUtils.logWarning();
		}

		return res;
	}

	public static long getJsonLong(JSONObject obj, String key) {
		Long res = (long) 0;
		try {
			// A missing key gives "", and a decimal such as "1.5" fails parseLong; both return 0.
			res = Long.parseLong(obj.optString(key));
		} catch (Exception e) {
			LogUtils.logWarning();
		}

		return res;
	}
     
}
