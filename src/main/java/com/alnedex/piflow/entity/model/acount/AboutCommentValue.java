/*
 * Carries the collect, share and comment counts of a news item plus the hasShared and hasComent
 * flags, as plain accessors on top of BaseModel; counts start at 0 and flags at false.
 */
package com.alnedex.piflow.entity.model.acount;

/**
 * 资讯的收藏、分享、评论数
 */
public class AboutCommentValue extends BaseModel {
	private static final long serialVersionUID = 1L;

	private int collectNum;
	private int shareNum;
	private int commentNum;
	private boolean hasShared;
	private boolean hasComent;

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(int collectNum) {
		this.collectNum = collectNum;
	}

	public int getShareNum() {
		return shareNum;
	}

	public void setShareNum(int shareNum) {
		this.shareNum = shareNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public boolean isHasShared() {
		return hasShared;
	}

	public void setHasShared(boolean hasShared) {
		this.hasShared = hasShared;
	}

	/**
	 * Accessor names follow the field spelling hasComent, so callers must use isHasComent and
	 * setHasComent as spelled.
	 */
	public boolean isHasComent() {
		return hasComent;
	}

	public void setHasComent(boolean hasComent) {
		this.hasComent = hasComent;
	}
}
