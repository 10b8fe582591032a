/*
 * Carries one click record using the field names exchanged with the server. It holds the
 * recommendation and clicked item ids, the item type and subtype, the location parts, the view
 * time, the click timestamp, and the user, category and network details. Every field is a String
 * with a non-null default. Unset fields are therefore empty or preset strings rather than null,
 * unless a setter is given null.
 */
package com.alnedex.piflow.entity.model.upload;

/**
 * 与服务器交换的字段
 * @file: WFPvOperation.java
 * @packagename: com.alnedex.piflow.entity.model.upload
 *
 */
public class WFPvOperation{
	private String reco_id = "";//推荐文章Id
	private String click_item_id = "";//点击的文章Id
	private String click_item_type = "";//类型流文章类型
	private String click_item_subtype = "";//流文章子类型
	private String city = "";//城市 
	private String province = "";//省份
	private String street = "";//社区
	private String location = "";//地址
	private String view_time = "";//曝光时长
	/**
	 * The click timestamp is kept as a string, and nothing here checks its format.
	 */
	private String click_timestamp = "";//点击的时间戳
	/**
	 * This field and the next three start with non-empty defaults. A record built without calling
	 * their setters still reports a view type, a uid, a category and a network type.
	 */
	private String view_type = "waterfall";//曝光样式
	private String uid = "100000";//用户id
	private String login_name = "";//用户名
	private String category = "all";//栏目
	private String net = "2g";//网络类型
	public String getReco_id() {
		return reco_id;
	}
	/**
	 * The setters store values unchanged, with no trimming or validation, and accept null. That
	 * null then replaces the field's non-null default.
	 */
	public void setReco_id(String reco_id) {
		this.reco_id = reco_id;
	}
	public String getClick_item_id() {
		return click_item_id;
	}
	public void setClick_item_id(String click_item_id) {
		this.click_item_id = click_item_id;
	}
	public String getClick_item_type() {
		return click_item_type;
	}
	public void setClick_item_type(String click_item_type) {
		this.click_item_type = click_item_type;
	}
	public String getClick_item_subtype() {
		return click_item_subtype;
	}
	public void setClick_item_subtype(String click_item_subtype) {
		this.click_item_subtype = click_item_subtype;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getView_time() {
		return view_time;
	}
	public void setView_time(String view_time) {
		this.view_time = view_time;
	}
	public String getClick_timestamp() {
		return click_timestamp;
	}
	public void setClick_timestamp(String click_timestamp) {
		this.click_timestamp = click_timestamp;
	}
	public String getView_type() {
		return view_type;
	}
	public void setView_type(String view_type) {
		this.view_type = view_type;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getNet() {
		return net;
	}
	public void setNet(String net) {
		this.net = net;
	}
	
	

}
