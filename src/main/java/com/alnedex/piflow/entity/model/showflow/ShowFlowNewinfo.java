/*
 * Builds one waterfall news item from a JSON object. It reads fixed string fields and a formatted
 * time, then an optional lead image whose shape either marks the item as a banner or drops it. It
 * also reads optional paragraphs that are either media objects or HTML-stripped text, and up to
 * two ad blocks. parse returns null for a dropped item and throws JSONException when a required
 * key or block is malformed. ShowFlowNews.parse passes that exception on. Fields the parser never
 * touches, such as infoId, the tags, the counters and ttsContent, keep their defaults.
 */
package com.alnedex.piflow.entity.model.showflow;

import android.content.Context;

import com.alnedex.piflow.entity.model.NewsDetail;
import com.alnedex.piflow.entity.model.acount.BaseModel;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowFlowNewinfo extends BaseModel {
    private static final long serialVersionUID = 1L;

    // 服务器给过来的信息
    private String  id; // 资讯的id
    /**
     * Not filled by parse. Only id receives the server's "id" value.
     */
    private String  infoId;
    private String  type;
    private String  src;
    private String  title;
    private String  snippet;
    private String  originUrl;
    private String  imgUrl;
    /**
     * Width of the first image in pixels as sent. Together with iconHeight it decides banner
     * status.
     */
    private int     iconWidht;
    private int     iconHeight;
    /**
     * Holds the already formatted time string, not the raw "tm" number.
     */
    private String  rtime;
    private String  reco_id;
    private String  reco_tag;
    private String  hot_tag;
    private int     click_num;
    private int     comments_num;
    private int     favorite_num;
    private int     share_num;
    /**
     * True only when the first image's width-to-height ratio is in the range 1.8 to 3.0.
     */
    private boolean isBanner;
    private String  ttsContent;

    /**
     * Stays null when there is no "content" key or the array is empty. It is never an empty list.
     */
    private List<NewsDetail>     content;
    private ShowFlowAd			showFlowAd;
    private ShowFlowHardAd		showFlowHardAd;

    /**
     * The keys id, title, snippet, reco_id, src, url, tm and type are required, and any missing
     * one throws. Image, content and ad data are each read only when their key exists. The image
     * check can end parsing early with null, before any content or ad data is read.
     */
    public static ShowFlowNewinfo parse(Context context, JSONObject resultJson) throws JSONException {
        
    	ShowFlowNewinfo news = new ShowFlowNewinfo();
        news.setId(resultJson.getString("id"));
        news.setTitle(resultJson.getString("title"));
        news.setSnippet(resultJson.getString("snippet"));
        news.setReco_id(resultJson.getString("reco_id"));
        news.setSrc(resultJson.getString("src"));
        news.setOriginUrl(resultJson.getString("url"));
        // "tm" is taken as epoch milliseconds and formatted in the default time zone. For example,
        // 0 in UTC becomes "1970-01-01 00:00". A new formatter is created on each call.
        news.setRtime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(resultJson.getLong("tm"))));
        news.setType(resultJson.getString("type"));// 资讯类型

        if (resultJson.has("imgs")) {// 解析第一张图片,按宽高比判断是否为banner,过窄或过宽的资讯丢弃
            JSONArray imgs = null;
            try {
                // If "imgs" is present but not an array, this is logged and the image step is
                // skipped without failing the item.
                imgs = resultJson.getJSONArray("imgs");
            } catch (JSONException e) {
                Tools.showLogA("解析瀑布流资讯数据没有img字段");
            }
            if (null != imgs && imgs.length() > 0) {
                // Only the first image is used. Its url, width and height must all be present, or
                // the whole parse throws.
                JSONObject jsonObject = imgs.getJSONObject(0);
                news.setImgUrl(jsonObject.getString("url"));
                news.setIconWidht(jsonObject.getInt("width"));
                news.setIconHeight(jsonObject.getInt("height"));

                // Float division gives the ratio. 600x300 is 2.0, a banner. 300x600 is 0.5, kept
                // but not a banner. 100x500 is 0.2 and 1000x300 is 3.33, and both drop the item.
                // With a height of 0, a positive width gives Infinity and drops the item, while
                // 0x0 gives NaN, fails every test, and is kept.
                float w_h = news.getIconWidht() * 1.0f / news.getIconHeight();
                // The upper bound is inclusive, so 900x300, with a ratio of exactly 3.0, is a
                // banner.
                if (w_h >= 1.8 && w_h <= 3.0f) {
                    news.setBanner(true);
                } else if (w_h < 0.25){
                	// Returning null discards the whole item. ShowFlowNews.parse skips nulls.
                	return null;
                }else if (w_h > 3.0f){
                	return null;
                }
            }
        }
        
        //解析全媒体新闻有多种类型
        if(resultJson.has("content")){
        	JSONArray pageJArray = null;
			try {
				// A "content" value that is not an array is printed and ignored, leaving content
				// null.
				pageJArray = resultJson.getJSONArray("content");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (null != pageJArray && pageJArray.length() > 0) {		
				// The capacity of 5 only presizes the list. Any number of paragraphs is added.
				List<NewsDetail> paragraphs = new ArrayList<>(5);
				for (int i = 0; i < pageJArray.length(); i++) {
					NewsDetail paragraph = new NewsDetail();
					try {
						JSONObject conJson = pageJArray.getJSONObject(i);
						// The flag is set before the keys are read, and the catch resets it to
						// false. A failed object read therefore always ends up as a text
						// paragraph, even if url or type were already stored.
						paragraph.setImg(true);
						paragraph.setUrl(conJson.getString("url"));
						paragraph.setType(conJson.getString("type"));
						paragraph.setFormat(conJson.getString("format"));
						paragraph.setWidth(conJson.getInt("width"));
						paragraph.setHeight(conJson.getInt("height"));
					} catch (JSONException e) {
						// 不是对象时按文本段落处理
						paragraph.setImg(false);
						// This call sits outside the try, so a JSONException here is thrown out of
						// parse and the item is lost.
						String text =pageJArray.getString(i);
						paragraph.setContent(StringTools.removeHtmlFlow(text));
					}
					paragraphs.add(paragraph);
				}
				news.setContent(paragraphs);
			}
        }
        
        //解析广告1
        if(resultJson.has("extend_json")){
        	// If "extend_json" exists but is not an object, or lacks any of the eight keys, the
        	// whole item's parse throws.
        	JSONObject adJson = resultJson.getJSONObject("extend_json");
        	ShowFlowAd ad = new ShowFlowAd();
        	ad.setAdTitle(adJson.getString("adTitle"));
        	ad.setCpIcon(adJson.getString("cpIcon"));
        	ad.setCpApk(adJson.getString("cpApk"));
        	ad.setCpName(adJson.getString("cpName"));
        	ad.setCpPackage(adJson.getString("cpPackage"));
        	ad.setLinkUrl(adJson.getString("linkUrl"));
        	ad.setPhone(adJson.getString("phone"));
        	ad.setSecond(adJson.getInt("second"));
        	news.setShowFlowAd(ad);
        }
        
        //解析广告2
        if(resultJson.has("ad")){
        	// Only eleven ShowFlowHardAd fields are filled here. Each of these keys is required
        	// once "ad" is present.
        	JSONObject adJson = resultJson.getJSONObject("ad");
        	ShowFlowHardAd hardAd = new ShowFlowHardAd();
        	hardAd.setAdTitle(adJson.getString("adTitle"));
        	hardAd.setContent(adJson.getString("content"));
        	hardAd.setCpapk(adJson.getString("cpapk"));
        	hardAd.setCpicon(adJson.getString("cpicon"));
        	hardAd.setCpname(adJson.getString("cpname"));
        	hardAd.setCppackage(adJson.getString("cppackage"));
        	hardAd.setLinkurl(adJson.getString("linkurl"));
        	hardAd.setFirst(adJson.getInt("first"));
        	hardAd.setSecond(adJson.getInt("second"));
        	hardAd.setState(adJson.getInt("state"));
        	hardAd.setCtype(adJson.getString("ctype"));
        	news.setShowFlowHardAd(hardAd);
        }
        
        // The item can carry both an extend_json ad and an ad block at the same time.
        return news;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIconWidht() {
        return iconWidht;
    }

    public void setIconWidht(int iconWidht) {
        this.iconWidht = iconWidht;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getReco_id() {
        return reco_id;
    }

    public void setReco_id(String reco_id) {
        this.reco_id = reco_id;
    }

    public String getReco_tag() {
        return reco_tag;
    }

    public void setReco_tag(String reco_tag) {
        this.reco_tag = reco_tag;
    }

    public String getHot_tag() {
        return hot_tag;
    }

    public void setHot_tag(String hot_tag) {
        this.hot_tag = hot_tag;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getTtsContent() {
        return ttsContent;
    }

    public void setTtsContent(String ttsContent) {
        this.ttsContent = ttsContent;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

	public List<NewsDetail> getContent() {
		return content;
	}

	public void setContent(List<NewsDetail> content) {
		this.content = content;
	}

	public ShowFlowAd getShowFlowAd() {
		return showFlowAd;
	}

	public void setShowFlowAd(ShowFlowAd showFlowAd) {
		this.showFlowAd = showFlowAd;
	}

	public ShowFlowHardAd getShowFlowHardAd() {
		return showFlowHardAd;
	}

	public void setShowFlowHardAd(ShowFlowHardAd showFlowHardAd) {
		this.showFlowHardAd = showFlowHardAd;
	}
    
}
