/*
 * Row type of pv_heart_count in FlyshareDb, holding a text time and an int count.
 */
package com.alnedex.piflow.entity.model.upload;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;

/**
 * 小窗心跳计数：每个时间一条
 */
@Table(name = "pv_heart_count")
public class PvHeartCount {

	/**
	 * Left at 0 so save leaves the key to SQLite AUTOINCREMENT.
	 */
	@Id
	private int id;
	private String time;
	private int count;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
