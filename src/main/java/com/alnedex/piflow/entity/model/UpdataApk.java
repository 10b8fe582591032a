/*
 * Holds the result of an app update check and builds it from a JSON string in parseCheckUpdate.
 * The result is null when the string is empty, when the object has a returnCode key, or when JSON
 * parsing fails.
 */
package com.alnedex.piflow.entity.model;

import com.alnedex.piflow.tools.commontools.StringTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新apk实体
 */
public class UpdataApk {

	private int code;

	/**更新版本号*/
	private String upGradeVersion;
	/**文件md5*/
	private String fileMd5;
	/**更新描述*/
	private String desc;

	public UpdataApk() {
	}

	public UpdataApk(int code, String upGradeVersion, String fileMd5, String desc) {
		this.code = code;
		this.upGradeVersion = upGradeVersion;
		this.fileMd5 = fileMd5;
		this.desc = desc;
	}

	public static UpdataApk parseCheckUpdate(String json) {
		UpdataApk apk = null;
		if (StringTools.isNotEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.has("returnCode")) {
					// All four keys must be present, or a JSONException is caught and null is
					// returned. "code" is read as a string and then parsed, so a non-numeric value
					// throws NumberFormatException, which propagates to the caller.
					apk = new UpdataApk(Integer.parseInt(jsonObject.getString("code")),jsonObject.getString("upgradeversion"),jsonObject.getString("filemd5"),jsonObject.getString("desc"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return apk;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getUpGradeVersion() {
		return upGradeVersion;
	}

	public void setUpGradeVersion(String upGradeVersion) {
		this.upGradeVersion = upGradeVersion;
	}

	public String getFileMd5() {
		return fileMd5;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
