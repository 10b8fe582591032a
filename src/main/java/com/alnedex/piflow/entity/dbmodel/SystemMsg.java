/*
 * Models one system message both as a row of the systemMsg table and as an item parsed from server
 * JSON. Five static parsers each read one feed and share the same rules: empty input gives an
 * empty list, and a response carrying returnCode or a JSON error gives null. Otherwise the feed's
 * updateTime is saved through ParseDownloadJson, and then each data element becomes a SystemMsg
 * stamped with one SYSMSG_TYPE_* code. The bitmap and the delete flag carry @Transient and are set
 * only through their setters.
 */
package com.alnedex.piflow.entity.dbmodel;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;
import com.alnedex.piflow.tools.annotation.Transient;
import com.alnedex.piflow.tools.commontools.StringTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored in the systemMsg table; index is its _id key, while id holds the number parsed from the
 * server feed, so the two are unrelated.
 */
@Table(name = "systemMsg")
public class SystemMsg {

	/**
	 * 数据库主键id
	 */
	@Id(column = "_id")
	private int index;
	/**
	 * Codes written into type: the parsers below set 2 through 6, and the three-argument
	 * constructor takes the code from its caller.
	 */
	@Transient
	public static final int SYSMSG_TYPE_IMPORTANTNEWS = 1; //重要通知
	@Transient
	public static final int SYSMSG_TYPE_PUSHAPP = 2; //推荐应用
	@Transient
	public static final int SYSMSG_TYPE_APPACTIVATE = 3; //应用开启
	@Transient
	public static final int SYSMSG_TYPE_FACPUSHMSG_SINGLE = 4; //单个推送信息
    @Transient
    public static final int SYSMSG_TYPE_FACFEEDBACK = 5; //用户反馈回复
    @Transient
    public static final int SYSMSG_TYPE_FACPUSHMSG_ALL = 6; //全体推送信息
    @Transient
    public static final int SYSMSG_TYPE_VERSION_UPDATE = 7; //版本更新信息
	/**
	 * 消息标题
	 */
	private String title;
	/**
	 * 消息时间
	 */
	private long time;

	/**
	 * Holds one SYSMSG_TYPE_* code; it is separate from typeCode, which no parser here sets.
	 */
	private int type;

	/**
	 * 消息类型码
	 */
	private int typeCode;
	/**
	 * id(为解析字段)
	 */
	private int id;
	/**
	 * appIcon的url（为解析字段）
	 */
	private String iconUrl;
	/**
	 * app的简介（不为解析字段）
	 */
	private String intro;
	/**
	 * app的详细说明（不是解析字段）
	 */
	private String source;
	/**
	 * 原文url（不为解析字段）
	 */
	private String originalUrl;
	/**
	 * app的包路径（为解析字段）
	 */
	private String appPath;
	/**
	 * 厂商信息的类型（为解析字段）
	 */
	private int firmInfoType;
    /**
     * 厂商信息的内容（不为解析字段）
     */
    private String content;
    /**
     * 用户反馈信息（为解析字段）
     */
    private String feedBakcStr;
    /**
     * 是否已读
     */
    private int isRead;

	/**
	 * 保存图片
	 */
	@Transient
	private Bitmap bitmap;

	/**
	 * 是否删除了本条数据
	 */
	@Transient
	private boolean isDelete;

	/**
	 * Leaves every field at its default; the parsers start from this and fill only the fields
	 * their feed carries.
	 */
	public SystemMsg() {

	}

