/*
 * Persists PvOperation records in collection.db through a synchronized lazy singleton. Records are
 * written singly or in batches inside transactions, read back all at once with findAll and deleted
 * all at once with delAllPvOperation.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.entity.model.upload.PvOperation;

import java.util.ArrayList;
import java.util.List;

public class PvOperationDao {

	private FlyshareDb flyshareDb;
	private static PvOperationDao mPvOperationDao = null;
	
	private PvOperationDao(Context context) {
		flyshareDb = FlyshareDb.create(context, "collection.db", false, 7, null);
	}

	public static synchronized PvOperationDao getInstance(Context context) {
		if (mPvOperationDao == null) {
			mPvOperationDao = new PvOperationDao(context);
		}
		return mPvOperationDao;
	}
	
	public boolean delAllPvOperation() {
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(PvOperation.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}
	
	/**
	 * A null or empty list counts as success. All saves share one transaction; if any save throws,
	 * the loop stops at that item, false is returned and setTransactionSuccessful is skipped.
	 */
	public boolean insertPvOperationList(ArrayList<PvOperation> pvOperationList) {
		if(pvOperationList == null ||pvOperationList.size() <= 0){
			return true;
		}
		flyshareDb.beginTransaction();
		try {
			for(int i = 0; i < pvOperationList.size(); i++){
				flyshareDb.save(pvOperationList.get(i));
			}
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}
	
	/**
	 * A null record counts as success with nothing written.
	 */
	public boolean insertPvOperation(PvOperation pvOperation) {
		if(pvOperation == null){
			return true;
		}
		flyshareDb.beginTransaction();
		try {
			flyshareDb.save(pvOperation);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}
	
	public List<PvOperation> findAll(){
		return flyshareDb.findAll(PvOperation.class);
	}
	
}
