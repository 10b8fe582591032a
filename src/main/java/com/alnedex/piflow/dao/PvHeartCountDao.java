/*
 * Keeps one PvHeartCount row per time value in collection.db. insert adds a row only when none
 * matches its time, and getPvHeartCount reads the first match. update rewrites a stored row, and
 * clear deletes them all inside a transaction.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.entity.model.upload.PvHeartCount;

import java.util.ArrayList;
import java.util.List;

public class PvHeartCountDao {
	private FlyshareDb flyshareDb;
	private static PvHeartCountDao pvHeartCountDao = null;

	private PvHeartCountDao(Context context) {
		flyshareDb = FlyshareDb.create(context, "collection.db", false, 7, null);
	}
	
	public static PvHeartCountDao getInstance(Context context) {
		if (pvHeartCountDao == null) {
			pvHeartCountDao = new PvHeartCountDao(context);
		}
		return pvHeartCountDao;
	}
	
	/**
	 * Works as insert-if-absent: an existing row with the same time is left untouched, so changing
	 * its counts needs update instead.
	 */
	public void insert(PvHeartCount pvHeartCount) {
		// single quotes are doubled so the value stays inside the SQL literal
		String whereClause = "time like " + "'" + String.valueOf(pvHeartCount.getTime()).replace("'", "''") + "'";
		List<PvHeartCount> list = flyshareDb.findAllByWhere(PvHeartCount.class, whereClause);
		if (list == null || list.size() == 0){
			flyshareDb.save(pvHeartCount);
		}
	}
	
	public void update(PvHeartCount pvHeartCount) {
		if (pvHeartCount != null){
			flyshareDb.update(pvHeartCount);
		}
	}
	
	/**
	 * A null time becomes the text "null" through String.valueOf. Returns null when no row
	 * matches.
	 */
	public PvHeartCount getPvHeartCount(String time){
		String whereClause = "time like " + "'" + String.valueOf(time).replace("'", "''") + "'";
		List<PvHeartCount> list = flyshareDb.findAllByWhere(PvHeartCount.class, whereClause);
		if (list != null && list.size() > 0){
			return list.get(0);
		}
		return null;
	}
	
	public ArrayList<PvHeartCount> getPvHearstCountList(){
		// 0=0 is always true, so every stored row is returned.
		return (ArrayList<PvHeartCount>) flyshareDb.findAllByWhere(PvHeartCount.class, "0=0");
	}
	
	public boolean clear() {
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(PvHeartCount.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}

		return true;
	}

}
