/*
 * Describes one content channel: its name, type code, icon, request path, category tag, and flags
 * for selection, offline download and widget display. The static parser builds the channel list
 * from a server reply. It also hands the reply's update time and channel count to
 * Tools.setInformain under fixed keys. Parsed channels always start unselected and without offline
 * download.
 */
package com.alnedex.piflow.entity.model;

import android.content.Context;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel{

	private boolean mIsSelected = false;
	private boolean mIsOffLineDownload = false;
	private String mChannelName;
	private int typeCode;
	private String icon;//频道图标
	private String api;//频道接口
	private String categoryValue;//分类标注
	private int mType;//频道类型
	private boolean mIsShowInWidget;//用于标注该频道是否向app widget展示
	/**
	 * String keys for passing a channel's type code and name between components. They are not used
	 * within this class.
	 */
	public static final String TYPE_KEY = "channel_typecode";
	public static final String NAME_KEY = "channel_name";
	
	public static final int TYPE_NEWS = 1; // 新闻
	public static final int TYPE_PHOTOS = 2; // 美图
	
	public Channel() {
		super();
	}

	/**
	 * The boolean and name parameters come in a different order than in the longer constructor, so
	 * check positions when switching between them. Icon, api and category are left null.
	 */
	public Channel(boolean mIsSelected,String mChannelName, boolean mIsOffLineDownload,int typeCode, int type) {
		super();
		this.mIsSelected = mIsSelected;
		this.mChannelName = mChannelName;
		this.mIsOffLineDownload = mIsOffLineDownload;
		this.typeCode = typeCode;
		this.mType = type;
	}
	
	public Channel(boolean mIsSelected,boolean mIsOffLineDownload,String mChannelName,int typeCode,String icon,String api, String categoryValue,int type) {
		super();
		this.mIsSelected=mIsSelected;
		this.mIsOffLineDownload = mIsOffLineDownload;
		this.mChannelName=mChannelName;
		this.typeCode = typeCode;
		this.icon=icon;
		this.api=api;
		this.categoryValue=categoryValue;
		this.mType=type;
	}

	/**
	 * Returns null when the reply has a returnCode key and an empty list for empty input. On a
	 * NumberFormatException or JSONException it only logs, then returns the channels added before
	 * the failure. Stored settings are written before the channel array is read, so a later parse
	 * failure still leaves them updated.
	 */
	public static ArrayList<Channel> parse(String jsonStr,Context context){
		ArrayList<Channel> channelModels = new ArrayList<Channel>();
		if(StringTools.isNotEmpty(jsonStr)){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if(jsonObject.has("returnCode")){
					 return null;
				}
				String updatetime = jsonObject.getString("updateTime");
				int channelNum = jsonObject.getInt("channelNum");
				Tools.setInformain("channelUpdateTime", updatetime, context);
				Tools.setInformain("channelNum", channelNum, context);
				
				JSONArray jsonArray = jsonObject.getJSONArray("data");				
				Channel channelModel = null;

				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					// Every listed key is required, and the first one missing ends the loop
					// through the JSONException handler.
					channelModel  = new Channel(false,false,jsonObj.getString("name"),jsonObj.getInt("typeCode"),jsonObj.getString("icon"),jsonObj.getString("api"),jsonObj.getString("categoryValue"),jsonObj.getInt("type"));
					channelModels.add(channelModel);
				}
				
				return channelModels;
				
			} catch(NumberFormatException e){
            Tools.showLogB("解析频道列表"+"NumberFormatException"+"异常");
			} catch (JSONException e) {
			Tools.showLogB("解析频道列表"+"json"+"异常");
			}
		}
		else{
			Tools.showLogB("频道列表为空");
		}
		return channelModels;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public void setmIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

	public String getmChannelName() {
		return mChannelName;
	}

	public void setmChannelName(String mChannelName) {
		this.mChannelName = mChannelName;
	}

	public boolean ismIsOffLineDownload() {
		return mIsOffLineDownload;
	}

	public void setmIsOffLineDownload(boolean mIsOffLineDownload) {
		this.mIsOffLineDownload = mIsOffLineDownload;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getCategoryValue() {
		return categoryValue;
	}

	public void setCategoryValue(String categoryValue) {
		this.categoryValue = categoryValue;
	}

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}
	
	/**
	 * Never set by the constructors or the parser, so it is false until the setter is called.
	 */
	public boolean ismIsShowInWidget() {
		return mIsShowInWidget;
	}

	public void setmIsShowInWidget(boolean mIsShowInWidget) {
		this.mIsShowInWidget = mIsShowInWidget;
	}

}
