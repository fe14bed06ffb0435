/*
 * Null-tolerant string helpers in which null or whitespace-only text counts as blank and maps to
 * ""; other text is trimmed.
 */
package com.rl01.lib.base.support;

public final class StringUtils
{

    public static boolean isBlank(String value){
        return (value == null || "".equals(value.trim()));
    }

    public static String trimOrEmpty(String value){
        return (value == null || "".equals(value.trim()))? "" : value.trim();
    }

    /** 把键文本转为编号文本（去掉首尾空白） */
    public static String toId(String value){
        return trimOrEmpty(value);
    }

}
