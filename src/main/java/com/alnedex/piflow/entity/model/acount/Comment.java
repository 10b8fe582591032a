/*
 * Holds one comment for display: author name and image URL, text, time, praise and reply counts,
 * three state flags, and a list of user head images. Every field has a getter and a setter except
 * userHeadImgs, which has only a getter.
 */
package com.alnedex.piflow.entity.model.acount;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论
 */
public class Comment extends BaseModel {
	private static final long serialVersionUID = 1L;

	private String commentId;
	private String userImgUrl;
	private String content;
	private boolean hasPraised;
	private boolean hasReply;
	private boolean hasReport;
	/**
	 * The counts are plain ints and are tied neither to the flags nor to the size of userHeadImgs.
	 */
	private int praiseNum;
	private int replyNum;
	private String time;
	private String userName;
	/**
	 * Created empty with the object and never replaced, so callers add images through
	 * getUserHeadImgs and never receive null.
	 */
	private List<UserHeadImg> userHeadImgs = new ArrayList<UserHeadImg>();

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isHasPraised() {
		return hasPraised;
	}

	public void setHasPraised(boolean hasPraised) {
		this.hasPraised = hasPraised;
	}

	public boolean isHasReply() {
		return hasReply;
	}

	public void setHasReply(boolean hasReply) {
		this.hasReply = hasReply;
	}

	public boolean isHasReport() {
		return hasReport;
	}

	public void setHasReport(boolean hasReport) {
		this.hasReport = hasReport;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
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

	public List<UserHeadImg> getUserHeadImgs() {
		return userHeadImgs;
	}
}
