/*
 * Builds request URLs for a server's ".action" endpoints and parses the JSON those endpoints
 * return, saving parsed values through Tools.setInformain. Most URL builders take a path prefix
 * from urlActionMap, add the fixed versionNum "1.0.1", the static clientId and often an updateTime
 * from getUpdateTime, and pass the pieces in order to StringTools.getUrlString. The parsers hand
 * back the server's string as is when a reply carries "returnCode"; otherwise they read fields and
 * report "returnOk", "returnJsonStrIsEmpty" or "returnError". clientId is shared mutable state:
 * getClientId and getMobileByClientId overwrite it, and later URLs that include clientId carry the
 * new value. getConfig can blank entries in the shared action map, which changes the prefix of
 * every later URL built for those actions.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.TelephonyManagerTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseDownloadJson {
	/**
	 * Refers to the same map object as URLs.urlActionMap, so entries that getConfig blanks through
	 * URLs.urlActionMap are seen here too. A missing key gives null, and string concatenation
	 * turns that into a prefix of "null.action".
	 */
	private static HashMap<String, String> urlActionMap = URLs.urlActionMap;
	/**
	 * Fallback id, used until a server reply assigns one; getConfigUrl and getNewsInfoUrl put it
	 * back whenever the field is empty.
	 */
	public static String clientId = "100000";

	/**
	 * Parses the reply to the getClientIdUrl request. It reads both clientInfo.smsnumber and
	 * clientInfo.clientId before storing anything, so a reply missing either field stores nothing,
	 * leaves the static clientId unchanged and yields "returnError".
	 */
	public static String getClientId(String jsonStr, Context context) {
		// 解析获取clientId
		try {
			if (StringTools.isNotEmpty(jsonStr)) {
				JSONObject jsonObject = new JSONObject(jsonStr);

				// When a status code is present, the caller gets the server's own code instead of
				// "returnOk", and no client info is read.
				if (jsonObject.has("returnCode")) {
					return jsonObject.getString("returnCode");
				}

				JSONObject cidJson = jsonObject.getJSONObject("clientInfo");
				String smsnumber = cidJson.getString("smsnumber");
				String cid = cidJson.getString("clientId");

				Tools.setInformain("smsnumber", smsnumber, context);
				Tools.setInformain("clientId", cid, context);
				// Assigned after both values are persisted, so the URLs built afterwards and the
				// stored preference agree.
				clientId = cid;

				return "returnOk";
			}else {
				return "returnJsonStrIsEmpty";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "returnError";
	}

	/**
	 * 获取clientId的url地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getClientIdUrl(Context context) {
		// This request asks for a client id, so only the version and the device id are sent, and
		// no clientId piece.
		String imei = TelephonyManagerTools.getDeviceId(context);

		String[] strs = { urlActionMap.get("generateClientId") + (".action?versionNum="),
				"1.0.1", ("&imei="), imei };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 根据clientId解析电话号码和城市信息
	 * 
	 * @param jsonStr
	 * @param context
	 * @return
	 */
	public static String getMobileByClientId(String jsonStr, Context context) {

		// Parses the reply to getMobileByClientIdUrl. A missing city, mobile or clientId field
		// throws before anything is stored, which leaves the static clientId untouched and returns
		// "returnError".
		if (StringTools.isNotEmpty(jsonStr)) {

			try {
				JSONObject jsonObject = new JSONObject(jsonStr);

				if (jsonObject.has("returnCode")) {
					return jsonObject.getString("returnCode");
				}

				String city = jsonObject.getString("city");
				String mobileNumber = jsonObject.getString("mobile");
				// The static clientId is updated too, so later URLs carry the new id.
				clientId = jsonObject.getString("clientId");

				Tools.setInformain("city", city, context);
				Tools.setInformain("mobile", mobileNumber, context);
				Tools.setInformain("clientId", clientId, context);
				return "returnOk";
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			return "returnJsonStrIsEmpty";
		}
		return "returnError";
	}

	/**
	 * 根据imei和clientId获取Url
	 * 
	 * @param context
	 * @return
	 */
	public static String getMobileByClientIdUrl(Context context) {
		String imei = TelephonyManagerTools.getDeviceId(context);

		// Uses whatever clientId holds at call time, so it carries the fallback id unless
		// getClientId or an earlier reply has already replaced it.
		String[] strs = { urlActionMap.get("getMobileByClientId") + (".action?clientId="), clientId, ("&versionNum="),
				"1.0.1", ("&imei="), imei };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 解析心跳任务的json
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static HashMap<Integer, String[]> getHeartBeatsList(String jsonStr, Context context) {
		// Stays null for empty input, for a reply with returnCode, and for an empty "data" array.
		// Callers must therefore check for null, not for an empty map.
		HashMap<Integer, String[]> heartBeats = null;
		try {
			if (StringTools.isNotEmpty(jsonStr)) {

				JSONObject jsonObject = new JSONObject(jsonStr);

				if (!jsonObject.has("returnCode")) {
					String updateTime = jsonObject.getString("updateTime");// 获得心跳任务更新时间
					// Saved before "data" is read, so if the array later fails to parse, the next
					// getHeartBeatsListUrl still sends this new time.
					saveUpdateTime("updateTime",updateTime, context);

					JSONArray jsonArray = jsonObject.getJSONArray("data");

					int len = jsonArray.length();

					if (len > 0) {

						heartBeats = new HashMap<Integer, String[]>();

						for (int i = 0; i < len; i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							// A non-numeric "type" throws NumberFormatException, which the
							// JSONException handler below does not catch. A repeated type code
							// overwrites the earlier locations for that code.
							int typeCode = Integer.parseInt(jsonObj.getString("type"));
							String[] locations = StringTools.splitStringComma(jsonObj.getString("location"));

							heartBeats.put(typeCode, locations);

						}

					}
				}
			}
		} catch (JSONException e) {
			// A JSONException raised partway through the loop leaves heartBeats holding the
			// entries parsed so far, and that partial map is returned.
			Tools.showLogB("解析心跳任务json异常");
		}

		return heartBeats;
	}

	/**
	 * 心跳任务的地址拼接
	 * 
	 * @return
	 */
	public static String getHeartBeatsListUrl(Context context) {

		// Reads the same "updateTime" key that getHeartBeatsList saves, so each request sends the
		// time stamp of the last parsed reply, or "0" if none was stored.
		String updateTime = getUpdateTime("updateTime",context);

		String[] strs = { urlActionMap.get("getRemind") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	public static String getPushInfoUrl(Context context) {

		// Uses its own key, so this time stamp is tracked apart from the heartbeat one.
		String updateTime = getUpdateTime("getPushInfoUpdateTime",context);

		String[] strs = { urlActionMap.get("getPushInfo") + (".action?versionNum="), "1.0.1",
				("&clientId="), clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 解析配置文件
	 * 
	 * @param jsonStr
	 * @param context
	 * @return
	 */
	public static String getConfig(String jsonStr, Context context) {
		// Each optional key is stored only if present. A reply with none of them still returns
		// "returnOk". The stored key "updatatime" is spelled as the server sends it.
		if (StringTools.isNotEmpty(jsonStr)) {

			try {
				JSONObject jsonObject = new JSONObject(jsonStr);

				if (jsonObject.has("returnCode")) {
					return jsonObject.getString("returnCode");
				}
				if (jsonObject.has("heartTime")) {
					String heartTime = jsonObject.getString("heartTime");
					Tools.setInformain("heartTime", heartTime, context);
				}
				if (jsonObject.has("updatatime")) {
					String updatatime = jsonObject.getString("updatatime");
					Tools.setInformain("updatatime", updatatime, context);
				}
				if (jsonObject.has("sdate")) {
					String sdate = jsonObject.getString("sdate");
					Tools.setInformain("sdate", sdate, context);
				}
				if (jsonObject.has("infoPageSize")) {
					String infoPageSize = jsonObject.getString("infoPageSize");
					Tools.setInformain("infoPageSize", infoPageSize, context);
				}
				// Every listed action whose map entry is non-empty is overwritten with "". After
				// that, builders for that action produce URLs that start with ".action". A
				// JSONException partway through keeps the values already stored and the entries
				// already blanked, then returns "returnError".
				if (jsonObject.has("action")) {
					Tools.showLog("lhc", "解析配置信息,服务器限制了action！");
					JSONArray array = jsonObject.getJSONArray("action");
					for (int i = 0; i < array.length(); i++) {
						String action = array.getString(i);
						if (StringTools.isNotEmpty(URLs.urlActionMap.get(action))) {
							URLs.urlActionMap.put(action, "");
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				return "returnError";
			}

		} else {
			return "returnJsonStrIsEmpty";
		}
		return "returnOk";
	}

	/**
	 * 配置文件的url拼接
	 * 
	 * @return
	 */
	public static String getConfigUrl(Context context) {
		// The reset to the fallback id stays in the static field, so it also affects every later
		// URL.
		if(StringTools.isEmpty(clientId)){
			clientId = "100000";
		}
		String[] strs = { urlActionMap.get("getConfig") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId };

		return StringTools.getUrlString(strs);

	}

	/**
	 * Parses the reply to getFaceImgUrl. It stores the "img" string, and a reply without that
	 * field returns "returnError".
	 */
	public static String getFaceImg(String jsonStr, Context context) {

		if (StringTools.isNotEmpty(jsonStr)) {

			try {
				JSONObject jsonObject = new JSONObject(jsonStr);

				if (jsonObject.has("returnCode")) {
					return jsonObject.getString("returnCode");
				}

				String img = jsonObject.getString("img");
				Tools.setInformain("img", img, context);
				return "returnOk";
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			return "returnJsonStrIsEmpty";
		}
		return "returnError";

	}

	public static String getFaceImgUrl(Context context) {
		String[] strs = { urlActionMap.get("getFaceImg") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 获取channel
	 * 
	 * @param context
	 * @return
	 */
	public static String getTypeListUrl(Context context) {

		// Reads "channelUpdateTime" directly from Tools with a default of "0", so unlike
		// getUpdateTime it never consults the copy in the local file.
		String updateTime = Tools.getInformain("channelUpdateTime", "0", context);
		return getTypeListUrl(updateTime, context);
	}

	/**
	 * @param updateTime
	 * @param context
	 * @return
	 */
	public static String getTypeListUrl(String updateTime, Context context) {

		// channelNum comes back as an int and is turned into a decimal string, for example 12
		// becomes "12".
		int channelNum = Tools.getInformain("channelNum", context);

		String[] strs = { urlActionMap.get("getTypeList") + (".action?versionNum="), "1.0.1",
				("&clientId="), clientId, "&updateTime=", updateTime, "&channelNum=", channelNum + "" };

		return StringTools.getUrlString(strs);
	}

	/**
	 * 新闻列表url拼接
	 * 
	 * @param typeCode
	 * @param index
	 * @param flag
	 * @return
	 */
	public static String getNewsInfoUrl(int typeCode, int index, String flag, Context context) {
		String pageSize;
		if (typeCode == 1001) { // 类型1001的pagesize固定为7
			pageSize = 7 + "";
		} else {
			// Other types use the page size saved in the configuration file, read through
			// SdcardDao rather than through Tools.
			pageSize = SdcardDao.getInstance(context).getValue("infoPageSize", MkdirFileTools.CONFIGURATION_PATH);
		}
		// An empty clientId is reset to the fallback before the pieces are assembled, and the
		// reset persists in the static field.
		if (StringTools.isEmpty(clientId)) {
			clientId = "100000";
		}
		String[] strs = { urlActionMap.get("getInfo") + (".action?typeCode="), String.valueOf(typeCode), ("&versionNum="), "1.0.1",
				("&clientId="), clientId, ("&pagesize="), pageSize, ("&index="), String.valueOf(index), ("&flag="),
				flag };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 给小窗专门的新闻列表url拼接，pagesize固定为8，要加location参数
	 * 
	 * @param typeCode
	 * @return
	 */
	public static String getNewsInfoUrlForWidget(int typeCode, Context context) {
		// The tail is one fixed piece, so page size 8, index 0, flag "next" and location 3 cannot
		// vary. Unlike getNewsInfoUrl, clientId is not checked for emptiness here.
		String[] strs = { urlActionMap.get("getInfo") + (".action?typeCode="), String.valueOf(typeCode), ("&versionNum="), "1.0.1",
				("&clientId="), clientId, "&pagesize=8&index=0&flag=next&location=3" };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 美图列表url拼接
	 * 
	 * @param typeCode
	 * @param index
	 * @param flag
	 * @return
	 */
	public static String getMeiTuInfoUrl(int typeCode, int pageSize, int index, String flag, Context context) {

		// The caller supplies the page size, so neither the 1001 rule nor the configuration file
		// applies.
		String[] strs = { urlActionMap.get("getInfo") + (".action?typeCode="), String.valueOf(typeCode), ("&versionNum="), "1.0.1",
				("&clientId="), clientId, ("&pagesize="), String.valueOf(pageSize), ("&index="), String.valueOf(index),
				("&flag="), flag };

		return StringTools.getUrlString(strs);

	}

	public static String getTopicNewsInfoUrl(int specialId, Context context) {
		// updateTime is fixed at "0", so this request does not use any saved time stamp.
		String[] strs = { urlActionMap.get("getSpecialInfo") + (".action?specialId="), String.valueOf(specialId), ("&versionNum="),
				"1.0.1", ("&clientId="), clientId, "&updateTime=0" };
		return StringTools.getUrlString(strs);
	}

	/**
	 * 获取新闻详情url拼接
	 * 
	 * @param infoId
	 * @return
	 */
	public static String getNewsInfoDetailUrl(int infoId) {

		String[] strs = { urlActionMap.get("getDetailInfoNew") + (".action?infoId="), String.valueOf(infoId), ("&versionNum="),
				"1.0.1", ("&clientId="), clientId };

		return StringTools.getUrlString(strs);

	}

	public static String getNewsInfoDetailShareUrl(int infoId) {

		// Starts from a literal "getDetailInfo.action" path instead of a map prefix. It is
		// therefore unaffected when getConfig blanks actions, and it names a different action than
		// getNewsInfoDetailUrl.
		String[] strs = { ("getDetailInfo.action?infoId="), String.valueOf(infoId), ("&versionNum="),
				"1.0.1", ("&clientId="), clientId };

		return StringTools.getUrlString(strs);

	}

	/**
	 * Returns three kinds of result: the "content" string, null when the reply carries returnCode,
	 * and "" for empty input or any JSONException, including a missing "content".
	 */
	public static String getNewsInfoDetail(String jsonStr) {
		String detail = "";

		if (StringTools.isNotEmpty(jsonStr)) {

			try {
				JSONObject jsonObject = new JSONObject(jsonStr);

				if (!jsonObject.has("returnCode")) {
					detail = jsonObject.getString("content");

				} else {
					detail = null;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return detail;
	}

	/**
	 * 获取检查更新的url
	 * 
	 * @return
	 */
	public static String getCheckUpdateUrl() {
		// Only the version is sent; no clientId is added.
		String[] strs = { urlActionMap.get("checkVersion") + (".action?versionNum="), "1.0.1" };
		return StringTools.getUrlString(strs);
	}

	/**
	 * 获取下载更新apk的url
	 * 
	 * @return
	 */
	public static String getUpdateApkUrl(Context context) {
		String[] strs = { urlActionMap.get("downloadVersion") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId };
		return StringTools.getUrlString(strs);
	}

	/**
	 * 拼接请求二级页面应用个数和应用列表信息的url
	 * 
	 * @return
	 */
	public static String getAppsUrl(String ipage, String categoryId, Context context) {
		// Chooses one of three query layouts from which of ipage and categoryId are non-empty.
		// When both are empty, strs stays null and that null is what getUrlString receives.
		String[] strs = null;
		if (StringTools.isNotEmpty(ipage) && StringTools.isNotEmpty(categoryId)) {
			strs = new String[] { urlActionMap.get("getApps") + (".action?versionNum="), "1.0.1", ("&clientId="),
					clientId, ("&ipage="), ipage, ("&categoryId="), categoryId };
		} else if (StringTools.isEmpty(ipage) && StringTools.isNotEmpty(categoryId)) {
			strs = new String[] { urlActionMap.get("getApps") + (".action?versionNum="), "1.0.1", ("&clientId="),
					clientId, ("&categoryId="), categoryId };
		} else if (StringTools.isNotEmpty(ipage) && StringTools.isEmpty(categoryId)) {
			strs = new String[] { urlActionMap.get("getApps") + (".action?versionNum="), "1.0.1", ("&clientId="),
					clientId, ("&ipage="), ipage };
		}
		return StringTools.getUrlString(strs);
	}

	/**
	 * 拼接请求应用详情的url
	 * 
	 * @return
	 */
	public static String getAppsDetailUrl(String appId, Context context) {
		String[] strs = { urlActionMap.get("getAppInfo") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&appId="), appId };
		return StringTools.getUrlString(strs);
	}

	/**
	 * Returns only the action path without a query, for callers that attach their own parameters.
	 */
	public static String getAppsDetailAction() {
		return urlActionMap.get("getAppInfo") + ".action";
	}

	/**
	 * 拼接获取应用推送的连接
	 * 
	 * @return
	 */
	public static String getPushAppUrl(Context context) {

		// Reads the time stamp stored under the push-app key, with "0" when nothing is stored.
		String updateTime = getUpdateTime("getPushAppUpdateTime",context);
		String[] strs = { urlActionMap.get("getPushApp") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 拼接获取应用开机宣传页配置信息的连接
	 * 
	 * @return
	 */
	public static String getAppOpenConfigUrl(Context context) {

		String updateTime = getUpdateTime("getAppOpenUpdateTime",context);
		String[] strs = { urlActionMap.get("getAppOpenConfig") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 拼接获取厂商信息的url
	 * 
	 * @param context
	 * @return
	 */
	public static String getFirmInfoUrl(Context context) {

		String updateTime = getUpdateTime("getFirmInfoUpdateTime",context);

		String[] strs = { urlActionMap.get("getFirmInfo") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 拼接获取厂商回复信息的url
	 * 
	 * @param context
	 * @return
	 */
	public static String getFirmReplayInfoUrl(Context context) {

		String updateTime = getUpdateTime("getFirmReplayInfoUpdateTime",context);
		String[] strs = { urlActionMap.get("getFirmReplayInfo") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 拼接保存问题的url
	 * 
	 * @param context
	 * @return
	 */
	public static String getSavequestionUrl(String ques, Context context) {
		try {
			// The question is percent-encoded so spaces, "&" and non-ASCII text cannot break the
			// query. UTF-8 support is guaranteed on every Java platform, so the catch is not
			// reached in practice.
			ques = URLEncoder.encode(ques, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String[] strs = { urlActionMap.get("saveQuestionInfo") + (".action?&clientId="), clientId, ("&question="), ques,
				("&versionNum="), "1.0.1" };

		return StringTools.getUrlString(strs);

	}

	/**
	 * Returns the integer "newId", or -1 for empty input, malformed JSON, or a reply without a
	 * usable newId. A returnCode reply with no newId also gives -1.
	 */
	public static int getSaveQuestionBack(String json) {

		int result = -1;
		if (StringTools.isNotEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);

				result = jsonObject.getInt("newId");
			} catch (JSONException e) {
				result = -1; // 代表json异常
			}
		}
		return result;

	}

	/**
	 * 拼接获取厂商推送信息的url
	 * 
	 * @param context
	 * @return
	 */
	public static String getFirmPushInfoUrl(Context context) {

		String updateTime = getUpdateTime("getFirmPushInfoUpdateTime",context);
		String[] strs = { urlActionMap.get("getFirmPushInfo") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), updateTime };

		return StringTools.getUrlString(strs);

	}

	/**
	 * 获取下载应用的url地址
	 * 
	 * @param id
	 * @return
	 */
	public static String getdownloadAppUrl(int id, Context context) {

		String[] strs = { urlActionMap.get("downloadApp") + (".action?versionNum="), "1.0.1", ("&clientId="), clientId,
				("&appId="), String.valueOf(id) };

		return StringTools.getUrlString(strs);
	}

	/**
	 * 获取产品搜索列表的url
	 * 
	 * @param uptateTime
	 * @param context
	 * @return
	 */
	public static String getProductsUrl(String uptateTime, Context context) {
		String[] strs = { urlActionMap.get("getProducts") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&updateTime="), uptateTime };

		return StringTools.getUrlString(strs);
	}

	/**
	 * 获取产品详情的url
	 * 
	 * @param productId
	 * @param context
	 * @return
	 */
	public static String getProductInfoUrl(String productId, Context context) {
		String[] strs = { urlActionMap.get("getProductInfo") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&productId="), productId };

		return StringTools.getUrlString(strs);
	}

	/**
	 * 获得产品详情图片列表
	 * 
	 * @param jsonStr
	 * @return 产品详情的图片连接list
	 */
	public static ArrayList<String> getProductImg(String jsonStr) {

		// Returns an empty list for empty input, null when the reply carries returnCode, and
		// otherwise the "imgList" strings in order. A JSONException partway through the array
		// returns the images added so far.
		ArrayList<String> imgs = new ArrayList<String>();

		try {
			if (StringTools.isNotEmpty(jsonStr)) {

				JSONObject jsonObject = new JSONObject(jsonStr);

				if (!jsonObject.has("returnCode")) {

					JSONArray jsonArray = jsonObject.getJSONArray("imgList");
					for (int i = 0; i < jsonArray.length(); i++) {
						String str = jsonArray.getString(i);
						imgs.add(str);
					}
					Tools.showLog("lhc", "productImg:" + imgs.size());
				} else {
					imgs = null;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return imgs;
	}
	
	/**
	 * 获得产品详情页“活动功能”连接
	 * @param id
	 * @param context
	 * @return
	 */
	public static String getProductFunctionUrl(String id,Context context){
		String[] strs = { urlActionMap.get("getActivityInfo") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&id="), id };

		// getUrlString is called twice, once for this log line and once for the return value, with
		// the same pieces.
		Tools.showLog("chl", "产品活动详情url："+StringTools.getUrlString(strs));
		
		return StringTools.getUrlString(strs);
	}
	
	/**
	 * 解析产品详情页“活动功能”内容
	 * @param jsonStr
	 * @return
	 */
	public static  String getPorductFunctionContent(String jsonStr){
		// Returns the "content" string, or null for empty input, a returnCode reply or any
		// JSONException.
		String str = null;
		try {
			if (StringTools.isNotEmpty(jsonStr)) {

				JSONObject jsonObject = new JSONObject(jsonStr);

				if (!jsonObject.has("returnCode")) {

					str = jsonObject.getString("content");
				
					Tools.showLog("chl", "productFunctionContent:" + str);
				} else {
					str = null;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return str;
	}
	
	
	/**
	 * 天气预报拼接url
	 * @param cityName
	 * @param context
	 * @return
	 */
	public static String getWeatherUrl(String cityName,Context context){
		try {
			// Encoded like the question text, so city names in any script travel safely in the
			// query.
			cityName = URLEncoder.encode(cityName,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String[] strs = { urlActionMap.get("getWeather") + (".action?city="), cityName, ("&versionNum="), "1.0.1",
				("&clientId="), clientId };

		return StringTools.getUrlString(strs);
	}
	
	
	/**
	 * 保存响应的updateTime到sharedPre和本地
	 * @param key
	 * @param updateTime
	 * @param mContext
	 */
	public static void saveUpdateTime(String key,String updateTime,Context mContext){
		// Writes the value both to the local file and to the preferences, so getUpdateTime finds
		// it in either store.
		Tools.showLog("abcd", "保存updatetime："+updateTime);
		MkdirFileTools.saveUpdateTime(key, updateTime);
		Tools.setInformain(key,updateTime,mContext);
	}
	
	
	
	
	
	/**
	 * 从 sharedPre或本地中获取updateTime
	 * 
	 * @param key
	 * @param mContext
	 */
	public static String getUpdateTime(String key,Context mContext){
		// The value in the local file wins over the preference. For example, with preference "5"
		// and file "9", it returns "9" and rewrites the preference to "9". With no file value it
		// returns the preference, or "0".
		String updateTime=Tools.getInformain(key,"0",mContext);
		String temp = MkdirFileTools.getUpdateTime(key);
		if(StringTools.isNotEmpty(temp)){
			updateTime = temp;
			Tools.setInformain(key,updateTime,mContext);
		}
		return updateTime;
	}
	
	
	
	
	
	/**
	 * 保存意见反馈
	 * 	content=&clientId=&contact=
	 * 
	 * @param content
	 * @param contact
	 * @param context
	 * @return
	 */
	public static String saveSuggestionUrl(String content,String contact,Context context){
		try {
			// Both fields are encoded before assembly, since either can hold free text with "&" or
			// "=".
			content = URLEncoder.encode(content, "utf-8");
			contact = URLEncoder.encode(contact, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String[] strs = { urlActionMap.get("saveSuggestion") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, ("&content="), content,("&contact="), contact };

		return StringTools.getUrlString(strs);
	}

	/**
	 * These getters return the action path alone. A blanked or missing map entry yields ".action"
	 * or "null.action" in the same way as the full builders.
	 */
	public static String getAppByTypeAction() {
		return urlActionMap.get("getAppsByType") + ".action";
	}

	public static String saveOperationUrl() {
		return urlActionMap.get("saveOperation") + ".action";
	}
	
	public static String loginAction(){
		return urlActionMap.get("login") + ".action";
	}

	public static String registAction() {
		return urlActionMap.get("regist") + ".action";
	}

	public static String savePortraitAction() {
		return urlActionMap.get("savePortrait") + ".action";
	}

	public static String saveCommentAction() {
		return urlActionMap.get("saveComment") + ".action";
	}
	
	public static String saveReplyAction() {
		return urlActionMap.get("saveReply") + ".action";
	}
	
	public static String getCommentsAction() {
		return urlActionMap.get("getComments") + ".action";
	}
	
	
	
	public static String getReplyAction() {
		return urlActionMap.get("getReply") + ".action";
	}
	
	
	
	
	public static String getShowNewsAction() {
		return urlActionMap.get("getInfoForMain") + ".action";
	}

	public static String saveBasicOperationAction() {
		return urlActionMap.get("saveBasicOperationData") + ".action";
	}

	public static String saveBasicStatDataAction() {
		return urlActionMap.get("saveBasicStatData") + ".action";
	}
	
	public static String saveFlowrateDataAction() {
		return urlActionMap.get("saveFlowrateData") + ".action";
	}
	
	
	public static String saveDeviceInfoDataAction() {
		return urlActionMap.get("saveDeviceInfoData") + ".action";
	}
	
	
	public static String saveSoftwareDataAction() {
		return urlActionMap.get("saveSoftwareData") + ".action";
	}
	
	
	public static String savePositionDataAction() {
		return urlActionMap.get("savePositionData") + ".action";
	}
	
	
	public static String marketClickAction() {
		return urlActionMap.get("marketClick") + ".action";
	}
	
	
	
	public static String marketShowAction() {
		return urlActionMap.get("marketShow") + ".action";
	}

	public static String postLogAction() {
		return urlActionMap.get("postLog") + ".action";
	}
	
	
	/**
	 * 解析保存意见反馈的返回
	 * @param jsonStr
	 * @return
	 */
	public static String saveFeedback(String jsonStr){
		// Only a returnCode reply is passed through. A reply without it is reported as
		// "returnJsonStrIsEmpty", exactly like empty input, so callers cannot tell those two cases
		// apart.
		try {
			if (StringTools.isNotEmpty(jsonStr)) {

				JSONObject jsonObject = new JSONObject(jsonStr);

				if (!jsonObject.has("returnCode")) {
					return "returnJsonStrIsEmpty";
				} else {
					return jsonObject.getString("returnCode");
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return "returnError";
		}
		
		return "returnJsonStrIsEmpty";
	}

	/**
	 * 解析电商信息
	 * @param jsonStr
	 * @return
	 */
	public static String checkSell(String jsonStr) {
		// Returns the "msg" string, or "" for empty input or when "msg" is missing. Unlike the
		// other parsers, it does not check for returnCode.
		String detail = "";
		if (StringTools.isNotEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);

				detail = jsonObject.getString("msg");

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return detail;
	}
	
	
	/**
	 * 海报url
	 * @return
	 */
	public static String getPosterUrl(Context context){
		
		// Reads the poster time stamp key, but the request goes to the "getMarkets" action.
		String updateTime = getUpdateTime("getPosterInfoUpdateTime",context);
		
		String[] strs = { urlActionMap.get("getMarkets") + (".action?versionNum="), "1.0.1", ("&clientId="),
				clientId, "&updateTime="+ updateTime };

		
		Tools.showLogB("请求的时间戳。。。。。。。"+updateTime);
		
		return StringTools.getUrlString(strs);
		
	}
	
	/** 小窗计时
	 * @return
	 */
	public static String getPvHeartCountAction() {
		// Like the other action getters, returns only the path; the map key "saveRemindNumData"
		// differs from the method's name.
		return urlActionMap.get("saveRemindNumData") + ".action";
	}
	
	/** 获取游戏信息
	 * @return
	 */
	public static String getGameMsgAction() {
		return urlActionMap.get("getGameMsg") + ".action";
	}
	
	/** 领取奖励
	 * @return
	 */
	public static String getPrizeAction() {
		return urlActionMap.get("getPrize") + ".action";
	}
	
	/** 
	 * 保存FSpv
	 * @return
	 */
	public static String saveFSpvAction() {
		return urlActionMap.get("saveFSpv") + ".action";
	}
	
	/** 
	 *获取小窗Pv
	 * @return
	 */
	public static String getPvWidgetAction() {
		// The map key used here is "saveWidgetLoadRecord", even though the method name says "get".
		return urlActionMap.get("saveWidgetLoadRecord") + ".action";
	}
	
	
	
	
}
