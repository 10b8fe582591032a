/*
 * Models one traffic-usage record for a timestamp. It holds the non-wifi and wifi byte totals as
 * strings, plus a map from app name to that app's traffic. parse turns a JSON object with a "data"
 * array into a list of these records. For each entry it reads notWifi, wifi, time and the appData
 * array, in that order.
 */
package com.alnedex.piflow.entity.model.upload;

import com.alnedex.piflow.tools.commontools.StringTools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**上报每次应用打开时候流量的使用情况*/
public class PvNetFlow {
	/** 非wifi状态下所使用的所有流量的值（单位B） */
	private String notWifi = "0";
	/** Wifi状态下所使用的所有流量的值（单位B） */
	private String wifi = "0";
	/** 时间戳 */
	private String time;
	
	/**该时间戳下打开的应用的所有网络流量情况*/
	private HashMap<String, String> mPvAppNetFlowMap;
	
	/**
	 * 根据json数据解析出具体的流量使用情况的数据
	 * @param jsonStr json数据
	 * @return 解析失败时返回null
	 */
	public static ArrayList<PvNetFlow> parse(String jsonStr){
		ArrayList<PvNetFlow> pvNetFlowList = null;
		// When StringTools.isNotEmpty rejects the input, the method returns null. That is the same
		// result as a JSON failure, so a caller cannot tell the two cases apart from the return
		// value.
		if (!StringTools.isNotEmpty(jsonStr)) {
			return pvNetFlowList;
		}
		try {
			// The list is created before parsing starts. Any JSONException, from a missing key or
			// a wrong type in any entry, throws the list away and returns null, so one bad entry
			// loses every entry.
			pvNetFlowList = new ArrayList<PvNetFlow>();
			JSONObject obj = new JSONObject(jsonStr);
			JSONArray jData = obj.getJSONArray("data");
			int dataLen = jData.length();
			for (int i = 0; i < dataLen; i++) {
				JSONObject flowObj = jData.getJSONObject(i);
				PvNetFlow pvNetFlow = new PvNetFlow();
				pvNetFlow.setmNotWifi(flowObj.getString("notWifi"));
				pvNetFlow.setmWifi(flowObj.getString("wifi"));
				pvNetFlow.setmTime(flowObj.getString("time"));
				JSONArray appDataArray = flowObj.getJSONArray("appData");
				int len = appDataArray.length();
				HashMap<String, String> appNetFlowMap = new HashMap<String, String>();
				// If appName repeats within one entry, the values collapse into a single map key
				// and the later appFlow wins. For example, two items for "a" with flows 10 and 20
				// leave a=20.
				for (int k = 0; k < len; k++) {
					JSONObject appObj = appDataArray.getJSONObject(k);
					appNetFlowMap.put(appObj.getString("appName"),
							appObj.getString("appFlow"));
				}
				pvNetFlow.setmPvAppNetFlowMap(appNetFlowMap);
				pvNetFlowList.add(pvNetFlow);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return pvNetFlowList;
	}

	/**
	 * 非wifi状态下所使用的所有流量的值（单位B）
	 * 
	 * @return
	 */
	public String getmNotWifi() {
		return notWifi;
	}

	/**
	 * 非wifi状态下所使用的所有流量的值（单位B）
	 * 
	 * @param mNotWifi
	 */
	public void setmNotWifi(String mNotWifi) {
		this.notWifi = mNotWifi;
	}

	/**
	 * Wifi状态下所使用的所有流量的值（单位B）
	 * 
	 * @return
	 */
	public String getmWifi() {
		return wifi;
	}

	/**
	 * Wifi状态下所使用的所有流量的值（单位B）
	 * 
	 * @param mWifi
	 */
	public void setmWifi(String mWifi) {
		this.wifi = mWifi;
	}

	/**
	 * 时间戳
	 * 
	 * @return
	 */
	public String getmTime() {
		return time;
	}

	/**
	 * 时间戳
	 * 
	 * @param mTime
	 */
	public void setmTime(String mTime) {
		this.time = mTime;
	}

	/**
	 * 该时间戳下打开的应用的所有网络流量情况
	 * 
	 * @return
	 */
	public HashMap<String, String> getmPvAppNetFlowMap() {
		return mPvAppNetFlowMap;
	}

	/**
	 * 该时间戳下打开的应用的所有网络流量情况
	 * 
	 * @param mPvAppNetFlowMap
	 */
	public void setmPvAppNetFlowMap(HashMap<String, String> mPvAppNetFlowMap) {
		this.mPvAppNetFlowMap = mPvAppNetFlowMap;
	}

}
