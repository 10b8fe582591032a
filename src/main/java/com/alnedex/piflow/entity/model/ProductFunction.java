/*
 * Serializable bean for one product activity entry; id, title and img are all text with plain
 * getters and setters, and the fixed serialVersionUID keeps its serialized form stable.
 */
package com.alnedex.piflow.entity.model;

import java.io.Serializable;

/**
 * 产品的一个活动功能
 */
public class ProductFunction implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
