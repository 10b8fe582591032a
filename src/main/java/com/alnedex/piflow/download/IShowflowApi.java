package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.entity.model.showflow.ShowFlowAd;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNews;

import java.io.IOException;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;

/**
 * showflow access interface
 *
 */
public interface IShowflowApi {

	public static final String SHOWFLOW_PV_URL = "http://showflow.example/";
	public static final String SHOWFLOW_BASE_URL = "http://showflow.example/";
	public static final String SHOWFLOW_NEWS_ACTION = "search";
	public static final String SHOWFLOW_NEWS_CLICK = "click";
	
    /**
     * 
     * 获取推送的的数据
     * 
     * @param context
     * @return
     * @throws HttpException
     * @throws IOException
     * @throws JSONException
     */
    ShowFlowNews getShowflowNews(Context context) throws HttpException, IOException, JSONException;
    
	/**
	 * 获取推广广告数据
	 * @param context
	 * @param positionId
	 * @return
	 */
	ShowFlowAd getShowflowAds(Context context, String positionId);
	
	/**
	 * 在退出程序保存最后拿到广告成功返回的推送新闻的数据
	 * @throws IOException 
	 */
	void saveLastShowNews() throws IOException;
}