	/**
	 * 推荐应用解析
	 */
	public static ArrayList<SystemMsg> parsePushApp(String jsonStr, Context context) {
		// Starts with room for 3 items, but the list grows as needed, so longer data arrays are
		// still read in full.
		ArrayList<SystemMsg> pushAppList = new ArrayList<SystemMsg>(3);
		// Null or empty input skips parsing and returns this empty list, so callers get an empty
		// result rather than null here.
		if (StringTools.isNotEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// Any response that has a returnCode key, whatever its value, is treated as a
				// failure and yields null, not an empty list.
				if (!jsonObject.has("returnCode")) {
					// 保存更新时间
					ParseDownloadJson.saveUpdateTime("getPushAppUpdateTime",
					                                 jsonObject.getString("updateTime"), context);

					// The update time is stored before data is read, so if data or one of its
					// elements is missing, the time is saved yet the method still returns null.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int len = jsonArray.length();
					JSONObject jsonObj = null;
					for (int i = 0; i < len; i++) {
						jsonObj = jsonArray.getJSONObject(i);
						SystemMsg pushApp = new SystemMsg();
						pushApp.setTitle(jsonObj.getString("title"));
						// The id comes as a JSON string, e.g. "12" becomes 12; a value such as
						// "12a" makes Integer.parseInt throw NumberFormatException, which the
						// JSONException catch does not take, so it reaches the caller.
						pushApp.setId(Integer.parseInt(jsonObj.getString("id")));
						pushApp.setIconUrl(jsonObj.getString("icon"));
						// Every item from this feed is tagged SYSMSG_TYPE_PUSHAPP (2); time stays
						// 0 because no time is read.
						pushApp.setType(SystemMsg.SYSMSG_TYPE_PUSHAPP);
						pushAppList.add(pushApp);
					}
					return pushAppList;
				} else {
					return null;
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing key such as title or icon ends the whole parse with
				// null, and items already built are dropped.
				e.printStackTrace();
				return null;
			}
		} else {
			return pushAppList;
		}
	}

