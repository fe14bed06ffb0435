/*
 * Turns text into UTF-8 bytes and passes them to Base64Encoder, so the result does not depend on
 * the device charset.
 */
package com.rl01.lib.base.support;

import java.nio.charset.StandardCharsets;

/**
 * 加密工具
 */
public final class CryptoUtils {

	/** UTF-8 字节的 Base64 编码 */
	public static String encode(String text) {
		return Base64Encoder.encodeBase64(text.getBytes(StandardCharsets.UTF_8));
	}

}
