/*
 * Holds one news item parsed from server JSON and offers three static parsers that turn a response
 * into a list of items. Each parser handles blank input, a top-level "returnCode" key and a
 * JSONException in its own way, so callers must be ready for an empty list, null or a partial
 * list. The two parse overloads read the same "data" array but differ in which keys are optional
 * and where typeCode and clickFrom come from. parsePushInfo also stores the response's updateTime
 * before it reads any item. Equality and hashing depend only on id and exact class.
 */
package com.alnedex.piflow.entity.model;

import android.content.Context;

import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯实体类
 */
public class NewsInfo implements Serializable {
	private static final long serialVersionUID = 3018141202591466203L;

	/**
	 * Only the four-argument parse sets this to true, when the id appears in the caller's
	 * read-article string; otherwise it stays false.
	 */
	private boolean isRead = false;

	private int index;
	private int id;
	private String title = "";
	private String intro = "";
	private String source = "";
	private String img = "";
	private String releaseTime;
	private int special;
	private int major;
	private String mBigType = "";
	private String originalUrl = "";
	private int typeCode;
	private boolean mIsAdvertisement;
	private boolean mIsActivity;

	private String newsContent;
	private int currentPage;
	private int clickFrom;

	private String postId;
	private int posType;
	private String postTitle;
	private String ximgUrl;
	private String position;
	private String linkUrl;
	private String cpname;
	private String cpauthor;
	private String cp_version;
	private String cp_language;
	private String cp_pname;
	private String cp_icon;
	private String cp_apk;
	private String cp_memo;
	private String imglist;

	private String content;
	private String mobile;
	private String createTime;
	private String categoryName;
	public static final String ID_KEY = "get_newsInfo_id";
	private String simg;
	private int posterInfoIndexId;

