/*
 * Parses a reply JSON response into a ReplyList, with one Reply per element of "data", kept in
 * array order. It returns null for empty input or when returnCode is present. A later missing key
 * returns the list with the replies parsed so far.
 */
package com.alnedex.piflow.entity.model.acount;

import com.alnedex.piflow.tools.commontools.StringTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存指定评评下的评论相关数据
 */
public class ReplyList extends BaseModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Created eagerly so parse can append through getReplies.
	 */
	private List<Reply> replies = new ArrayList<Reply>();

	public static ReplyList parse(String json) {
		ReplyList replyList = null;
		if (StringTools.isNotEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.has("returnCode")) {
					replyList = new ReplyList();
					List<Reply> replies = replyList.getReplies();
					// There is no count check here, unlike CommentList. "data" must always exist,
					// and an empty array gives an empty list.
					JSONArray dataArray = jsonObject.getJSONArray("data");
					int dataCount = dataArray.length();
					JSONObject dataObject = null;
					for(int i=0; i<dataCount; i++) {
						dataObject = dataArray.getJSONObject(i);		
						Reply reply = new Reply();
						reply.setReplyId(dataObject.getString("replyId"));							
						reply.setUserImgUrl(dataObject.getString("headImg"));
						reply.setReplyContent(dataObject.getString("reply"));
						reply.setTime(StringTools.commentTime(dataObject.getString("createTime")));
						reply.setUserName(dataObject.getString("nickName"));
						
						replies.add(reply);
					}					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return replyList;
	}

	public List<Reply> getReplies() {
		return replies;
	}
	
}
