/*
 * String helpers for emptiness checks, URL assembly and encoding, HTML stripping and a relative
 * time label for comments.
 */
package com.alnedex.piflow.tools.commontools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具
 */
public class StringTools {

	/**
	 * null、空串或只有空白时为空
	 */
	public static boolean isEmpty(String str) {
		// trim drops leading and trailing characters up to the space, so tabs, newlines and spaces
		// alone count as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 拼接url的各段，null时返回空串
	 */
	public static String getUrlString(String[] strs) {
		StringBuilder url = new StringBuilder();
		if (strs != null) {
			for (String str : strs) {
				url.append(str);
			}
		}
		return url.toString();
	}

	/**
	 * 评论、回复旁显示的时间：一分钟内为“刚刚”，一小时内为“N分钟前”，一天内为“N小时前”，更早为日期。
	 * createTime的格式为yyyy-MM-dd HH:mm:ss，无法解析时原样返回
	 */
	public static String commentTime(String createTime) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime);
		} catch (ParseException e) {
			return createTime;
		}
		// Integer division floors the minutes: 59 seconds gives 0 and "刚刚", and 125 minutes gives
		// 2 hours. A future time gives a negative count and so also "刚刚".
		long minutes = (System.currentTimeMillis() - date.getTime()) / (60 * 1000);
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return (minutes / 60) + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * 将url中的非ASCII字符和空格按UTF-8转码，其余字符不变
	 */
	public static String encodeUrl(String url) {
		StringBuilder result = new StringBuilder();
		// Steps by code point so a surrogate pair is encoded as one character, not as two halves.
		for (int i = 0; i < url.length(); i = url.offsetByCodePoints(i, 1)) {
			int c = url.codePointAt(i);
			if (c < 128 && c != ' ') {
				result.append((char) c);
			} else {
				try {
					// URLEncoder writes a space as +, which is replaced with %20, so a space
					// becomes %20 and é becomes %C3%A9.
					result.append(URLEncoder.encode(new String(Character.toChars(c)), "UTF-8").replace("+", "%20"));
				} catch (UnsupportedEncodingException e) {
					result.appendCodePoint(c);
				}
			}
		}
		return result.toString();
	}

	/**
	 * 去掉段落中的html标签和&amp;nbsp;
	 */
	public static String removeHtmlFlow(String html) {
		// The pattern removes text from each < to the next >, so a lone < with no closing > stays.
		return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
	}

	public static String[] splitStringComma(String str) {
		return str.split(",");
	}
}
