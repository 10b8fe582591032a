/*
 * Parses title and intro pairs from a response's "content" array into ProductInfo objects.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
	private String title;
	private String intro;
	
	/**
	 * Returns null for input StringTools.isNotEmpty rejects or for a top-level "returnCode",
	 * unlike the NewsInfo parsers, which return an empty list for blank input. The list is created
	 * before "content" is read, so a missing "content" array returns it empty. A later
	 * JSONException returns the items built so far, for example two items when the third lacks
	 * "intro".
	 */
	public static ArrayList<ProductInfo> parse(String jsonStr){
		ArrayList<ProductInfo> mProductInfos = null;
		try {
			if(StringTools.isNotEmpty(jsonStr)){
				JSONObject jsonObject = new JSONObject(jsonStr);
				if(jsonObject.has("returnCode")){
					return null;
				}
				mProductInfos = new ArrayList<ProductInfo>();
				JSONArray mJsonArray = jsonObject.getJSONArray("content");
				ProductInfo products = null;
				for (int i = 0; i < mJsonArray.length(); i++) {
					products = new ProductInfo();
					products.setTitle(mJsonArray.getJSONObject(i).getString("title"));
					products.setIntro(mJsonArray.getJSONObject(i).getString("intro"));
					mProductInfos.add(products);
				}
				
				Tools.showLog("lhc", "mProductInfos.size:"+mProductInfos.size());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mProductInfos;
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
}
