package com.alnedex.piflow.biz.upload;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.download.HttpDownload;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.entity.model.upload.DeviceInfo;
import com.alnedex.piflow.tools.commontools.DateUtil;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.TelephonyManagerTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备数据的相关操作
 * 
 */
public class DeviceDataBiz implements IUploadBiz<DeviceInfo> {

	private static DeviceDataBiz deviceDataBiz = null;
	private DeviceInfo deviceInfo;
	private Context mContext;
	private SdcardDao sdcardDao;

	private DeviceDataBiz(Context context) {
		mContext = context;
		sdcardDao = SdcardDao.getInstance(mContext);
	}

	public static DeviceDataBiz newInstance(Context context) {
		if (deviceDataBiz == null) {
			deviceDataBiz = new DeviceDataBiz(context);
		}
		return deviceDataBiz;
	}

	@Override
	public boolean postData() {
		String jsonStr = getDeviceDataJson(); // 获取JSON串
		Tools.showLogB("上传设备：" + jsonStr);
		Tools.showLog("dev.trace", "设备信息：" + jsonStr);
		if (StringTools.isNotEmpty(jsonStr)) {
			String url = URLs.MTR_BASE_URL + ParseDownloadJson.saveDeviceInfoDataAction();
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", jsonStr);
				String result = HttpDownload.uploadDataWithPost(mContext, url, params, null);
				if (StringTools.isNotEmpty(result) && result.equals("200")) {
					Tools.showLogB("上传设备成功：" + result);
					return true;
				}
			} catch (HttpException e) {
				return false;
			} catch (IOException e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public int saveData(DeviceInfo t) {

		return 0;
	}

	@Override
	public boolean clearData() {
		return false;
	}

	/**
	 * 获取设备数据JSON
	 */
	public String getDeviceDataJson() {
		getData();
		String jsonStr = "";
		if (deviceInfo != null) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("clientId", deviceInfo.getClientId());
				jsonObject.put("version", deviceInfo.getVersion());
				jsonObject.put("agent", deviceInfo.getAgent());
				jsonObject.put("imei", deviceInfo.getImei());
				jsonObject.put("resolution", deviceInfo.getResolution());
				jsonObject.put("sVersion", deviceInfo.getsVersion());
				jsonObject.put("mobile", deviceInfo.getMobile());
				jsonObject.put("time", deviceInfo.getTime());
				jsonStr = jsonObject.toString();
			} catch (JSONException e) {
				return null;
			}
		}
		return jsonStr;
	}

	/**
	 * 获取设备数据
	 */
	public void getData() {

		String clientId = sdcardDao.getClientId(); // 获取客户端标识

		String version = "1.0.1"; // 上传到服务器的版本号
		String agent = TelephonyManagerTools.getModelName(); // 手机型号

		String imei = TelephonyManagerTools.getDeviceId(mContext); // 获取手机的IMEI号

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		int dWidth = metrics.widthPixels;
		int dHeight = metrics.heightPixels;

		String resolution = dWidth + "*" + dHeight;

		String sVersion = TelephonyManagerTools.getSystemVersion(); // 操作系统版本号
		String mobile = sdcardDao.getFlyShareValue("mobile"); // 手机号

		String time = DateUtil.formatCurrentTime();

		deviceInfo = new DeviceInfo(clientId, version, agent, imei, resolution, sVersion, mobile, time);
	}
}
