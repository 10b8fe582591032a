/*
 * Stores per-app flow values, keyed by app name, in two parallel tables of collection.db, AppFlow
 * and AppFlowR. Each operation comes as a pair, one method per table. Values are kept as strings:
 * the read methods turn a table into a name-to-value map, optionally dividing each value, and the
 * write methods take such a map back. The insert methods always add rows, while the update methods
 * rewrite the row for a name or add one when it is missing.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.entity.dbmodel.AppFlow;
import com.alnedex.piflow.entity.dbmodel.AppFlowR;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PvNetFlowDao {

	public static final int TYPE_NOT_WIFI = 1;
	public static final int TYPE_WIFI = 2;
	public static final int TYPE_APP = 3;
	
	private FlyshareDb flyshareDb;
	private static PvNetFlowDao mPvNetFlowDao = null;

	private PvNetFlowDao(Context context) {
		flyshareDb = FlyshareDb.create(context, "collection.db", false, 7, null);
	}

	public static synchronized PvNetFlowDao getInstance(Context context) {
		if (mPvNetFlowDao == null) {
			mPvNetFlowDao = new PvNetFlowDao(context);
		}
		return mPvNetFlowDao;
	}
	
	/**
	 * For num greater than 1, each value is parsed as a long and integer-divided, e.g. "1000" with
	 * num 3 gives "333". A num of 1 or less returns the stored strings unchanged. A stored value
	 * that is not a whole number makes parseLong throw NumberFormatException. Rows sharing a name
	 * keep only the last value read.
	 */
	public HashMap<String, String> getPvNetFlowMap(int num) {
		HashMap<String, String> pvAppNetFlowMap = new HashMap<String, String>(); 
		List<AppFlow> appFlows = flyshareDb.findAll(AppFlow.class);
		String appFlow;
		for(AppFlow a : appFlows){
			appFlow = a.getAppFlow();
			if(num > 1){
				appFlow = String.valueOf(Long.parseLong(appFlow) / num) ;
			}
			pvAppNetFlowMap.put(a.getAppName(), appFlow);
		}
		return pvAppNetFlowMap;
	}
	
	/**
	 * Same as getPvNetFlowMap but reads the AppFlowR table.
	 */
	public HashMap<String, String> getPvNetFlowMapR(int num) {
		HashMap<String, String> pvAppNetFlowMap = new HashMap<String, String>(); 
		List<AppFlowR> appFlows = flyshareDb.findAll(AppFlowR.class);
		String appFlow;
		for(AppFlowR a : appFlows){
			appFlow = a.getAppFlow();
			if(num > 1){
				appFlow = String.valueOf(Long.parseLong(appFlow) / num) ;
			}
			pvAppNetFlowMap.put(a.getAppName(), appFlow);
		}
		return pvAppNetFlowMap;
	}
	
	/**
	 * Clears only the AppFlow table; delAllPvNetFlowR clears AppFlowR. Returns false if the delete
	 * throws.
	 */
	public boolean delAllPvNetFlow() {
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(AppFlow.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}
	
	public boolean delAllPvNetFlowR() {
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(AppFlowR.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}
	
	/**
	 * Saves one new row per entry without checking for an existing row of that name, so calling it
	 * twice for the same name leaves two rows. A null or empty map writes nothing.
	 */
	public void insertPvNetFlow(HashMap<String, String> pvAppNetFlowMap){
		if(pvAppNetFlowMap == null || pvAppNetFlowMap.size() <= 0){
			return;
		}
		Set<Map.Entry<String, String>> set = pvAppNetFlowMap.entrySet();
		AppFlow appFlow;
		for(Map.Entry<String, String> entry: set){
			appFlow = new AppFlow();
			appFlow.setAppName(entry.getKey());
			appFlow.setAppFlow(entry.getValue());
			flyshareDb.save(appFlow);
		}	
	}
	
	public void insertPvNetFlowR(HashMap<String, String> pvAppNetFlowMap){
		if(pvAppNetFlowMap == null || pvAppNetFlowMap.size() <= 0){
			return;
		}
		Set<Map.Entry<String, String>> set = pvAppNetFlowMap.entrySet();
		AppFlowR appFlow;
		for(Map.Entry<String, String> entry: set){
			appFlow = new AppFlowR();
			appFlow.setAppName(entry.getKey());
			appFlow.setAppFlow(entry.getValue());
			flyshareDb.save(appFlow);
		}	
	}
	
	/**
	 * Upserts each entry: when rows with that app name exist they are rewritten through the same
	 * where clause, otherwise a new row is saved.
	 */
	public void updateNetFlow(HashMap<String, String> pvAppNetFlowMap){
		if(pvAppNetFlowMap == null || pvAppNetFlowMap.size() <= 0){
			return;
		}
		Set<Map.Entry<String, String>> set = pvAppNetFlowMap.entrySet();
		AppFlow appFlow;
		List<AppFlow> list = null;
		for(Map.Entry<String, String> entry: set){
			appFlow = new AppFlow();
			appFlow.setAppName(entry.getKey());
			appFlow.setAppFlow(entry.getValue());
			// single quotes are doubled so app names like "Tom's" stay inside the SQL literal
			String whereClause = "appName = " + "'" + String.valueOf(appFlow.getAppName()).replace("'", "''") + "'";
			list = flyshareDb.findAllByWhere(AppFlow.class, whereClause);
			if (list != null && list.size() > 0){
				flyshareDb.update(appFlow, whereClause);
			}else{
				flyshareDb.save(appFlow);
			}
		}	
	}
	
	/**
	 * Same upsert as updateNetFlow, applied to the AppFlowR table.
	 */
	public void updateNetFlowR(HashMap<String, String> pvAppNetFlowMapR){
		if(pvAppNetFlowMapR == null || pvAppNetFlowMapR.size() <= 0){
			return;
		}
		Set<Map.Entry<String, String>> set = pvAppNetFlowMapR.entrySet();
		AppFlowR appFlow;
		List<AppFlowR> list = null;
		for(Map.Entry<String, String> entry: set){
			appFlow = new AppFlowR();
			appFlow.setAppName(entry.getKey());
			appFlow.setAppFlow(entry.getValue());
			String whereClause = "appName = " + "'" + String.valueOf(appFlow.getAppName()).replace("'", "''") + "'";
			list = flyshareDb.findAllByWhere(AppFlowR.class, whereClause);
			if (list != null && list.size() > 0){
				flyshareDb.update(appFlow, whereClause);
			}else{
				flyshareDb.save(appFlow);
			}
		}	
	}
}
