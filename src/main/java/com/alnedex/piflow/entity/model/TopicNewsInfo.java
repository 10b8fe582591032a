/*
 * Parses a topic's articles from the "data" array into plain NewsInfo objects and tags each with
 * the album type name passed in. The instance list field and its accessors are separate from the
 * static parse, which neither reads nor writes them.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题实体类
 */
public class TopicNewsInfo {

	private ArrayList<NewsInfo> newsInfos;

	public ArrayList<NewsInfo> getNewsInfos() {
		return newsInfos;
	}

	public void setNewsInfos(ArrayList<NewsInfo> newsInfos) {
		this.newsInfos = newsInfos;
	}

	/**
	 * Every element must supply id, title, intro, source, img, releaseTime and originalUrl; simg,
	 * special, major, index, typeCode and clickFrom are not read and keep their defaults. Returns
	 * an empty list for blank input, null for a top-level "returnCode", and on JSONException the
	 * items before the first failing element.
	 */
	public static ArrayList<NewsInfo> parse(String json,
			String currentAlbumTypeName) {

		ArrayList<NewsInfo> topicNewsInfos = new ArrayList<NewsInfo>();
		try {
			if (!StringTools.isNotEmpty(json)) {
				return topicNewsInfos;
			}
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("returnCode")) {
				return null;
			}
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			NewsInfo topicNewsInfo = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				topicNewsInfo = new NewsInfo();
				topicNewsInfo.setId(jsonArray.getJSONObject(i).getInt("id"));
				topicNewsInfo.setTitle(jsonArray.getJSONObject(i).getString("title"));
				topicNewsInfo.setIntro(jsonArray.getJSONObject(i).getString("intro"));
				topicNewsInfo.setSource(jsonArray.getJSONObject(i).getString("source"));
				topicNewsInfo.setImg(jsonArray.getJSONObject(i).getString("img"));
				topicNewsInfo.setReleaseTime(jsonArray.getJSONObject(i).getString("releaseTime"));
				topicNewsInfo.setmBigType(currentAlbumTypeName);
				topicNewsInfo.setOriginalUrl(jsonArray.getJSONObject(i).getString("originalUrl"));
				topicNewsInfos.add(topicNewsInfo);
			}
			
			Tools.showLog("lhc", "topicNewsInfos:"+topicNewsInfos.size());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return topicNewsInfos;
	}

}