	/**
	 * Builds one item per element of the "data" array. from picks the concrete type and is also
	 * stored as clickFrom, and channelName becomes mBigType on every item. id, title, originalUrl,
	 * source, img, releaseTime, special, major and index are required, because getString and
	 * getInt throw JSONException when a key is missing; intro, simg and typeCode are read only if
	 * present. Returns an empty list for input StringTools.isNotEmpty rejects, null when
	 * "returnCode" exists, and on JSONException the items parsed before the failing element.
	 */
	public static ArrayList<NewsInfo> parse(String jsonStr, int from,
			String channelName) {

        Tools.showLog("chl", "传递过来解析的Json：" + jsonStr);
		ArrayList<NewsInfo> newsInfos = new ArrayList<NewsInfo>(6);
		try {
			if (!StringTools.isNotEmpty(jsonStr)) {
				return newsInfos;
			}
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Any top-level "returnCode" key, whatever its value, ends parsing with null, which
			// callers must tell apart from the empty list returned for blank input.
			if (jsonObject.has("returnCode")) {
				return null;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			NewsInfo newsInfo = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				// from == 2 builds the WidgetNewsInfo subclass; because equals compares
				// getClass(), such an item never equals a plain NewsInfo with the same id.
				if (from == 2) {
					newsInfo = new WidgetNewsInfo();
				} else {
					newsInfo = new NewsInfo();
				}
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				newsInfo.setId(jsonObj.getInt("id"));
				newsInfo.setTitle(jsonObj.getString("title"));
				if (jsonObj.has("intro")) {
					newsInfo.setIntro(jsonObj.getString("intro"));
				}
				newsInfo.setOriginalUrl(jsonObj.getString("originalUrl"));
				newsInfo.setSource(jsonObj.getString("source"));
				newsInfo.setImg(jsonObj.getString("img"));
				if (jsonObj.has("simg")) {
					newsInfo.setSimg(jsonObj.getString("simg"));
				}
				newsInfo.setReleaseTime(jsonObj.getString("releaseTime"));
				newsInfo.setSpecial(jsonObj.getInt("special"));
				newsInfo.setMajor(jsonObj.getInt("major"));
				newsInfo.setIndex(jsonObj.getInt("index"));
				newsInfo.setClickFrom(from);
				newsInfo.setmBigType(channelName);
				// typeCode is read as text, so a JSON number 7 and the string "7" both give 7; an
				// absent key, or a value StringTools.isNotEmpty rejects, leaves typeCode at 0.
				if(jsonObj.has("typeCode")){
					String typecode = jsonObj.getString("typeCode");
					if(StringTools.isNotEmpty(typecode)){
						newsInfo.setTypeCode(Integer.parseInt(typecode));
					}
				}
				newsInfos.add(newsInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsInfos;
	}

	/**
	 * Takes typeCode and channame from the caller for every item, fixes clickFrom at 1, and marks
	 * an item read when its id appears in readArticleS. Unlike the other overload it always builds
	 * plain NewsInfo objects and requires intro. img is copied only when non-empty, so an empty
	 * value keeps the "" default. Blank input, "returnCode" and JSONException give the same empty,
	 * null and partial results as the three-argument parse.
	 */
	public static ArrayList<NewsInfo> parse(String jsonStr,
			String readArticleS, int typeCode, String channame) {
		ArrayList<NewsInfo> newsInfos = new ArrayList<NewsInfo>(6);
		try {
			if (!StringTools.isNotEmpty(jsonStr)) {
				return newsInfos;
			}
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("returnCode")) {
				return null;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			NewsInfo newsInfo = null;
			String imgUrl;
			// A null read string becomes "", which matches no id, so every item stays unread.
			String readArticle = readArticleS == null ? "" : readArticleS;
			Tools.showLog("abc", "解析时articleRead:" + readArticle);
			for (int i = 0; i < jsonArray.length(); i++) {
				newsInfo = new NewsInfo();
				int id = jsonArray.getJSONObject(i).getInt("id");
				newsInfo.setId(id);

				// Read status matches the id's decimal text as a whole number in readArticle,
				// bounded by any non-digit, so 11 is not found in "111".
				if (Pattern.compile("(^|\\D)" + id + "(\\D|$)").matcher(readArticle).find()) {
					Tools.showLog("abc", "解析时该资讯已读,id:" + id);
					newsInfo.setRead(true);
				}
				newsInfo.setTitle(jsonArray.getJSONObject(i).getString("title"));
				newsInfo.setIntro(jsonArray.getJSONObject(i).getString("intro"));
				newsInfo.setSource(jsonArray.getJSONObject(i).getString(
						"source"));

			    imgUrl = jsonArray.getJSONObject(i).getString("img");
				if (StringTools.isNotEmpty(imgUrl)) {
					newsInfo.setImg(imgUrl);
				}
				if (jsonArray.getJSONObject(i).has("simg")) {
					newsInfo.setSimg(jsonArray.getJSONObject(i).getString(
							"simg"));
				}
				newsInfo.setOriginalUrl(jsonArray.getJSONObject(i).getString(
						"originalUrl"));
				newsInfo.setReleaseTime(jsonArray.getJSONObject(i).getString(
						"releaseTime"));
				newsInfo.setSpecial(jsonArray.getJSONObject(i).getInt("special"));
				newsInfo.setMajor(jsonArray.getJSONObject(i).getInt("major"));
				newsInfo.setIndex(jsonArray.getJSONObject(i).getInt("index"));
				newsInfo.setTypeCode(typeCode);
				newsInfo.setmBigType(channame);
				newsInfo.setClickFrom(1);
				newsInfos.add(newsInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsInfos;
	}

	/**
	 * The top-level updateTime goes to ParseDownloadJson.saveUpdateTime under
	 * "getPushInfoUpdateTime" before "data" is read, so it is stored even if a later element
	 * fails. Items come from the five-argument constructor, so img keeps "" and simg stays null;
	 * typeCode is required and originalUrl is optional. Unlike the parse overloads, blank input,
	 * an empty data array, "returnCode" and any JSONException all return null, so a non-null
	 * result holds at least one item.
	 */
	public static ArrayList<NewsInfo> parsePushInfo(String jSONStr, Context context) {
		ArrayList<NewsInfo> mPushInfos = null;
		NewsInfo mEventInfo = null;
		try {
			if (!StringTools.isNotEmpty(jSONStr)) {
				return mPushInfos;
			}
			JSONObject jsonObject = new JSONObject(jSONStr);
			if (jsonObject.has("returnCode")) {
				return null;
			}
			String updateTime = jsonObject.getString("updateTime");
			ParseDownloadJson.saveUpdateTime("getPushInfoUpdateTime",
					updateTime, context);
			JSONArray mJsonArray = jsonObject.getJSONArray("data");
			JSONObject mJsonObject;
			int len = mJsonArray.length();
			if (len > 0) {
				mPushInfos = new ArrayList<NewsInfo>(5);
				for (int i = 0; i < len; i++) {
					mJsonObject = mJsonArray.getJSONObject(i);
					// id is read as text and converted with Integer.parseInt, so the JSON number
					// 42 and the string "42" both give id 42.
					mEventInfo = new NewsInfo(Integer.parseInt(mJsonObject
							.getString("id")), mJsonObject.getString("title"),
							mJsonObject.getString("intro"),
							mJsonObject.getString("source"),
							mJsonObject.getString("releaseTime"));
					mEventInfo.setTypeCode(mJsonObject.getInt("typeCode"));
					if(mJsonObject.has("originalUrl")){
						mEventInfo.setOriginalUrl(mJsonObject
								.getString("originalUrl"));
					}
					mPushInfos.add(mEventInfo);
				}
			} else {
				return mPushInfos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Drops any items already built, whereas the parse overloads return them.
			return null;
		}
		return mPushInfos;
	}

	public String getOriginalUrl() {
		return originalUrl;
	}

	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}

	/**
	 * Used by parsePushInfo; fields it does not set keep their initializers, so img and mBigType
	 * stay "" and simg stays null.
	 */
	public NewsInfo(int id, String title, String intro, String source,
			String releaseTime) {
		this.id = id;
		this.title = title;
		this.intro = intro;
		this.source = source;
		this.releaseTime = releaseTime;
	}

	public NewsInfo(int id, String title, String intro, String source,
			String releaseTime, String img) {
		this.id = id;
		this.title = title;
		this.intro = intro;
		this.source = source;
		this.releaseTime = releaseTime;
		this.img = img;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public NewsInfo() {
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public int getSpecial() {
		return special;
	}

	public void setSpecial(int special) {
		this.special = special;
	}

	public String getmBigType() {
		return mBigType;
	}

	public void setmBigType(String mBigType) {
		this.mBigType = mBigType;
	}

	/**
	 * Uses only id, matching equals: 31 * 1 + id, so id 5 hashes to 36. Changing id while the
	 * object is in a HashSet or is a HashMap key leaves it under its old hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NewsInfo other = (NewsInfo) obj;
		if (id != other.id)
			return false;
		return true;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getClickFrom() {
		return clickFrom;
	}

	public void setClickFrom(int click) {
		this.clickFrom = click;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public boolean ismIsActivity() {
		return mIsActivity;
	}

	public void setmIsActivity(boolean mIsActivity) {
		this.mIsActivity = mIsActivity;
	}

	public boolean ismIsAdvertisement() {
		return mIsAdvertisement;
	}

	public void setmIsAdvertisement(boolean mIsAdvertisement) {
		this.mIsAdvertisement = mIsAdvertisement;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public void setNewsContent(String content) {
		this.newsContent = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public int getPosType() {
		return posType;
	}

	public void setPosType(int posType) {
		this.posType = posType;
	}

	public String getPostTitle() {
		return postTitle;
	}

	public void setPostTitle(String postTitle) {
		this.postTitle = postTitle;
	}

	public String getXimgUrl() {
		return ximgUrl;
	}

	public void setXimgUrl(String ximgUrl) {
		this.ximgUrl = ximgUrl;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getCpname() {
		return cpname;
	}

	public void setCpname(String cpname) {
		this.cpname = cpname;
	}

	public String getCpauthor() {
		return cpauthor;
	}

	public void setCpauthor(String cpauthor) {
		this.cpauthor = cpauthor;
	}

	public String getCp_version() {
		return cp_version;
	}

	public void setCp_version(String cp_version) {
		this.cp_version = cp_version;
	}

	public String getCp_language() {
		return cp_language;
	}

	public void setCp_language(String cp_language) {
		this.cp_language = cp_language;
	}

	public String getCp_pname() {
		return cp_pname;
	}

	public void setCp_pname(String cp_pname) {
		this.cp_pname = cp_pname;
	}

	public String getCp_icon() {
		return cp_icon;
	}

	public void setCp_icon(String cp_icon) {
		this.cp_icon = cp_icon;
	}

	public String getCp_apk() {
		return cp_apk;
	}

	public void setCp_apk(String cp_apk) {
		this.cp_apk = cp_apk;
	}

	public String getCp_memo() {
		return cp_memo;
	}

	public void setCp_memo(String cp_memo) {
		this.cp_memo = cp_memo;
	}

	public String getImglist() {
		return imglist;
	}

	public void setImglist(String imglist) {
		this.imglist = imglist;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public static String getIdKey() {
		return ID_KEY;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getSimg() {
		return simg;
	}

	public void setSimg(String simg) {
		this.simg = simg;
	}
	public int getPosterInfoIndexId() {
		return posterInfoIndexId;
	}

	public void setPosterInfoIndexId(int posterInfoIndexId) {
		this.posterInfoIndexId = posterInfoIndexId;
	}

}
