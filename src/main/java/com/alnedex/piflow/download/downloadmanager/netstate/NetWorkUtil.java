/*
 * Only nests the netType enum, which lists two connection kinds.
 */
package com.alnedex.piflow.download.downloadmanager.netstate;

public class NetWorkUtil {

	/**
	 * 连接的网络类型
	 */
	public enum netType {
		wifi, mobile
	}
}
