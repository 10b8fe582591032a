/*
 * One head image URL with an int type, both plain fields with getters and setters; type stays 0
 * until set.
 */
package com.alnedex.piflow.entity.model.acount;

/**
 * 评论下点赞用户的头像
 */
public class UserHeadImg extends BaseModel {
	private static final long serialVersionUID = 1L;

	private String imgUrl;
	private int type;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
