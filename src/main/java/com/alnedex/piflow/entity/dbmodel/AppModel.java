/*
 * Holds one app store entry as a plain bean in which each setter only stores its argument. id,
 * score, categoryId and ipage are ints that stay 0 until set, while the other fields are text and
 * stay null. It has no @Table, so FlyshareDb cannot map it.
 */
package com.alnedex.piflow.entity.dbmodel;

import java.io.Serializable;

/**
 * 应用商店中的一个应用
 */
public class AppModel implements Serializable {

	/**
	 * Declared explicitly so the serialized form does not depend on a computed default that
	 * changes with the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String time;
	private String version;
	private String downloadNum;
	private String iconUrl;
	private String size;
	private int score;
	private String category;
	/**
	 * Numeric counterpart to the text category; each is set separately and nothing keeps the two
	 * in step.
	 */
	private int categoryId;
	private String filemd5;
	private int ipage;
	private String auth;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadNum() {
		return downloadNum;
	}

	public void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getFilemd5() {
		return filemd5;
	}

	public void setFilemd5(String filemd5) {
		this.filemd5 = filemd5;
	}

	public int getIpage() {
		return ipage;
	}

	public void setIpage(int ipage) {
		this.ipage = ipage;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}
