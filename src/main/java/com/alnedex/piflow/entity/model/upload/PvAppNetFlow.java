package com.alnedex.piflow.entity.model.upload;

/**上报每个应用的流量使用情况*/
public class PvAppNetFlow {
	/**应用的名称*/
	private String appName;
	/**该应用所使用的流量（单位B）*/
	private String appFlow;
	/**
	 * 应用的名称
	 * @return 
	 */
	public String getmAppName() {
		return appName;
	}
	/**
	 * 应用的名称
	 * @param mAppName
	 */
	public void setmAppName(String mAppName) {
		this.appName = mAppName;
	}
	/**
	 * 该应用所使用的流量（单位B）
	 * @return 
	 */
	public String getmAppFlow() {
		// The flow is kept as text, so callers must parse it before doing any arithmetic.
		return appFlow;
	}
	/**
	 * 该应用所使用的流量（单位B）
	 * @param mAppFlow
	 */
	public void setmAppFlow(String mAppFlow) {
		this.appFlow = mAppFlow;
	}
}
