/*
 * Parses a server reply into the id of a scratch-card game.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.tools.commontools.StringTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刮刮乐游戏信息
 */
public class Lottery {

	private String gameId;

	/**
	 * 空串或带returnCode时返回null
	 */
	public static Lottery parse(String json) throws JSONException {
		if (StringTools.isEmpty(json)) {
			return null;
		}
		JSONObject jsonObject = new JSONObject(json);
		// Any reply holding returnCode gives null, so callers must check for null; a reply without
		// the game id key makes getString throw JSONException.
		if (jsonObject.has("returnCode")) {
			return null;
		}
		Lottery lottery = new Lottery();
		lottery.gameId = jsonObject.getString(URLs.LOTTERY_GAMEID);
		return lottery;
	}

	public String getGameId() {
		return gameId;
	}
}
