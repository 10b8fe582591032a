/*
 * Row type of third_app_info in FlyshareDb, holding an app name and its int launch total.
 */
package com.alnedex.piflow.entity.model.upload;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;

/**
 * 应用的启动次数
 */
@Table(name = "third_app_info")
public class ThirdAppInfo {

	/**
	 * Kept at 0 before save so SQLite assigns it; it has no accessor.
	 */
	@Id
	private int id;
	/** 应用的名称 */
	private String appName;
	/** 启动次数 */
	private int total;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
