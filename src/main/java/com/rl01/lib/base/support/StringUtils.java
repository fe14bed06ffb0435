package com.rl01.lib.base.support;

public final class StringUtils
{

    /**
     * Whitespace-only text counts as blank.
     */
    public static boolean isBlank(String value){
        return (value == null || "".equals(value.trim()));
    }

    public static String trimOrEmpty(String value){
        // Returns the trimmed value, or "" for null or blank input.
        return (value == null || "".equals(value.trim()))? "" : value.trim();
    }

}
