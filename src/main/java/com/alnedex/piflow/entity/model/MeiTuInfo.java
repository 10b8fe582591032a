/*
 * Holds one picture item: id, large and small image addresses, release time and an index string.
 * The static parser turns a server reply into a list of these. When the reply has no small image,
 * the large one is used in its place.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeiTuInfo {
	private String mIndex;
	private int mId;//图片id
	private String mImg;//图片地址
	private String mSimg; //小图片
	private String mReleaseTime;//发布时间

	/**
	 * Returns null for empty input, on JSONException, or when returnCode is anything other than
	 * "102". Code "102" returns an empty list, which lets callers tell "no data" apart from
	 * failure. Otherwise every entry needs the keys "id", "img", "simg", "releaseTime" and
	 * "index".
	 */
	public static ArrayList<MeiTuInfo> parse(String jsonStr){
        	
        ArrayList<MeiTuInfo> meiTuInfos = null;	     
        try{
        	
	      	if(StringTools.isNotEmpty(jsonStr)){
	      		// The list is created before the returnCode check so that the "102" branch can
	      		// return it empty.
	      		meiTuInfos = new ArrayList<MeiTuInfo>();
	      		Tools.showLog("pf", "meituInfo Json:"+jsonStr);
	      		JSONObject jsonObject = new JSONObject(jsonStr);
	      		if(jsonObject.has("returnCode")){
	      			String returnCode = jsonObject.getString("returnCode");
	      			if(!"102".equals(returnCode)){		      				
		      				return null;
		      		}else{
		      			Tools.showLog("meitu", "获取以前数据,返回无数据!");
		      			return meiTuInfos;
		      		}
	      		}
	      		JSONArray jsonArray = jsonObject.getJSONArray("data");
	     
			    
				MeiTuInfo meiTuInfo = null;
				int len = jsonArray.length();
			
				JSONObject jsonObj = null;
				for(int i=0; i<len; i++){
					meiTuInfo = new MeiTuInfo();
					jsonObj = jsonArray.getJSONObject(i);
					meiTuInfo.setmId(jsonObj.getInt("id"));
					String img = jsonObj.getString("img");
					String simg = jsonObj.getString("simg");
					meiTuInfo.setmImg(img);
					// A blank "simg" falls back to the large image, so getmSimg is never left
					// unset for a parsed item.
					if(StringTools.isNotEmpty(simg)){
						meiTuInfo.setmSimg(simg);
					}
					else{
						meiTuInfo.setmSimg(img);
					}
					
					meiTuInfo.setmReleaseTime(jsonObj.getString("releaseTime"));
					meiTuInfo.setmIndex(jsonObj.getString("index"));
				
					meiTuInfos.add(meiTuInfo);
               }
	      	}
	         
	      } catch (JSONException e) {
			e.printStackTrace();
			return null;
		  }
		
		return meiTuInfos;
	}

	public int getmId() {
		return mId;
	}

	public void setmId(int mId) {
		this.mId = mId;
	}

	public String getmImg() {
		return mImg;
	}

	public void setmImg(String mImg) {
		this.mImg = mImg;
	}

	public String getmSimg() {
		return mSimg;
	}

	public void setmSimg(String mSimg) {
		this.mSimg = mSimg;
	}

	public String getmReleaseTime() {
		return mReleaseTime;
	}

	public void setmReleaseTime(String mReleaseTime) {
		this.mReleaseTime = mReleaseTime;
	}

	public String getmIndex() {
		return mIndex;
	}

	public void setmIndex(String mIndex) {
		this.mIndex = mIndex;
	}
	
}
