/*
 * Device details for upload; all eight fields are set in the constructor, and with no setters they
 * are only read afterwards.
 */
package com.alnedex.piflow.entity.model.upload;

/**
 * 上传的设备信息
 */
public class DeviceInfo {

	private String clientId;
	private String version;
	private String agent;
	private String imei;
	private String resolution;
	private String sVersion;
	private String mobile;
	private String time;

	/**
	 * Every argument is a String and is taken by position, so swapping two still compiles; keep
	 * the order clientId, version, agent, imei, resolution, sVersion, mobile, time.
	 */
	public DeviceInfo(String clientId, String version, String agent, String imei, String resolution, String sVersion,
			String mobile, String time) {
		this.clientId = clientId;
		this.version = version;
		this.agent = agent;
		this.imei = imei;
		this.resolution = resolution;
		this.sVersion = sVersion;
		this.mobile = mobile;
		this.time = time;
	}

	public String getClientId() {
		return clientId;
	}

	public String getVersion() {
		return version;
	}

	public String getAgent() {
		return agent;
	}

	public String getImei() {
		return imei;
	}

	public String getResolution() {
		return resolution;
	}

	/**
	 * The getter is getsVersion, following the field name sVersion.
	 */
	public String getsVersion() {
		return sVersion;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTime() {
		return time;
	}
}
