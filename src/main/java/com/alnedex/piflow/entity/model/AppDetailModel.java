/*
 * Holds an app's detail data on top of the base AppModel fields: an intro text and two lists of
 * image addresses. The static parser fills these from a server JSON reply.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.entity.dbmodel.AppModel;
import com.alnedex.piflow.tools.commontools.StringTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailModel extends AppModel{

	/**
	 * Starts empty and is filled in place by the parser, so a model built by hand holds an empty
	 * list, not null.
	 */
	private ArrayList<String> imgs=new ArrayList<String>();
	private ArrayList<String> simgs=new ArrayList<String>();
	private String intro;
	
	
	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public ArrayList<String> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}

	public ArrayList<String> getSimgs() {
		return simgs;
	}

	public void setSimgs(ArrayList<String> simgs) {
		this.simgs = simgs;
	}
	
	/**
	 * Returns null for empty input or when the reply has a returnCode key. Otherwise "intro" and
	 * "imgs" must be present, and a missing one throws JSONException to the caller. "simgs" is
	 * optional and stays an empty list when it is absent.
	 */
	public static AppDetailModel praseAppdetail(String json) throws JSONException{
		AppDetailModel appDetailModel = null;
		if(StringTools.isNotEmpty(json)){
			JSONObject jsonObject = new JSONObject(json);
				if(jsonObject.has("returnCode")){
			       return null;
				}
				
				appDetailModel = new AppDetailModel();
				ArrayList<String> imgs=appDetailModel.getImgs();
				ArrayList<String> simgs=appDetailModel.getSimgs();
			    appDetailModel.setIntro(jsonObject.getString("intro"));
			// One variable is reused for both arrays, so "imgs" must be read after the optional
			// "simgs" block.
			JSONArray jsonImgs= null;	
			if(jsonObject.has("simgs")){
			 jsonImgs=jsonObject.getJSONArray("simgs");
			 
			 for(int i=0;i<jsonImgs.length();i++){
				 simgs.add(jsonImgs.getString(i));
			 }
			}
				jsonImgs=jsonObject.getJSONArray("imgs");
			
			
			for(int i=0;i<jsonImgs.length();i++){
				 imgs.add(jsonImgs.getString(i));
			 }
		}
		return appDetailModel;
		
	}
}
