package com.alnedex.piflow.entity.dbmodel;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;

/**
 * 每个应用使用的流量（AppFlowR表）
 */
@Table(name = "AppFlowR")
public class AppFlowR {

	@Id
	private int id;
	/** 应用的名称 */
	private String appName;
	/** 该应用所使用的流量（单位B） */
	private String appFlow;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppFlow() {
		return appFlow;
	}

	public void setAppFlow(String appFlow) {
		this.appFlow = appFlow;
	}
}
