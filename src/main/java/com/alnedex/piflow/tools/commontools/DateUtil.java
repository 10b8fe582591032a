/*
 * Formats the current moment as text in the default time zone.
 */
package com.alnedex.piflow.tools.commontools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * 当前时间，格式yyyy-MM-dd HH:mm:ss
	 */
	public static String formatCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
