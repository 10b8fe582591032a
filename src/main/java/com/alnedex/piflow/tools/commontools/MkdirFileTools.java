/*
 * Keeps the app's text files in one folder on external storage and reads and writes them as UTF-8.
 * Whole-file reads return an empty string on failure, while writes create missing parent folders
 * and replace the file. getValue and putValue treat a file as one JSON object edited one key at a
 * time, and saveRequestConsume appends a time-stamped line per call. Check sdCardExist first,
 * since every path points at external storage.
 */
package com.alnedex.piflow.tools.commontools;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用在SD卡上的文件
 */
public class MkdirFileTools {

	/**
	 * Computed when the class loads, so the external storage directory is read once.
	 */
	private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "piflow" + File.separator;
	/** 客户端信息：{"clientInfo":{clientId, smsnumber, mobile}, "channelInfo":[...]} */
	public static final String CAMN_TXT_PATH = ROOT_PATH + "camn.txt";
	/** 设备信息：E、version、simImsi */
	public static final String IMEI_PATH = ROOT_PATH + "imei.txt";
	/** 配置：infoPageSize、appCategory */
	public static final String CONFIGURATION_PATH = ROOT_PATH + "configuration.txt";
	public static final String CHANNELLIST_PATH = ROOT_PATH + "channellist.txt";
	/** 频道资讯目录：typeCode/index.txt */
	public static final String CHANNELINFO_PATH = ROOT_PATH + "channelinfo";
	/** 封面图片目录：封面图片和cover.txt */
	public static final String DATA_INFO_IMG_PATH = ROOT_PATH + "img";
	public static final String FLOW_DATA_PATH = ROOT_PATH + "flowdata.txt";
	public static final String BASIC_OPERATION_PATH = ROOT_PATH + "basicoperation.txt";
	private static final String UPDATE_TIME_PATH = ROOT_PATH + "updatetime.txt";
	private static final String REQUEST_CONSUME_PATH = ROOT_PATH + "requestconsume.txt";
	private static final String SEND_MSG_TIMES_PATH = ROOT_PATH + "sendmsgtimes.txt";

	public static boolean sdCardExist() {
		// True only when storage is mounted read-write; a read-only mount counts as absent.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 文件的内容，文件不存在或读不出时为空串
	 */
	public static String getJsonString(String path) {
		File file = new File(path);
		// A missing path or a directory gives an empty string instead of an exception.
		if (!file.isFile()) {
			return "";
		}
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void saveJsonStrToFile(String text, String path) throws IOException {
		// Goes through the stream copier, which replaces any existing content.
		saveImgInputsream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), path);
	}

	/**
	 * 文件中json对象里key对应的值，没有时为空串
	 */
	public static String getValue(String key, String path) {
		String json = getJsonString(path);
		if (StringTools.isEmpty(json)) {
			return "";
		}
		try {
			// optString gives an empty string for a missing key and turns non-string values into
			// text; a file that is not a JSON object also gives an empty string.
			return new JSONObject(json).optString(key);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 修改文件中json对象的一个key，文件不存在时新建
	 */
	public static void putValue(String key, String value, String path) throws IOException {
		String json = getJsonString(path);
		try {
			// A missing or blank file starts a fresh object; a file with invalid JSON is left
			// unchanged because the exception is only printed.
			JSONObject jsonObject = StringTools.isEmpty(json) ? new JSONObject() : new JSONObject(json);
			jsonObject.put(key, value);
			saveJsonStrToFile(jsonObject.toString(), path);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void saveImgInputsream(InputStream in, String path) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// Opened without append, so any old content is truncated.
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			// Both streams are closed even when copying fails, so this method also closes the
			// caller's input stream.
			out.close();
			in.close();
		}
	}

	/**
	 * 记录每次请求消耗的流量
	 */
	public static void saveRequestConsume(String content) {
		File file = new File(REQUEST_CONSUME_PATH);
		file.getParentFile().mkdirs();
		try {
			// Opened in append mode; each call adds one line made of the current time, a space and
			// the content.
			OutputStream out = new FileOutputStream(file, true);
			out.write((DateUtil.formatCurrentTime() + " " + content + "\n").getBytes(StandardCharsets.UTF_8));
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存服务器的更新时间
	 */
	public static void saveUpdateTime(String key, String value) {
		try {
			putValue(key, value, UPDATE_TIME_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getUpdateTime(String key) {
		return getValue(key, UPDATE_TIME_PATH);
	}

	public static void saveSendMsgTimesToSdCard(String data) {
		try {
			saveJsonStrToFile(data, SEND_MSG_TIMES_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String readSendMsgTimesFromSdCard() {
		return getJsonString(SEND_MSG_TIMES_PATH);
	}
}
