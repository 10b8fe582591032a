/*
 * Plain holder for the "extend_json" ad block of a flow item, filled field by field in
 * ShowFlowNewinfo.parse. It has no parsing logic of its own.
 */
package com.alnedex.piflow.entity.model.showflow;

import com.alnedex.piflow.entity.model.acount.BaseModel;

public class ShowFlowAd extends BaseModel {
    /**
     * Integer action codes 2 to 5. No field of this class holds such a code, so the class itself
     * never compares against them.
     */
    public static final int    	CALL_PHONE  = 2; 		// 拨打电话
    public static final int    	DOWN_APP = 3; 		// 下载APP应用广告
    public static final int    	PLAY_MEDIA = 4;			// 播放音视频
    public static final int    	OPEN_LINK = 5;			// 打开互动链接

    /**
     * All fields are set by ShowFlowNewinfo.parse from the matching camel-case keys. A missing key
     * fails that item's parse.
     */
    private String adTitle;
    private String cpIcon;
    private String cpApk;
    private String cpName;
    private String cpPackage;
    private String linkUrl;
    private String phone;
    /**
     * Read with getInt, so the JSON value must be numeric or a numeric string.
     */
    private int second;
    
    
    public String getAdTitle() {
        return adTitle;
    }
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
    public String getCpName() {
        return cpName;
    }
    public void setCpName(String cpName) {
        this.cpName = cpName;
    }
    public String getCpPackage() {
        return cpPackage;
    }
    public void setCpPackage(String cpPackage) {
        this.cpPackage = cpPackage;
    }
    public String getCpApk() {
        return cpApk;
    }
    public void setCpApk(String cpApk) {
        this.cpApk = cpApk;
    }
    public String getCpIcon() {
        return cpIcon;
    }
    public void setCpIcon(String cpIcon) {
        this.cpIcon = cpIcon;
    }
    public String getLinkUrl() {
        return linkUrl;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public int getSecond() {
        return second;
    }
    public void setSecond(int second) {
        this.second = second;
    }
}
