package com.alnedex.piflow.biz.upload;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.alnedex.piflow.dao.PvBasicStateDataDao;
import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.download.HttpDownload;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.entity.model.upload.PvBasicStateData;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.TelephonyManagerTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 页面访问，基本行为采集
 * 
 */
public class PvBasicStateDataBiz {

	private static PvBasicStateDataBiz mBasicStateDataBiz;
	private static ArrayList<PvBasicStateData> mBasicStateDataList;

	public static boolean BASEFLAG = true;// 防止重复统计

	public static PvBasicStateDataBiz getInstance() {
		if (mBasicStateDataBiz == null) {
			mBasicStateDataBiz = new PvBasicStateDataBiz();
		}
		return mBasicStateDataBiz;
	}

	private PvBasicStateDataBiz() {
		if (mBasicStateDataList == null) {
			mBasicStateDataList = new ArrayList<PvBasicStateData>();
		}
	}

	private PvBasicStateDataDao pvBasicStateDataDao;

	/**
	 * 组装行为分析JSON串
	 */
	public static String getBasicStateDataJson(List<PvBasicStateData> basicStateDataList, Context context) {
		String basicStateDataJson = "";
		try {
			JSONArray jsonArray = new JSONArray();
			int len = basicStateDataList.size();
			for (int i = 0; i < len; i++) {
				PvBasicStateData pvBasicStateData = basicStateDataList.get(i);
				JSONObject jsonObject = new JSONObject();
				String operateType = pvBasicStateData.getOperateType();
				jsonObject.put("operType", operateType); // 用户行为方式：1(安装或启动)，2(覆盖安装)
				jsonObject.put("time", pvBasicStateData.getTime()); // 发生时间，格式:yyyy-MM-dd
																	// HH:mm:ss
				if ("2".equals(operateType)) {
					jsonObject.put("oldVerNum", pvBasicStateData.getOldVerNum());
				} else {
					jsonObject.put("posOrigin", pvBasicStateData.getStartPosition());
				}

				jsonArray.put(jsonObject);
			}
			SdcardDao sdcardDao = SdcardDao.getInstance(context);
			String clientId = sdcardDao.getClientId();// 获取当前客户端标识
			String userType = "1";
			if (StringTools.isEmpty(clientId)) {
				return "";
			}
			if (clientId.contains("t")) { // 游客模式
				userType = "0";
			}
			String mobile = sdcardDao.getFlyShareValue("mobile"); // 手机号
			String imei = TelephonyManagerTools.getDeviceId(context); // IMEI号
			basicStateDataJson = new JSONStringer().object().key("clientId")
					.value(clientId)
					.key("verNum").value("1.0.1")// 版本号:1.0.1(固定)
					.key("imei").value(imei)// 设备唯一ID
					.key("mobile").value(mobile)
					.key("userType").value(userType)
					.key("operInfo").value(jsonArray)
					.endObject().toString();

			return basicStateDataJson;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return basicStateDataJson;
	}

	public void addBasicStateData(PvBasicStateData basicStateData) {
		mBasicStateDataList.add(basicStateData);
	}

	public void clearBasicStateDataList() {
		mBasicStateDataList.clear();
	}

	/**
	 * 基本行为分析数据操作
	 */
	public String postBasicStateData(Context context) {
		String result = "";
		PvBasicStateDataDao pvBasicStateDataDao = PvBasicStateDataDao.getInstance(context);
		List<PvBasicStateData> pvBasicStateDataList = pvBasicStateDataDao.findByCondition(null);

		if (pvBasicStateDataList != null && pvBasicStateDataList.size() != 0) {

			String jsonStr = getBasicStateDataJson(pvBasicStateDataList, context); // 获取JSON串
			Tools.showLogB("上传基本操作的json：" + jsonStr);

			Log.i("abc", "jsonStr:" + jsonStr);

			if (StringTools.isEmpty(jsonStr)) {
				return result;
			}
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", jsonStr);
				String backCode = HttpDownload.uploadDataWithPost(context, URLs.MTR_BASE_URL
						+ ParseDownloadJson.saveBasicStatDataAction(), params, null);
				Tools.showLogB("上传基本操作result:" + backCode);
				if (StringTools.isNotEmpty(backCode) && backCode.equals("200")) {
					pvBasicStateDataDao.delAllPvBasicStateData();
				}
			} catch (HttpException e) {
				Tools.showLog("pv", "上传基本操作不成功,HttpException");
			} catch (IOException e) {
				Tools.showLog("pv", "上传基本操作不成功,IOException");
			}
		}
		return result;
	}

	public static ArrayList<PvBasicStateData> getmBasicStateDataList() {
		return mBasicStateDataList;
	}

	public static void setmBasicStateDataList(ArrayList<PvBasicStateData> mBasicStateDataList) {
		PvBasicStateDataBiz.mBasicStateDataList = mBasicStateDataList;
	}

	/**
	 * 功能：收集启动数据
	 */
	public void collectStartData(Context mContext, String postion) {
		Tools.showLog("dev.trace", "启动记录一次,位置为：" + postion);
		PvBasicStateData basicStateData = null;
		SdcardDao sdcardDao = SdcardDao.getInstance(mContext);
		pvBasicStateDataDao = PvBasicStateDataDao.getInstance(mContext);
		String operType = "";
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		String oldVerNum = sdcardDao.getValueFromImei("version");
		if (StringTools.isEmpty(oldVerNum)) {
			// 安装
			operType = "1";
			basicStateData = new PvBasicStateData(operType, time, "");
			sdcardDao.saveVersionToImei("1.0.1");
		} else {
			if (oldVerNum.equals("1.0.1")) { // 启动
				operType = "1";
				basicStateData = new PvBasicStateData(operType, time, "");
			} else {
				// 覆盖安装
				operType = "2";
				basicStateData = new PvBasicStateData(operType, time, oldVerNum);
				sdcardDao.saveVersionToImei("1.0.1");
			}
		}
		basicStateData.setStartPosition(postion);
		pvBasicStateDataDao.save(basicStateData);
	}

	/**
	 * 描述：判断程序是否在前台运行
	 */
	public static boolean isCurrentTask(Context mContext) {
		ActivityManager mActivityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);

		return rti.get(0).topActivity.getPackageName().equals(mContext.getPackageName());
	}

	/**
	 * 根据包名 做想做的事
	 */
	public void executeSaveBaseData(final Context mContext, String topAct, final String postion) {

		Tools.showLogB("当前前台act包名：" + topAct);
		if (BASEFLAG) { // 防止重复统计
			// 统计包名
			if ("com.alnedex.piflow".equals(topAct)) {
				new Thread() {
					public void run() {
						PvBasicStateDataBiz basicStateDataBiz = PvBasicStateDataBiz.getInstance();
						// 收集基本数据初始化
						basicStateDataBiz.collectStartData(mContext, postion);
					};
				}.start();

			}
		}
		BASEFLAG = true;
	}
}
