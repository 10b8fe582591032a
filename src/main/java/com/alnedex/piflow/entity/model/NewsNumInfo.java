/*
 * Parses a server response into NewsNumInfo entries, one per typeCode, each with a title, id,
 * original URL, release time, source and two thumbnail URLs. The static parse saves the response's
 * updateTime first and then fills a map keyed by typeCode.
 */
package com.alnedex.piflow.entity.model;

import android.content.Context;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsNumInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int typeCode;
	private String thumbUrl;
	private String thumbUrlO;
	private String title;
	private String source;
	private String time;
	private String orignalUrl;
	private int id;
	public NewsNumInfo() {

	}

	/**
	 * Sets only typeCode; every other field stays null or 0.
	 */
	public NewsNumInfo(int type) {

		this.typeCode = type;
	}
	/**
	 * Returns null for input StringTools.isNotEmpty rejects and when a top-level "returnCode"
	 * exists; otherwise it returns a map from typeCode to entry. When two elements share a
	 * typeCode the later one replaces the earlier, so the map can hold fewer entries than the
	 * array. JSONException is not caught here, so a missing key in any element makes the caller
	 * get the exception and no map.
	 */
	public static HashMap<Integer, NewsNumInfo> parse(String json,
			Context mContext) throws JSONException {
		Tools.showLogB("主界面解析的json数据：" + json);

		HashMap<Integer, NewsNumInfo> mHashMap = null;
		if (StringTools.isNotEmpty(json)) {
			JSONObject jsonObj = new JSONObject(json);
			
			JSONObject mJsonObject;
			JSONArray mJsonArray;
			NewsNumInfo mNewsNumInfo = null;

			mHashMap = new HashMap<Integer, NewsNumInfo>(10);
			if (jsonObj.has("returnCode")) {
				return null;
			} else {
				// updateTime is passed to Tools.setInformain under "getNewsNumInfoUpdateTime"
				// before the array is read, so it is saved even when a later element throws.
				String updateTime = jsonObj.getString("updateTime");
				Tools.setInformain("getNewsNumInfoUpdateTime", updateTime,
						mContext);
				mJsonArray = jsonObj.getJSONArray("data");
				for (int i = 0; i < mJsonArray.length(); i++) {
					mNewsNumInfo = new NewsNumInfo();
					mJsonObject = mJsonArray.getJSONObject(i);
					mNewsNumInfo.setTypeCode(mJsonObject.getInt("typeCode"));
					// JSON keys map to other field names: cutImgUrl to thumbUrl, cutImgUrlO to
					// thumbUrlO, infoId to id, and releaseTime to time.
					mNewsNumInfo.setThumbUrl(mJsonObject.getString("cutImgUrl"));
					mNewsNumInfo.setTitle(mJsonObject.getString("title"));
					mNewsNumInfo.setId(mJsonObject.getInt("infoId"));
					mNewsNumInfo.setOrignalUrl(mJsonObject
							.getString("originalUrl"));
					mNewsNumInfo.setTime(mJsonObject.getString("releaseTime"));

					mNewsNumInfo.setSource(mJsonObject.getString("source"));
					mNewsNumInfo.setThumbUrlO(mJsonObject
							.getString("cutImgUrlO"));
					mHashMap.put(mNewsNumInfo.getTypeCode(), mNewsNumInfo);
				}
			}
		}
		return mHashMap;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getThumbUrlO() {
		return thumbUrlO;
	}

	public void setThumbUrlO(String thumbUrlO) {
		this.thumbUrlO = thumbUrlO;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getOrignalUrl() {
		return orignalUrl;
	}

	public void setOrignalUrl(String orignalUrl) {
		this.orignalUrl = orignalUrl;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
