/*
 * Gives one shared access point to ThirdAppInfo rows in collection.db, passing reads and saves
 * straight through; update is the only method that changes a value, incrementing the stored total
 * before writing.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.entity.model.upload.ThirdAppInfo;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.List;

public class SoftwareDataDao {

	private static SoftwareDataDao dao = null;
	private FlyshareDb flyshareDb;

	private SoftwareDataDao(Context context) {
		flyshareDb = FlyshareDb.create(context, "collection.db", false, 7, null);
	}

	synchronized public static SoftwareDataDao getInstance(Context context) {
		if (dao == null) {
			dao = new SoftwareDataDao(context);
		}
		return dao;
	}

	/**
	 * Deletes every ThirdAppInfo row inside one transaction. It returns false if the delete
	 * throws, and the finally block ends the transaction on both paths.
	 */
	public synchronized boolean deleteAll() {
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(ThirdAppInfo.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}

	public List<ThirdAppInfo> findAll() {
		return flyshareDb.findAll(ThirdAppInfo.class);
	}

	public void save(ThirdAppInfo thirdAppInfo) {
		flyshareDb.save(thirdAppInfo);
	}

	public List<ThirdAppInfo> findByWhere(String strWhere) {
		List<ThirdAppInfo> list = flyshareDb.findAllByWhere(ThirdAppInfo.class, strWhere);
		return list;
	}

	public void update(ThirdAppInfo thirdAppInfo, String strWhere) {
		// Changes the caller's object: a total of 4 is stored as 5, and strWhere chooses the rows
		// that are written.
		int totalNum = thirdAppInfo.getTotal();
		Tools.showLog("pf", "获取的应用启动次数：" +totalNum);
		totalNum = totalNum + 1;
		thirdAppInfo.setTotal(totalNum);
		flyshareDb.update(thirdAppInfo, strWhere);
	}

}
