/*
 * Holds one reply under a comment: id, author name and image URL, text and time, all as text with
 * plain accessors.
 */
package com.alnedex.piflow.entity.model.acount;

/**
 * 评论下的一条回复
 */
public class Reply extends BaseModel {
	private static final long serialVersionUID = 1L;

	private String replyId;
	private String userImgUrl;
	/**
	 * Named replyContent, unlike the content field of Comment.
	 */
	private String replyContent;
	/**
	 * Kept as received text; nothing here parses or formats it.
	 */
	private String time;
	private String userName;

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
