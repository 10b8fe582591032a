/*
 * Groups a page of parsed apps into small batches for display. The static parser reads each entry
 * like AppMarrow.praseMarrow, then places it into the pool list. A separate helper pulls out the
 * server's returnCode, and a null result means no code was present.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMarrowPool{

	/**
	 * Capacity 4 matches the largest pool the parser builds.
	 */
	private ArrayList<AppMarrow> appModels = new ArrayList<AppMarrow>(4);

	/**
	 * Returns the returnCode string when present. It returns null for empty input, for a reply
	 * without that key, or for unparsable JSON, whose exception is only printed.
	 */
	public static String getBackCode(String json){
        String code = null;
		if(StringTools.isNotEmpty(json)){
			Tools.showLog("zms", " 手机加油站应用 jsonStr ="+json);
			try {
				JSONObject jsonObject = new JSONObject(json);
				if(jsonObject.has("returnCode")){
					code = jsonObject.getString("returnCode");
					Tools.showLog("exception", "请求精选、热门、新品、上升最快,服务器返回："+code);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return code;
	}
	
	/**
	 * Returns an empty list for empty input and null on JSONException. NumberFormatException from
	 * the numeric fields is not caught here. Each run of five entries becomes a pool of four
	 * followed by a pool of one. Trace: items 0 to 3 go into pool 0, item 4 starts pool 1, item 5
	 * starts pool 2, items 6 to 8 join it, and item 9 starts pool 3. A page length that is not a
	 * multiple of five leaves a shorter last pool.
	 */
	public static ArrayList<AppMarrowPool> prase(String json){

		ArrayList<AppMarrowPool> appMarrowModels = new ArrayList<AppMarrowPool>();
		if(StringTools.isNotEmpty(json)){
		   	
		    try {
				JSONObject jsonObject = new JSONObject(json);
			    int ipage =Integer.parseInt(jsonObject.getString("ipage"));
			    JSONArray jsonArray = jsonObject.getJSONArray("data");
				int len = jsonArray.length();
				JSONObject jsonObj = null;
				for(int i=0; i<len; i++){
					jsonObj = jsonArray.getJSONObject(i);
					AppMarrow appModel = new AppMarrow();
					appModel.setTitle(jsonObj.getString("title"));
					appModel.setId(Integer.parseInt(jsonObj.getString("id")));
					appModel.setTime(jsonObj.getString("time"));
					appModel.setVersion(jsonObj.getString("version"));
					appModel.setDownloadNum(jsonObj.getString("downloadNum"));
					appModel.setIconUrl(jsonObj.getString("icon"));
					appModel.setSize(jsonObj.getString("size"));
					if(StringTools.isNotEmpty(jsonObj.getString("score"))){
						appModel.setScore(Integer.parseInt(jsonObj.getString("score")));
					}
					appModel.setCategory(jsonObj.getString("category"));
					appModel.setCategoryId(Integer.parseInt(jsonObj.getString("categoryId")));
					appModel.setFilemd5(jsonObj.getString("filemd5"));
					appModel.setIpage(ipage);

					if(jsonObj.has("author")){
						appModel.setAuth(jsonObj.getString("author"));
					}
					if(jsonObj.has("cimg")){
						appModel.setImgUrl(jsonObj.getString("cimg"));
					}

					// Every fifth entry (i = 4, 9, 14 and so on) always gets a pool of its own.
					// This keeps the pool count even afterwards.
					if((i+1)%5==0){// 在集合里面新增一个条目
						AppMarrowPool marrowModel = new AppMarrowPool();
						marrowModel.getAppModels().add(appModel);
						appMarrowModels.add(marrowModel);
					}else{
						int size=appMarrowModels.size();// 集合里面的个数
						// An odd pool count means the last pool is a four-slot pool still filling.
						// An even count means the last pool was a single, so a new pool is opened.
						if(size%2==1){// 条目数为奇数,在最后一个条目里面加应用
                           AppMarrowPool  marrowModel =appMarrowModels.get(size-1);
                           marrowModel.getAppModels().add(appModel);
						}else{// 在集合新增一个条目
							AppMarrowPool  marrowModel =new AppMarrowPool();
							marrowModel.getAppModels().add(appModel);
							appMarrowModels.add(marrowModel);
						}
					}
		}			
	
	     } catch (JSONException e) {
		 e.printStackTrace();
		 return null;
	   }
	}
     return appMarrowModels;
  }
	public ArrayList<AppMarrow> getAppModels() {
		return appModels;
	}
	
	
}
