/*
 * Parses a comment-list JSON response into one AboutCommentValue with counters and flags, plus the
 * Comment entries, each with its praise avatars. parse writes into the objects that the getters
 * return, so those getters must hand out the live list and value object. It returns null on empty
 * input or when a returnCode key is present. A JSONException raised after that check still returns
 * the list, holding whatever was filled before the failure.
 */
package com.alnedex.piflow.entity.model.acount;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存评评列表的相关数据
 */
public class CommentList extends BaseModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are created eagerly, so they are never null and parse can fill them through the
	 * getters.
	 */
	private AboutCommentValue aboutCommentValue = new AboutCommentValue();
	private List<Comment> comments = new ArrayList<Comment>();

	public static CommentList parse(String json) {
		CommentList commentsList = null;
		if (StringTools.isNotEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.has("returnCode")) {
					commentsList = new CommentList();
					AboutCommentValue aboutCommentValue = commentsList.getAboutCommentValue();
					List<Comment> comments = commentsList.getComments();
					
					// Kept in a local variable because the same count decides below whether a
					// "data" array is read.
					int commentNum = jsonObject.getInt("commentNum");
					aboutCommentValue.setCollectNum(jsonObject.getInt("collectNum"));
					aboutCommentValue.setShareNum(jsonObject.getInt("shareNum"));
					aboutCommentValue.setCommentNum(jsonObject.getInt("commentNum"));

					// Only the exact string "1" sets a flag; "0", "true" or any other value leaves
					// it unset.
					if ("1".equals(jsonObject.getString("isShare"))) {
						aboutCommentValue.setHasShared(true);
					}
					if ("1".equals(jsonObject.getString("isComment"))) {
						aboutCommentValue.setHasComent(true);
					}

					// 评论数为0或-1时没有评论数据
					if (commentNum != 0 && commentNum != -1) {
						JSONArray dataArray = jsonObject.getJSONArray("data");
						int dataCount = dataArray.length();
						JSONObject dataObject = null;
						for(int i=0; i<dataCount; i++) {
							dataObject = dataArray.getJSONObject(i);		
							Comment comment = new Comment();
							comment.setCommentId(dataObject.getString("commentId"));							
							comment.setUserImgUrl(dataObject.getString("headImg"));
							comment.setContent(dataObject.getString("comment"));
							
							if ("1".equals(dataObject.getString("isPraise"))) {
								comment.setHasPraised(true);
							}
							if ("1".equals(dataObject.getString("isReply"))) {
								comment.setHasReply(true);
							}
							if ("1".equals(dataObject.getString("isReport"))) {
								comment.setHasReport(true);
							}
							comment.setPraiseNum(dataObject.getInt("praiseNum"));
							comment.setReplyNum(dataObject.getInt("replyNum"));
							comment.setTime(StringTools.commentTime(dataObject.getString("createTime")));
							comment.setUserName(dataObject.getString("nickName"));
							
							List<UserHeadImg> userHeadImgs = comment.getUserHeadImgs();
							// Each comment must carry a "userImgs" array. An empty array gives no
							// avatars.
							JSONArray userPraiseObjects = dataObject.getJSONArray("userImgs");
							int userPraiseCount = userPraiseObjects.length();
							JSONObject userPraiseObject = null;
							for(int j=0;j<userPraiseCount;j++) {
								userPraiseObject = userPraiseObjects.getJSONObject(j);
								UserHeadImg userHeadImg = new UserHeadImg();
								userHeadImg.setImgUrl(userPraiseObject.getString("userImg"));
								// "type" is read as a string and parsed to an int. A non-numeric
								// value throws NumberFormatException, which the JSONException
								// catch does not handle.
								userHeadImg.setType(Integer.parseInt(userPraiseObject.getString("type")));
								userHeadImgs.add(userHeadImg);
							}
							comments.add(comment);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Logs the failure. The method then returns the partly filled list, not null.
				Tools.showLog("exception", "解析评论列表数据报错！！！！");
			}
		}
		return commentsList;
	}

	public AboutCommentValue getAboutCommentValue() {
		return aboutCommentValue;
	}

	public List<Comment> getComments() {
		return comments;
	}

}
