/*
 * Stores, queries and clears PvBasicStateData rows in collection.db through one FlyshareDb handle
 * owned by a synchronized lazy singleton. The handle is opened with the same arguments as the
 * other upload DAOs.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.entity.model.upload.PvBasicStateData;

import java.util.List;

public class PvBasicStateDataDao {
	
	private FlyshareDb flyshareDb;
	private static PvBasicStateDataDao mPvBasicStateDataDao = null;
	
	private PvBasicStateDataDao(Context context) {
		flyshareDb = FlyshareDb.create(context, "collection.db", false, 7, null);
	}

	public static synchronized PvBasicStateDataDao getInstance(Context context) {
		if (mPvBasicStateDataDao == null) {
			mPvBasicStateDataDao = new PvBasicStateDataDao(context);
		}
		return mPvBasicStateDataDao;
	}
	
	/**
	 * Deletes every row inside a transaction. Returns false if the delete throws; endTransaction
	 * runs in either case.
	 */
	public boolean delAllPvBasicStateData() {
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(PvBasicStateData.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}
	
	public List<PvBasicStateData> findByCondition(String strWhere){
		return flyshareDb.findAllByWhere(PvBasicStateData.class, strWhere);
	}
	
	public void save(PvBasicStateData basicStateData) {
		flyshareDb.save(basicStateData);
	}
}
