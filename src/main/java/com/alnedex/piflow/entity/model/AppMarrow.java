/*
 * Extends the base app model with an optional image address. It parses one page of app entries
 * from a server JSON reply into a flat list. Every entry takes the page number found at the top
 * level of that reply.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.entity.dbmodel.AppModel;
import com.alnedex.piflow.tools.commontools.StringTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMarrow extends AppModel{
	
	private static final long serialVersionUID = 1L;
	private String imgUrl;
	
	
	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Returns an empty list for empty input and null when any JSONException occurs, so callers
	 * must handle both cases. Numeric fields go through Integer.parseInt. Its
	 * NumberFormatException is not caught and passes up to the caller.
	 */
	public static ArrayList<AppMarrow> praseMarrow(String json){
	   	
	    ArrayList<AppMarrow> appMarrows = new ArrayList<AppMarrow>();
	        
	    	if(StringTools.isNotEmpty(json)){
	    	   try {
					JSONObject jsonObject = new JSONObject(json);
				    // The page number is read once, as a string, and copied into each entry below.
				    int ipage = Integer.parseInt(jsonObject.getString("ipage"));  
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
						// A blank score is skipped, so the model keeps whatever score it had by
						// default instead of failing in parseInt.
						if(StringTools.isNotEmpty(jsonObj.getString("score"))){
							appModel.setScore(Integer.parseInt(jsonObj.getString("score")));
						}
						appModel.setCategory(jsonObj.getString("category")); 
						appModel.setCategoryId(Integer.parseInt(jsonObj.getString("categoryId")));
						appModel.setFilemd5(jsonObj.getString("filemd5"));
						appModel.setIpage(ipage);
						// "author" and "cimg" are optional. The other keys are required, and a
						// missing one fails the whole page with null.
						if(jsonObj.has("author")){
							appModel.setAuth(jsonObj.getString("author"));
						}
						if(jsonObj.has("cimg")){
							appModel.setImgUrl(jsonObj.getString("cimg"));
						}					
						appMarrows.add(appModel);
					}
		
		     } catch (JSONException e) {
			 e.printStackTrace();
			 return null;
		   }
		}
	 return appMarrows;
	}


}
