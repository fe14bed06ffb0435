/*
 * Static regex checks on form input. Each check compiles its pattern on every call and stores the
 * Pattern and Matcher in shared static fields, overwriting those of the previous call. matches()
 * requires the whole input to fit. The length check uses no regex.
 */
package com.rl01.lib.base.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用表达式验证类封装；
 */
public final class Validator
{
	static Pattern compiledPattern = null;
	static Matcher matcher = null;
	static String digitsPattern = "^[0-9]{1,20}$"; // 数字，长度限制20位
	static String usernamePattern = "^[a-zA-Z]{1}([a-zA-Z0-9]|[._]){4,19}$"; // 用户名
	static String alnum6to12Pattern = "^[a-zA-Z0-9]{6,12}$"; // 字母或数字
	static String plusSignedPattern = "^[+]{0,1}(http://www.blog.example/writer/admin/file://d)%7b1,3/}[ ]?([-]?((http://www.blog.example/writer/admin/file://d/)|[ ]){1,12})+$"; // 电话号码
	/**
	 * An optional "+86" or "86", an optional 0, then 1, one of 3, 4, 5 or 8, and nine more digits.
	 * Both "+8613812345678" and "13812345678" match.
	 */
	static String mobilePattern = "^(\\+?(86))?0?1[3458]\\d{9}$"; // 手机号码
	static String alnum3to6Pattern = "^[a-zA-Z0-9]{3,6}$"; // 字母或数字
	static String decimalPattern = "^[0-9.]{1,20}$"; // 小数，长度限制20位
	static String digitsOnlyPattern = "^\\d+$"; // 便捷验证数字（正则表达式）
	/**
	 * At least one non-zero digit is required, so "0" and "000" fail while "007" passes.
	 */
	static String positiveIntPattern = "^[0-9]*[1-9][0-9]*$"; // 正整数验证
	// （正则表达式）
	static String lettersOnlyPattern = "^[A-Za-z]+$"; // 便捷验证字母（正则表达式）
	static String word6to12Pattern = "^\\w{6,12}$"; // 字符
	static String emailPattern = "^[\\w-]+(\\.[\\w-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"; // 电子邮件
	static String urlPattern = "^[a-zA-z]+://(http://www.blog.example/writer/admin/file://w+(-//w+)*)(//.(//w+(-//w+)*))*(//?\\S*)?$"; // 链接地址
	static String datePattern = "[0-9]{4}\\-[0-9]{1,2}\\-[0-9]{1,2}"; // 日期
	static String strictDatePattern = "^((((19|20)(([02468][048])|([13579][26]))\\-02\\-29))|((20[0-9][0-9])|(19[0-9][0-9]))\\-((((0[1-9])|(1[0-2]))\\-((0[1-9])|(1\\d)|(2[0-8])))|((((0[13578])|(1[02]))\\-31)|(((01,3-9])|(1[0-2]))\\-(29|30)))))$"; // 日期（严格）
	static String dateTimePattern = "^(http://www.blog.example/writer/admin/file://d%7b4%7d)//-(//d%7B2%7D)//-(//d%7B2}) (http://www.blog.example/writer/admin/file://d%7b2%7d):(//d%7B2%7D):(//d%7B2%7D)$";// 日期（时间）
	static String chinesePattern = "^([\u4e00-\u9fa5]*)"; // 中文验证
	static String word2to12Pattern = "^\\w{2,12}$"; // 字符(长度2-12)
	static String passwordPattern = "^[a-zA-Z0-9]{6,12}$"; // 密码
	static String singleWordPattern = "^\\w$";
	static String alnumChinese1to12Pattern = "^([a-zA-Z0-9]|[\\u4e00-\\u9fa5]){1,12}$";

	/**
	 * 验证邮箱
	 */
	public static boolean matchesEmail(String value)
	{
		compiledPattern = Pattern.compile(emailPattern);
		matcher = compiledPattern.matcher(value);

		return matcher.matches();
	}

	/**
	 * 验证密码长度（6-20位）
	 * 
	 * @return true代表验证通过，false代表验证不通过
	 */
	public static boolean isLengthValid(String password)
	{
		// Accepts 6 to 20 characters inclusive: "abcdef" passes, while 21 characters or null fail.
		if (password == null || password.length() < 6 || password.length() > 20)
		{
			return false;
		}
		return true;
	}

	/**
	 * 验证手机号
	 */
	public static boolean isMobileNumber(String target)
	{
		compiledPattern = Pattern.compile(mobilePattern);
		matcher = compiledPattern.matcher(target);

		return matcher.matches();
	}
}
