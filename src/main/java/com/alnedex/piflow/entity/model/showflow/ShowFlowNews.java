/*
 * A list of parsed flow items with one banner item kept aside. parse returns null when the JSON
 * string is empty, the result code is not "0", or "data" is empty. Otherwise it adds each non-null
 * item in order, diverting the first banner-shaped one into bannerInfo. A JSONException from any
 * single item aborts the whole parse.
 */
package com.alnedex.piflow.entity.model.showflow;

import android.content.Context;

import com.alnedex.piflow.entity.model.acount.Result;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装瀑布流资讯数据
 */
public class ShowFlowNews extends ArrayList<ShowFlowNewinfo> {
	private static final long serialVersionUID = 1L;

	/**
	 * Not one of the list elements, so size() does not count it. It stays null when no item is a
	 * banner.
	 */
	private ShowFlowNewinfo bannerInfo;
	
	public ShowFlowNews() {
        super();
    }
    
    public ShowFlowNews(Collection<? extends ShowFlowNewinfo> collection) {
        super(collection);
    }
    
    public ShowFlowNews(int capacity) {
        super(capacity);
    }
    
    /**
     * 解析向服务器请求瀑布流资讯返回数据
     */
    public static ShowFlowNews parse(Context context, String json) throws JSONException {
    	ShowFlowNews newsList = null;
    	if (StringTools.isNotEmpty(json)) {
    		JSONObject resultJson = new JSONObject(json);
    		Result result = Result.parse(json);
    		// The code is compared as the string "0". Any other code is only logged, and null is
    		// returned.
    		if ("0".equals(result.getCode())) {
    			JSONArray jsonArray = resultJson.getJSONArray("data");
    			if (null != jsonArray && jsonArray.length() > 0) {
    				// The capacity of 10 is only a presize, and the list grows as needed.
    				newsList = new ShowFlowNews(10);
    				for (int i = 0; i < jsonArray.length(); i++) {
    					JSONObject data = jsonArray.getJSONObject(i);
						ShowFlowNewinfo news = ShowFlowNewinfo.parse(context, data);
						if(news != null) {
							// 第一条banner资讯单独保存
							if(news.isBanner() && newsList.getBannerInfo() == null) {
								newsList.setBannerInfo(news);
							} else {
								newsList.add(news);
							}
						}
					}
				}
			} else {
				// Logged with the server's code so that non-zero responses can be told apart. The
				// caller still receives null.
				Tools.showLogB("请求瀑布流资讯返回code：" + result.getCode());
			}
		}
		return newsList;
	}

	/**
	 * @return 瀑布流资讯banner信息
	 */
	public ShowFlowNewinfo getBannerInfo() {
		return bannerInfo;
	}

	public void setBannerInfo(ShowFlowNewinfo newinfoBanner) {
		bannerInfo = newinfoBanner;
	}
}
