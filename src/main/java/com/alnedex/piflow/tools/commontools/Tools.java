/*
 * Wraps one private SharedPreferences file for string, int and long values, and writes debug logs
 * under fixed tags.
 */
package com.alnedex.piflow.tools.commontools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 应用的缓存（SharedPreferences）和日志
 */
public class Tools {

	private static final String PREFERENCE_NAME = "piflow";
	private static final String TAG = "piflow";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static String getInformain(String key, String defValue, Context context) {
		return getPreferences(context).getString(key, defValue);
	}

	/**
	 * 取整数值，没有时为0
	 */
	public static int getInformain(String key, Context context) {
		// Reading a key stored as another type, such as a String, throws ClassCastException.
		return getPreferences(context).getInt(key, 0);
	}

	public static long getLongInformain(String key, long defValue, Context context) {
		return getPreferences(context).getLong(key, defValue);
	}

	public static void setInformain(String key, String value, Context context) {
		// commit writes to disk before returning, so each setter blocks the calling thread until
		// the value is stored.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void setInformain(String key, int value, Context context) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void setInformain(String key, long value, Context context) {
		getPreferences(context).edit().putLong(key, value).commit();
	}

	public static void showLog(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void showLogA(String msg) {
		// Adds .A to the shared tag so these logs can be filtered apart from those of showLogB.
		Log.d(TAG + ".A", msg);
	}

	public static void showLogB(String msg) {
		Log.d(TAG + ".B", msg);
	}
}
