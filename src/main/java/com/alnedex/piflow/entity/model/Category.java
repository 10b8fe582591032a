/*
 * Describes one app category with three text fields and plain accessors; categoryId is a String
 * here, unlike the int categoryId of AppModel.
 */
package com.alnedex.piflow.entity.model;

/**
 * 应用分类
 */
public class Category {

	private String categoryId;
	private String categoryName;
	private String iconUrl;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
