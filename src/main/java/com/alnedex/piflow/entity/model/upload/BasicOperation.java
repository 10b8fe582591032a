/*
 * Records one basic operation as a text type code, a time and a pair of coordinates.
 */
package com.alnedex.piflow.entity.model.upload;

/**
 * 基本功能操作：type为1定位、2 gps、3静音
 */
public class BasicOperation {

	private String type;
	private String time;
	/**
	 * The doubles start at 0.0, so an operation with no location set reports 0,0.
	 */
	private double longitude;
	private double latitude;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
