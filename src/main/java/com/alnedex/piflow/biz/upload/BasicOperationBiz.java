package com.alnedex.piflow.biz.upload;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.download.HttpDownload;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.entity.model.upload.BasicOperation;
import com.alnedex.piflow.tools.commontools.DateUtil;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 基本功能使用情况BIZ
 * 
 */
public class BasicOperationBiz implements IUploadBiz<BasicOperation> {

	private Context mContext;
	private boolean gpsFlag;
	private boolean cameraFlag;

	private static BasicOperationBiz mBasicOperationBiz;

	private static ArrayList<BasicOperation> mBasicOperationList;

	public static BasicOperationBiz getInstance(Context context) {
		if (mBasicOperationBiz == null) {
			mBasicOperationBiz = new BasicOperationBiz(context);
		}
		return mBasicOperationBiz;
	}

	private BasicOperationBiz(Context context) {
		mContext = context;
		if (mBasicOperationList == null) {
			mBasicOperationList = new ArrayList<BasicOperation>();
		}
	}

	public synchronized void decideToSave(BasicOperation basicOperation) {
		String type = basicOperation.getType();
		if (StringTools.isNotEmpty(type) && type.equals("2")) {
			long openGpsTime = Tools.getLongInformain("openGpsTime", 0L, mContext);
			Tools.showLog("pvp", "----gps操作----");
			long now = System.currentTimeMillis();
			if ((now - openGpsTime) > (30 * 60 * 1000)) {
				Tools.showLog("pvp", "gps操作间隔超过30分钟,可保存");
				saveBcOperationDate(basicOperation);
				Tools.setInformain("openGpsTime", now, mContext);
			}
		} else if (StringTools.isNotEmpty(type) && type.equals("3")) {
			Tools.showLog("pvp", "----静音操作----");
			long changeModeTime = Tools.getLongInformain("changeModeTime", 0L, mContext);
			long now = System.currentTimeMillis();
			if ((now - changeModeTime) > (30 * 60 * 1000)) {
				Tools.showLog("pvp", "静音操作间隔超过30分钟,可保存");
				saveBcOperationDate(basicOperation);
				Tools.setInformain("changeModeTime", now, mContext);
			}
		}
	}

	public void saveBcOperationDate(BasicOperation bcOperation) {

		String json = MkdirFileTools.getJsonString(MkdirFileTools.BASIC_OPERATION_PATH);
		String jsonResult = "";
		if (StringTools.isNotEmpty(json)) { // 若存在文件，继续存储
			JSONObject jsonObject;
			JSONArray jsonArray;
			try {
				jsonObject = new JSONObject(json);
				jsonArray = jsonObject.getJSONArray("data");
				JSONObject jsonObj = new JSONObject();
				String type = bcOperation.getType();
				jsonObj.put("type", type);
				jsonObj.put("time", bcOperation.getTime());
				if (type.equals("1")) {
					jsonObj.put("longitude", bcOperation.getLongitude());
					jsonObj.put("latitude", bcOperation.getLatitude());
				}
				jsonArray.put(jsonObj);
				jsonResult = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else { // 若不存在文件，创建并存储
			jsonResult = getDataJson(bcOperation);
		}

		try {
			MkdirFileTools.saveJsonStrToFile(jsonResult, MkdirFileTools.BASIC_OPERATION_PATH);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String getDataJson(BasicOperation bcOperation) {
		String dataJson = "";
		JSONArray jsonArray = new JSONArray();

		JSONObject jsonObj = new JSONObject();
		try {
			String type = bcOperation.getType();
			jsonObj.put("type", type);
			jsonObj.put("time", bcOperation.getTime());
			if (type.equals("1")) {
				jsonObj.put("longitude", bcOperation.getLongitude());
				jsonObj.put("latitude", bcOperation.getLatitude());
			}
			jsonArray.put(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SdcardDao sdcardDao = SdcardDao.getInstance(mContext);
		String clientId = sdcardDao.getClientId();// 获取当前客户端标识

		try {
			dataJson = new JSONStringer().object().key("clientId").value(clientId).key("version").value("1.0.1")
					.key("data").value(jsonArray).endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	@Override
	public boolean postData() {
		boolean uploadOk = true;
		String jsonStr = MkdirFileTools.getJsonString(MkdirFileTools.BASIC_OPERATION_PATH); // 获取本地基础操作信息
		Tools.showLogB("上传基本功能使用：" + jsonStr);

		if (StringTools.isNotEmpty(jsonStr)) {
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", jsonStr);
				String result = HttpDownload.uploadDataWithPost(mContext, URLs.MTR_BASE_URL
						+ ParseDownloadJson.saveBasicOperationAction(), params, null);
				if (!StringTools.isEmpty(result) && result.equals("200")) {
				} else {
					uploadOk = false;
				}
			} catch (HttpException e) {
				uploadOk = false;
			} catch (IOException e) {
				uploadOk = false;
			}
		}
		return uploadOk;
	}

	@Override
	public int saveData(BasicOperation t) {

		return 0;
	}

	@Override
	public boolean clearData() {
		try {
			MkdirFileTools.saveJsonStrToFile("", MkdirFileTools.BASIC_OPERATION_PATH);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 功能：定位打开功能
	 */
	public void gpsOpen() {
		if (gpsFlag) { // 去除第一次点击问题
			Tools.showLog("pvp", "不是第一次启动，定位开启");
			decideToSave(composeEntity("2", 0, 0)); // 2代表位置操作
		} else {
			Tools.showLog("pvp", "是第一次启动定位");
			gpsFlag = true;
		}
	}

	/**
	 * 功能：定位关闭功能
	 */
	public void gpsClose() {
		if (!gpsFlag) {
			Tools.showLog("pvp", "第一次启动，过滤定位关闭");
			gpsFlag = true;
		}
	}

	/**
	 * 功能：实现相机功能监听
	 */
	public boolean cameraListener(Handler handler) {
		try {
			// 若相机应用未被打开，则camera应可以正常打开和释放
			cameraFlag = false;
			Camera camera = Camera.open();
			camera.release();
			Tools.showLog("pvp", "---相机未使用---");
		} catch (Exception e) { // 捕获相机异常
			Tools.showLog("pvp", "----相机使用中!!!----");
			if (!cameraFlag) {
				// 相机未使用过滤操作
				if (cameraFilter() && handler != null) {
					Message msg = new Message();
					msg.obj = new Intent("Camera");
					handler.sendMessage(msg);
					cameraFlag = true;
					return cameraFlag;
				}
			}
		}
		return cameraFlag;
	}

	/**
	 * 功能：相机过滤方法
	 */
	private boolean cameraFilter() {
		long takePhotoTime = Tools.getLongInformain("takePhotoTime", 0L, mContext);
		Tools.showLog("pvp", "----拍照操作----");
		long now = System.currentTimeMillis();
		if ((now - takePhotoTime) > (30 * 60 * 1000)) {
			Tools.showLog("pvp", "拍照操作间隔超过30分钟,可保存");
			Tools.setInformain("takePhotoTime", now, mContext);
			return true;
		}
		return false;
	}

	/**
	 * 功能：重组实体 描述："1-->定位，2-->gps,3-->静音"
	 */
	public BasicOperation composeEntity(String type, double longitude, double latitude) {
		String time = DateUtil.formatCurrentTime();
		BasicOperation basicOperation = new BasicOperation();
		basicOperation.setTime(time);
		basicOperation.setType(type);
		if (type.equals("1")) {
			basicOperation.setLongitude(longitude);
			basicOperation.setLatitude(latitude);
		}
		return basicOperation;
	}
}
