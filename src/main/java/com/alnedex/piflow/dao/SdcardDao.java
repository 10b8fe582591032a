/*
 * Keeps client settings in two places: the app's key-value cache, reached through
 * Tools.getInformain and setInformain, and JSON files on the SD card, reached through
 * MkdirFileTools. Most getters fall back to a file only when the cache value is empty and the card
 * exists. They then copy a non-empty file value back into the cache, so later reads skip the file.
 * Writers for the IMEI file merge one key into the JSON already stored, while
 * saveClientIdDataToSDcard replaces the whole client file.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.model.Category;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdcardDao {

	private Context		mContext;
	/**
	 * Created once by getInstance; the Context given on that first call is kept from then on, and
	 * contexts passed on later calls are ignored.
	 */
	private static SdcardDao	mSdcardDao		= null;

	private SdcardDao(Context context) {
		this.mContext = context;
	}

	public static synchronized SdcardDao getInstance(Context context) {
		if (mSdcardDao == null) {
			mSdcardDao = new SdcardDao(context);
		}
		return mSdcardDao;
	}

	/**
	 * 获取clientid逻辑：从缓存中获取，如果获取不到，则从SD卡文件中获取，再更新到缓存中；
	 * 如果缓存中有值而文件不存在，则将缓存中的值写入文件
	 * 
	 * @return
	 */
	public String getClientId() {
		// When the cache already holds an id, the file is checked only for existence and is never
		// parsed for its id.
		String clientId = Tools.getInformain("clientId", "", mContext);
		if (StringTools.isEmpty(clientId) && MkdirFileTools.sdCardExist()) {
			String cidJson = MkdirFileTools.getJsonString(MkdirFileTools.CAMN_TXT_PATH);
			if (StringTools.isNotEmpty(cidJson)) {
				JSONObject cidObject;
				try {
					// Expects {"clientInfo":{"clientId":...}}. A missing object or key throws, is
					// printed and leaves clientId empty, so nothing is cached.
					cidObject = new JSONObject(cidJson).getJSONObject("clientInfo");
					clientId = cidObject.getString("clientId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (StringTools.isNotEmpty(clientId)) {
				Tools.setInformain("clientId", clientId, mContext);
			}
		} else if (StringTools.isNotEmpty(clientId) && !isCidExist()) {
			JSONObject cidObject = new JSONObject();
			try {
				JSONObject clientInfo = new JSONObject();
				clientInfo.put("clientId", clientId);
				clientInfo.put("smsnumber", Tools.getInformain("smsnumber", "10000000000", mContext));
				clientInfo.put("mobile", Tools.getInformain("mobile", "", mContext));
				cidObject.put("clientInfo", clientInfo);
				MkdirFileTools.saveJsonStrToFile(cidObject.toString(), MkdirFileTools.CAMN_TXT_PATH);
			} catch (JSONException e) {
				Tools.showLogB("从缓存写入ClientId到文件json异常");
			} catch (IOException e) {
				Tools.showLogB("从缓存写入ClientId到文件IO异常");
			}

		}
		// Empty when the cache is empty and either the card is absent or the file gives no id.
		return clientId;
	}

	/**
	 * 判断clientId文件是否存在
	 * 
	 * @return
	 */
	public boolean isCidExist() {

		// Does not check that the card is mounted, and any non-empty content counts as present,
		// whether or not it parses as JSON.
		String cidJson = MkdirFileTools.getJsonString(MkdirFileTools.CAMN_TXT_PATH);
		return StringTools.isNotEmpty(cidJson);
	}

	public synchronized boolean isChannelListExist() {
		String channelJson = MkdirFileTools.getJsonString(MkdirFileTools.CHANNELLIST_PATH);
		return StringTools.isNotEmpty(channelJson);
	}

	/**
	 * 获取clientInfo中的值， 逻辑：从缓存中获取，如果获取不到，则从SD卡文件中获取，再更新到缓存中
	 * 
	 * @param key
	 *            要获取的值对应的key
	 * @return
	 */
	public String getFlyShareValue(String key) {
		// Same cache-then-file order as getClientId for any key under clientInfo, but it never
		// writes the file back when only the cache has a value.
		String value = Tools.getInformain(key, "", mContext);
		if (StringTools.isEmpty(value) && MkdirFileTools.sdCardExist()) {
			String cidJson = MkdirFileTools.getJsonString(MkdirFileTools.CAMN_TXT_PATH);
			if (StringTools.isNotEmpty(cidJson)) {
				JSONObject cidObject;
				try {
					cidObject = new JSONObject(cidJson).getJSONObject("clientInfo");
					value = cidObject.getString(key);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (StringTools.isNotEmpty(value)) {
				Tools.setInformain(key, value, mContext);
			}
		}
		return value;
	}

	public HashMap<Integer, Integer> getDefaultIndex() {
		HashMap<Integer, Integer> maps = null;
		if (MkdirFileTools.sdCardExist()) {
			String cidJson = MkdirFileTools.getJsonString(MkdirFileTools.CAMN_TXT_PATH);
			Tools.showLog("cbd", "cidJson:" + cidJson);
			JSONObject cidObject;
			if (StringTools.isNotEmpty(cidJson)) {
				try {
					cidObject = new JSONObject(cidJson);
					// Each channelInfo entry maps typeCode to channelIndex plus one, so
					// {"typeCode":3,"channelIndex":0} gives 3 → 1. The result is null when the
					// card, the file, the array or its entries are missing; a bad entry partway
					// through stops parsing and returns the entries mapped so far.
					JSONArray array = cidObject.getJSONArray("channelInfo");
					int len = array.length();
					if (len > 0) {
						maps = new HashMap<Integer, Integer>();
						for (int i = 0; i < len; i++) {
							JSONObject jsonObj = (JSONObject) array.get(i);
							maps.put(jsonObj.getInt("typeCode"), jsonObj.getInt("channelIndex") + 1);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return maps;
		}
		return maps;
	}

	/**
	 * 获取值得逻辑，从sharepreference中获取，如果获取不到，则再从path对应的文件中获取
	 * 
	 * @param key
	 * @param path
	 * @return
	 */
	public String getValue(String key, String path) {
		// Generic cache-then-file lookup. A non-empty file value is cached under the same key, so
		// keys read from different files share one cache namespace.
		String value = Tools.getInformain(key, "", mContext);
		if (StringTools.isEmpty(value) && MkdirFileTools.sdCardExist()) {
			value = MkdirFileTools.getValue(key, path);
			if (StringTools.isNotEmpty(value)) {
				Tools.setInformain(key, value, mContext);
			}
		}
		return value;
	}

	public synchronized ArrayList<Category> getConfigCategroy() {
		// Never returns null: without a card, file or appCategory entries the list is empty. Each
		// entry needs categoryId and categroy, while icon is optional; a missing required key
		// stops the loop and returns the categories built before it.
		ArrayList<Category> categories = new ArrayList<Category>(5);
		if (MkdirFileTools.sdCardExist()) {
			String jsonStr = MkdirFileTools.getJsonString(MkdirFileTools.CONFIGURATION_PATH);
			try {
				if (StringTools.isNotEmpty(jsonStr)) {
					JSONObject jsonObject = new JSONObject(jsonStr);
					JSONArray jsonArray = jsonObject.getJSONArray("appCategory");
					int len = jsonArray.length();
					if (len > 0) {
						for (int i = 0; i < len; i++) {
							JSONObject jsonObj = jsonArray.getJSONObject(i);
							Category category = new Category();
							category.setCategoryId(jsonObj.getString("categoryId"));
							category.setCategoryName(jsonObj.getString("categroy"));
							if (jsonObj.has("icon")) {
								category.setIconUrl(jsonObj.getString("icon"));
							}
							categories.add(category);
						}
					}
				}
				return categories;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return categories;
		}
		return categories;
	}

	/**
	 * 保存封面图片及其url
	 * @param in
	 * @param url
	 */
	public synchronized void saveADSNameToSDcard(InputStream in, String url) throws IOException {
		// A null stream or a missing card makes this a silent no-op. An IOException from either
		// write reaches the caller, and if the image write fails the url is not recorded.
		if (in == null || (!MkdirFileTools.sdCardExist())) {
			return;
		}
		String pathCover = MkdirFileTools.DATA_INFO_IMG_PATH + File.separator + "cover.+";
		MkdirFileTools.saveImgInputsream(in, pathCover);
		String pathCoverTxt = MkdirFileTools.DATA_INFO_IMG_PATH + File.separator + "cover.txt";
		MkdirFileTools.putValue("cover", url, pathCoverTxt);
	}

	public synchronized String getADSNameFromSDcard() {
		String name = "";
		if (MkdirFileTools.sdCardExist()) {
			// Returns the url stored by saveADSNameToSDcard, or an empty string when there is no
			// card.
			String path = MkdirFileTools.DATA_INFO_IMG_PATH + File.separator + "cover.txt";
			name = MkdirFileTools.getValue("cover", path);
		}
		return name;
	}
	
	
	/**
	 * 获取当前账户下的当天发送的短信次数
	 * @return 当天的短信发送次数
	 */
	public String getSendMsgTimes(){
		// Same cache-then-card lookup for the daily count; the count stays a string and is not
		// parsed here.
		String value = Tools.getInformain("sendMsgTimes", "", mContext);
		if (StringTools.isEmpty(value) && MkdirFileTools.sdCardExist()) {
			value=MkdirFileTools.readSendMsgTimesFromSdCard();
			if (StringTools.isNotEmpty(value)) {
				Tools.setInformain("sendMsgTimes", value, mContext);
			}
		}
		return value;
	}
	
	/**
	 * 将当前账户下的当天发送的短信次数保存的本地
	 * @param data 当天的短信发送次数
	 */
	public void saveSendMsgTimes(String data){
		// The cache is always written first, while the card copy is written only when the card
		// exists, so the two can differ.
		Tools.setInformain("sendMsgTimes", data, mContext);
		if (MkdirFileTools.sdCardExist()) {
			MkdirFileTools.saveSendMsgTimesToSdCard(data);
		}
	}
 
	
	/**
	 * 获取本地IMEI/MAC，app的version
	 * @param key
	 *      
	 * @return
	 */
	public String getValueFromImei(String key) {
		return MkdirFileTools.getValue(key,MkdirFileTools.IMEI_PATH);
	}

	
	/**
	 * 保存IMEI/MAC
	 * @param imei
	 */
	public void saveImeiToImei(String imei) {
		// Merges key E into the existing IMEI JSON so its other keys survive. If the file holds
		// text that is not a JSON object, parsing throws, jsonObject stays null and nothing is
		// written.
		String str = MkdirFileTools.getJsonString(MkdirFileTools.IMEI_PATH);
		JSONObject jsonObject = null;
		try {
			if (StringTools.isNotEmpty(str)) {
				jsonObject = new JSONObject(str);
				jsonObject.put("E", imei);

			} else {
				jsonObject = new JSONObject();
				jsonObject.put("E", imei);
			}
	
	}catch (JSONException e) {
		e.printStackTrace();
	}
		// The cache gets E only after the file write succeeds, so a failed write leaves the cache
		// unchanged.
		if (MkdirFileTools.sdCardExist() && jsonObject!=null) {
			try {
				MkdirFileTools.saveJsonStrToFile(jsonObject.toString(),
						MkdirFileTools.IMEI_PATH);
				Tools.setInformain("E", imei, mContext);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 保存版本号
	 * @param version
	 */
	public void saveVersionToImei(String version) {
		// Same merge as saveImeiToImei, applied to version. Here an unparsable file ends the whole
		// method through the outer catch.
		String str = MkdirFileTools.getJsonString(MkdirFileTools.IMEI_PATH);
		JSONObject jsonObject = null;
		try {
			if (StringTools.isNotEmpty(str)) {
				jsonObject = new JSONObject(str);
				jsonObject.put("version", version);

			} else {
				jsonObject = new JSONObject();
				jsonObject.put("version", version);
			}

			if (MkdirFileTools.sdCardExist()) {
				try {
					MkdirFileTools.saveJsonStrToFile(jsonObject.toString(),
							MkdirFileTools.IMEI_PATH);
					Tools.setInformain("version", version, mContext);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
	}catch (JSONException e) {
		e.printStackTrace();
	}

	}
	
	
	/***
	 * 保存短信中获取的clientinfo数据到缓存和CAMN_TXT_PATH中
	 * @param cidJson
	 *      包含clientInfo的json字符串
	 */
	public void saveClientIdDataToSDcard(String cidJson){
		JSONObject cidObject;
		try {
			// Both clientId and mobile must be present; either one missing throws before any cache
			// write. The cache, then the static ParseDownloadJson.clientId, then the file are
			// updated, so a failed file write still leaves the first two changed. The input string
			// is written unchanged, replacing the file that getClientId reads.
			cidObject = new JSONObject(cidJson).getJSONObject("clientInfo");
			String clientId = cidObject.getString("clientId");
			String mobile = cidObject.getString("mobile");
			Tools.setInformain("mobile", mobile, mContext);
			Tools.setInformain("clientId", clientId, mContext);
			ParseDownloadJson.clientId=clientId;
			MkdirFileTools.saveJsonStrToFile(cidJson, MkdirFileTools.CAMN_TXT_PATH);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存sim卡的信息
	 * @param simImsi
	 */
	public void saveSimImsiToImei(String simImsi) {
		// Works like saveVersionToImei, but simImsi goes only to the file and never to the cache.
		String str = MkdirFileTools.getJsonString(MkdirFileTools.IMEI_PATH);
		JSONObject jsonObject = null;
		try {
			if (StringTools.isNotEmpty(str)) {
				jsonObject = new JSONObject(str);
				jsonObject.put("simImsi", simImsi);

			} else {
				jsonObject = new JSONObject();
				jsonObject.put("simImsi", simImsi);
			}

			if (MkdirFileTools.sdCardExist()) {
				try {
					MkdirFileTools.saveJsonStrToFile(jsonObject.toString(),
							MkdirFileTools.IMEI_PATH);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		
	}catch (JSONException e) {
		e.printStackTrace();
	}

	}
	
}