	/**
	 * 应用开启配置解析
	 */
	public static ArrayList<SystemMsg> parseAppOpenConfig(String jsonStr, Context context) {
		// Same flow as parsePushApp, reading title, id, icon and path, with its update time kept
		// under getAppOpenUpdateTime.
		ArrayList<SystemMsg> appOpenList = new ArrayList<SystemMsg>();
		if (StringTools.isNotEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if (!jsonObject.has("returnCode")) {
					// 保存更新时间
					ParseDownloadJson.saveUpdateTime("getAppOpenUpdateTime",
					                                 jsonObject.getString("updateTime"), context);

					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int len = jsonArray.length();
					JSONObject jsonObj = null;
					for (int i = 0; i < len; i++) {
						jsonObj = jsonArray.getJSONObject(i);
						SystemMsg appOpen = new SystemMsg();
						appOpen.setTitle(jsonObj.getString("title"));
						appOpen.setId(Integer.parseInt(jsonObj.getString("id")));
						appOpen.setIconUrl(jsonObj.getString("icon"));
						// path fills appPath, which no other parser here sets.
						appOpen.setAppPath(jsonObj.getString("path"));
						appOpen.setType(SystemMsg.SYSMSG_TYPE_APPACTIVATE);
						appOpenList.add(appOpen);
					}
					return appOpenList;
				} else {
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return appOpenList;
		}
	}

    /**
     * 厂商信息解析
     */
    public static ArrayList<SystemMsg> parseFirmInfo(String jsonStr, Context context) {
        ArrayList<SystemMsg> firmInfoList = new ArrayList<SystemMsg>();
        if (StringTools.isNotEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (!jsonObject.has("returnCode")) {
                    // 保存更新时间
                    ParseDownloadJson.saveUpdateTime("getFirmInfoUpdateTime",
                            jsonObject.getString("updateTime"), context);

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int len = jsonArray.length();
                    JSONObject jsonObj = null;
                    for (int i = 0; i < len; i++) {
                        jsonObj = jsonArray.getJSONObject(i);
                        SystemMsg firmInfo = new SystemMsg();
                        firmInfo.setTitle(jsonObj.getString("title"));
                        firmInfo.setId(Integer.parseInt(jsonObj.getString("id")));
                        // The feed's type string becomes firmInfoType, e.g. "2" gives 2, while
                        // type itself is fixed to SYSMSG_TYPE_FACPUSHMSG_SINGLE (4) below; a
                        // non-numeric value throws past the catch.
                        firmInfo.setFirmInfoType(Integer.parseInt(jsonObj.getString("type")));
                        firmInfo.setType(SystemMsg.SYSMSG_TYPE_FACPUSHMSG_SINGLE);
                        firmInfoList.add(firmInfo);
                    }
                    return firmInfoList;
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return firmInfoList;
        }
    }

    /**
     * 用户反馈回复解析
     */
    public static ArrayList<SystemMsg> parseFirmReplayInfo(String jsonStr, Context context) {
        // Same flow as the other parsers, with its update time kept under
        // getFirmReplayInfoUpdateTime.
        ArrayList<SystemMsg> firmReplayInfoList = new ArrayList<SystemMsg>();
        if (StringTools.isNotEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (!jsonObject.has("returnCode")) {
                    // 保存更新时间
                    ParseDownloadJson.saveUpdateTime("getFirmReplayInfoUpdateTime",
                            jsonObject.getString("updateTime"), context);

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int len = jsonArray.length();
                    JSONObject jsonObj = null;
                    for (int i = 0; i < len; i++) {
                        jsonObj = jsonArray.getJSONObject(i);
                        SystemMsg firmReplayInfo = new SystemMsg();
                        firmReplayInfo.setId(Integer.parseInt(jsonObj.getString("id")));
                        // The reply text goes to feedBakcStr; title is never set, so it stays null
                        // for these items.
                        firmReplayInfo.setFeedBakcStr(jsonObj.getString("content"));
                        firmReplayInfo.setType(SystemMsg.SYSMSG_TYPE_FACFEEDBACK);
                        firmReplayInfoList.add(firmReplayInfo);
                    }
                    return firmReplayInfoList;
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return firmReplayInfoList;
        }
    }

    /**
     * 厂商全体推送信息解析
     */
    public static ArrayList<SystemMsg> parseFirmPushInfo(String jsonStr, Context context) {
        // Sized for one item, but every data element is still added.
        ArrayList<SystemMsg> firmPushInfoList = new ArrayList<SystemMsg>(1);
        if (StringTools.isNotEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (!jsonObject.has("returnCode")) {
                    // 保存更新时间
                    ParseDownloadJson.saveUpdateTime("getFirmPushInfoUpdateTime",
                            jsonObject.getString("updateTime"), context);

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    int len = jsonArray.length();
                    JSONObject jsonObj = null;
                    for (int i = 0; i < len; i++) {
                        jsonObj = jsonArray.getJSONObject(i);
                        SystemMsg firmPushInfo = new SystemMsg();
                        firmPushInfo.setId(Integer.parseInt(jsonObj.getString("id")));
                        // Here the content text is put into title, not into content, so readers of
                        // these items find the message through getTitle.
                        firmPushInfo.setTitle(jsonObj.getString("content"));
                        firmPushInfo.setType(SystemMsg.SYSMSG_TYPE_FACPUSHMSG_ALL);
                        firmPushInfoList.add(firmPushInfo);
                    }
                    return firmPushInfoList;
                } else {
                    return null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return firmPushInfoList;
        }
    }
	/**
	 * Builds a message from its title, time and SYSMSG_TYPE_* code; index, id and the other fields
	 * keep their defaults.
	 */
	public SystemMsg(String title, long time, int systemMsgType) {
		super();
		this.type = systemMsgType;
		this.title = title;
		this.time = time;
	}

	/**
	 * Sets only the title; type stays 0, which matches none of the SYSMSG_TYPE_* codes.
	 */
	public SystemMsg(String title) {
		this.title = title;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAppPath() {
		return appPath;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}

	public int getFirmInfoType() {
		return firmInfoType;
	}

	public void setFirmInfoType(int firmInfoType) {
		this.firmInfoType = firmInfoType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFeedBakcStr() {
		return feedBakcStr;
	}

	public void setFeedBakcStr(String feedBakcStr) {
		this.feedBakcStr = feedBakcStr;
	}

	/**
	 * isRead is an int rather than a boolean; nothing in this class limits which values it takes.
	 */
	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
