/*
 * Serializable bean for one product in a product list, with text id, name, intro and img fields
 * and plain accessors.
 */
package com.alnedex.piflow.entity.model;

import java.io.Serializable;

/**
 * 产品列表中的一个产品
 */
public class Products implements Serializable {
	/**
	 * Declared so the serialized form does not depend on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String intro;
	private String img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
