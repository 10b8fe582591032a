/*
 * Holds the "ad" block of a flow item. ShowFlowNewinfo.parse fills eleven of its fields, and the
 * rest keep Java defaults unless a setter is called. The ctype value is meant to be compared with
 * the string constants declared here. There is no parsing logic.
 */
package com.alnedex.piflow.entity.model.showflow;

import com.alnedex.piflow.entity.model.acount.BaseModel;

public class ShowFlowHardAd extends BaseModel {
	/**
	 * These are string codes, unlike ShowFlowAd's int codes. ctype is stored as a string, so
	 * comparisons must use equals, not ==.
	 */
	public static final String VIDEO = "6"; //视频
	public static final String VOICE = "7"; //音频
	public static final String STORY = "8"; //有声故事
	
	private String adTitle;
	/**
	 * Not set by ShowFlowNewinfo.parse. It stays 0 unless setAging is called.
	 */
	private int aging;
	private String content;
	private String cpapk;
	/**
	 * cpauthor, cplanguage, cpmemo and cpversion are never read by the parser and stay null.
	 */
	private String cpauthor;
	private String cpicon;
	private String cplanguage;
	private String cpmemo;
	private String cpname;
	private String cppackage;
	private String cpversion;
	/**
	 * Filled from the "ctype" key. It is expected to match VIDEO, VOICE or STORY, but parse does
	 * not check this.
	 */
	private String ctype;
	/**
	 * downCount is left at 0 by the parser.
	 */
	private int downCount;
	/**
	 * The hour and time fields are not filled by the parser, so ints stay 0 and strings stay null.
	 */
	private int end_hour;
	private String end_time;
	/**
	 * Read with getInt from "first". A non-numeric value makes the whole item fail to parse.
	 */
	private int first;
	/**
	 * keyword is left null by the parser.
	 */
	private String keyword;
	private String linkurl;
	/**
	 * pbig, phone and region are not set from the "ad" block and stay null.
	 */
	private String pbig;
	private String phone;
	private String region;
	/**
	 * Read with getInt from "second", following the same rule as first.
	 */
	private int second;
	private int start_hour;
	private String start_time;
	/**
	 * Read with getInt from "state". It is stored as given, with no range check.
	 */
	private int state;
	public String getAdTitle() {
		return adTitle;
	}
	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}
	public int getAging() {
		return aging;
	}
	public void setAging(int aging) {
		this.aging = aging;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCpapk() {
		return cpapk;
	}
	public void setCpapk(String cpapk) {
		this.cpapk = cpapk;
	}
	public String getCpauthor() {
		return cpauthor;
	}
	public void setCpauthor(String cpauthor) {
		this.cpauthor = cpauthor;
	}
	public String getCpicon() {
		return cpicon;
	}
	public void setCpicon(String cpicon) {
		this.cpicon = cpicon;
	}
	public String getCplanguage() {
		return cplanguage;
	}
	public void setCplanguage(String cplanguage) {
		this.cplanguage = cplanguage;
	}
	public String getCpmemo() {
		return cpmemo;
	}
	public void setCpmemo(String cpmemo) {
		this.cpmemo = cpmemo;
	}
	public String getCpname() {
		return cpname;
	}
	public void setCpname(String cpname) {
		this.cpname = cpname;
	}
	public String getCppackage() {
		return cppackage;
	}
	public void setCppackage(String cppackage) {
		this.cppackage = cppackage;
	}
	public String getCpversion() {
		return cpversion;
	}
	public void setCpversion(String cpversion) {
		this.cpversion = cpversion;
	}
	public String getCtype() {
		return ctype;
	}
	public void setCtype(String ctype) {
		this.ctype = ctype;
	}
	public int getDownCount() {
		return downCount;
	}
	public void setDownCount(int downCount) {
		this.downCount = downCount;
	}
	public int getEnd_hour() {
		return end_hour;
	}
	public void setEnd_hour(int end_hour) {
		this.end_hour = end_hour;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public int getFirst() {
		return first;
	}
	public void setFirst(int first) {
		this.first = first;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getLinkurl() {
		return linkurl;
	}
	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}
	public String getPbig() {
		return pbig;
	}
	public void setPbig(String pbig) {
		this.pbig = pbig;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public int getSecond() {
		return second;
	}
	public void setSecond(int second) {
		this.second = second;
	}
	public int getStart_hour() {
		return start_hour;
	}
	public void setStart_hour(int start_hour) {
		this.start_hour = start_hour;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	
}
