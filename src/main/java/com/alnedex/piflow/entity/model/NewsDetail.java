/*
 * Holds one paragraph of a news article, either text or an image with its address, type, format
 * and pixel size. The static parser splits the article's "content" array into these paragraphs in
 * order. The reading flag is kept only for callers and is never set by the parser.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.tools.commontools.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetail {
	private String content;
	private String format;
	private int width;
	private int height;
	private String type;
	private String url;
	private boolean isImg;
	private boolean isReading;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean isImg() {
		return isImg;
	}
	public void setImg(boolean isImg) {
		this.isImg = isImg;
	}
	
	/**
	 * Returns null for empty input, a reply with returnCode, a missing "content" key or an empty
	 * content array. The outer JSONException is swallowed. If it fires inside the loop, the
	 * paragraphs added before it are still returned.
	 */
	public static List<NewsDetail> parse(String json){
		List<NewsDetail> details = null;
		if(StringTools.isNotEmpty(json)){
			try {
				JSONObject jsonObject = new JSONObject(json);
				if(jsonObject.has("returnCode")){
					 return null;
				}
				JSONArray contentArray = jsonObject.getJSONArray("content");
				if(contentArray != null && contentArray.length() > 0){
					// The 5 is only an initial capacity, and the list grows for longer articles.
					details = new ArrayList<NewsDetail>(5);
					NewsDetail paragraph = null;
					JSONObject contentObject = null;
					for(int i = 0; i < contentArray.length(); i++){
						paragraph = new NewsDetail();
						try {
							contentObject = contentArray.getJSONObject(i);
						    // The flag is set before reading the image fields. If any field is
						    // missing, the catch below resets it to false, so a half-read image
						    // object ends up as a text paragraph.
						    paragraph.setImg(true);
						    paragraph.setUrl(contentObject.getString("url"));
						    paragraph.setType(contentObject.getString("type"));
						    paragraph.setFormat(contentObject.getString("format"));
						    paragraph.setWidth(contentObject.getInt("width"));
						    paragraph.setHeight(contentObject.getInt("height"));
						}catch(JSONException e){
							// not an image object: treat the entry as text
							paragraph.setImg(false);
							// The text is read again by index because contentObject may not hold
							// this entry. HTML is stripped before it is stored.
							String text = contentArray.getString(i);
						    paragraph.setContent(StringTools.removeHtmlFlow(text));
						}
						details.add(paragraph);
					}
				}
			}catch(JSONException e){
				
			}
		}
		return details;
	}
	/**
	 * The parser never sets this flag, so it stays false until setReading is called.
	 */
	public boolean isReading() {
		return isReading;
	}
	public void setReading(boolean isReading) {
		this.isReading = isReading;
	}
	
}
