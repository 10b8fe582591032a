/*
 * Reduces a server reply to its code field.
 */
package com.alnedex.piflow.entity.model.acount;

import com.alnedex.piflow.tools.commontools.StringTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的结果码，"0"为成功
 */
public class Result extends BaseModel {
	private static final long serialVersionUID = 1L;

	private String code;

	/**
	 * 空串时返回null；没有code时结果码为空串
	 */
	public static Result parse(String json) throws JSONException {
		if (StringTools.isEmpty(json)) {
			return null;
		}
		Result result = new Result();
		// optString gives an empty string when code is missing, so such a reply yields a Result
		// whose code is not "0"; invalid JSON throws JSONException.
		result.code = new JSONObject(json).optString("code");
		return result;
	}

	public String getCode() {
		return code;
	}
}
