/*
 * Checks whether any network is connected.
 */
package com.alnedex.piflow.tools.commontools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectUtil {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetWorkUsed(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network, info is null, so false is returned instead of throwing.
		return info != null && info.isConnected();
	}
}
