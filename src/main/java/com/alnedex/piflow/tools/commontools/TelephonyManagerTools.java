/*
 * Reads device identifiers and system build details, returning empty strings when an identifier is
 * unavailable.
 */
package com.alnedex.piflow.tools.commontools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 手机的标识和系统信息
 */
public class TelephonyManagerTools {

	/**
	 * 手机的IMEI号，取不到时为空串
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		try {
			// Without the phone-state permission this throws SecurityException, which is logged
			// and turned into an empty string.
			deviceId = manager.getDeviceId();
		} catch (SecurityException e) {
			Tools.showLogB("没有读取IMEI的权限");
		}
		return deviceId == null ? "" : deviceId;
	}

	/**
	 * 系统设置（Settings.Secure）中的设备标识，取不到时为空串
	 */
	public static String getDeviceIdSS(Context context) {
		// Null is mapped to an empty string, as in getDeviceId.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	/**
	 * 手机型号
	 */
	public static String getModelName() {
		return Build.MODEL;
	}

	/**
	 * 操作系统版本号
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}
}
