/*
 * Plain holder for client settings: heartbeat period, re-fetch interval and time mark (all kept as
 * strings), news page size, and a map from integer ids to category names.
 */
package com.alnedex.piflow.entity.model;

import java.util.HashMap;

public class Configuration {

    private String mHeartTime;//心跳周期
    private String updatatime;// 重复拉取时间间隔
    private String sdate;// 时间标记
    private int mInfoPageSize;//新闻分页大小
    
    /**
     * Not set by either constructor, so it stays null until setAppCategorys is called.
     */
    private HashMap<Integer, String> appCategorys;
    
	public Configuration() {
		super();
	}
	
	/**
	 * Values are stored as given, with no parsing or range checks.
	 */
	public Configuration(String mHeartTime, String updatatime, String sdate, int mInfoPageSize) {
		super();
		this.mHeartTime = mHeartTime;
		this.updatatime = updatatime;
		this.sdate = sdate;
		this.mInfoPageSize = mInfoPageSize;
	}

	public String getmHeartTime() {
		return mHeartTime;
	}

	public void setmHeartTime(String mHeartTime) {
		this.mHeartTime = mHeartTime;
	}

	public String getUpdatatime() {
		return updatatime;
	}


	public void setUpdatatime(String updatatime) {
		this.updatatime = updatatime;
	}


	public String getSdate() {
		return sdate;
	}


	public void setSdate(String sdate) {
		this.sdate = sdate;
	}


	public int getmInfoPageSize() {
		return mInfoPageSize;
	}

	public void setmInfoPageSize(int mInfoPageSize) {
		this.mInfoPageSize = mInfoPageSize;
	}

	public HashMap<Integer, String> getAppCategorys() {
		return appCategorys;
	}

	public void setAppCategorys(HashMap<Integer, String> appCategorys) {
		this.appCategorys = appCategorys;
	}
	
}
