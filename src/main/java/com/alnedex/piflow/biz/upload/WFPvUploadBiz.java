/*
 * Reports which feed items a user viewed and which one they clicked. post records the view time on
 * the caller's thread. It then starts a new thread that removes the clicked item from the viewed
 * list and calls postWFPvData. postWFPvData gets a device id, has getPvJson build the JSON payload
 * and sends it as a form field over HTTP POST; the returned code is only logged. A single lazily
 * created instance is shared through getInstance.
 */
package com.alnedex.piflow.biz.upload;

import android.content.Context;

import com.alnedex.piflow.download.HttpDownload;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNewinfo;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNews;
import com.alnedex.piflow.entity.model.upload.WFPvOperation;
import com.alnedex.piflow.tools.commontools.ConnectUtil;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.TelephonyManagerTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class WFPvUploadBiz {

	private final static String TAG = "pvp";
	private static WFPvUploadBiz wfPvUploadBiz;

	private WFPvUploadBiz() {

	}

	/**
	 * Creates the shared instance on first call; the class keeps no per-call state, so every
	 * caller can use the same object.
	 */
	public static WFPvUploadBiz getInstance() {
		if(wfPvUploadBiz == null)
			wfPvUploadBiz = new WFPvUploadBiz();
		return wfPvUploadBiz;
	}


	/**
	 * Returns "" when no device id is available. Returns null when there is nothing to send or the
	 * POST throws HttpException or IOException. Otherwise returns whatever
	 * HttpDownload.androidHttpPost gives back.
	 */
	public String postWFPvData(Context mContext, ShowFlowNews showFlowNews, WFPvOperation wfPvOperation) {
		String code = null;
		String clientId = TelephonyManagerTools.getDeviceIdSS(mContext);
		if(StringTools.isEmpty(clientId)) return "";
		String jsonPv = getPvJson(clientId, showFlowNews, wfPvOperation);
		if(StringTools.isNotEmpty(jsonPv)) {
			try {
				Tools.showLog(TAG, "上传瀑布流点击信息：" + jsonPv);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("app", "coolpad"));
				// The whole payload travels as one form field holding the JSON text, next to a
				// fixed app field.
				params.add(new BasicNameValuePair("info", jsonPv));
				code = HttpDownload.androidHttpPost("http://upload.example/click", params);
			} catch (HttpException e) {
				Tools.showLog("pv", "上传瀑布流点击资讯不成功,HttpException");
			} catch (IOException e) {
				Tools.showLog("pv", "上传瀑布流点击资讯不成功,IOException");
			}
		}
		return code;
	}

	/**
	 * Returns null for a null or empty view list or a null operation. It also returns null when
	 * building the JSON throws, since json is only assigned once the whole string is complete.
	 */
	private String getPvJson(String clientId, ShowFlowNews showFlowNews, WFPvOperation wfPvOperation) {
		String json = null;
		if(showFlowNews == null || showFlowNews.size() == 0 || wfPvOperation == null) {
			return json;
		}
		try {
			int size = showFlowNews.size();
			JSONArray array = new JSONArray();
			ShowFlowNewinfo newinfo = null;
			for (int i = 0; i < size ; i++) {
				newinfo = showFlowNews.get(i);
				JSONObject object = new JSONObject();
				object.put("itemid", newinfo.getId());
				object.put("type", newinfo.getType());
				// subtype is always sent empty for viewed items; only the clicked item carries a
				// subtype.
				object.put("subtype", "");
				array.put(object);
			}

			// The result is a JSON array holding exactly one object, e.g.
			// [{"reco_id":...,"view_list":[{"itemid":...,"type":...,"subtype":""}],...}]. The
			// device id passed in is sent as uid.
			json = new JSONStringer().array().object()
					.key("reco_id").value(wfPvOperation.getReco_id())
					.key("view_list").value(array)
					.key("click_item_id").value(wfPvOperation.getClick_item_id())
					.key("click_item_type").value(wfPvOperation.getClick_item_type())
					.key("click_item_subtype").value(wfPvOperation.getClick_item_subtype())
					.key("city").value(wfPvOperation.getCity())
					.key("province").value(wfPvOperation.getProvince())
					.key("street").value(wfPvOperation.getStreet())
					.key("location").value(wfPvOperation.getLocation())
					.key("view_time").value(wfPvOperation.getView_time())
					.key("click_timestamp").value(wfPvOperation.getClick_timestamp())
					.key("view_type").value(wfPvOperation.getView_type())
					.key("uid").value(clientId)
					.key("login_name").value(wfPvOperation.getLogin_name())
					.key("category").value(wfPvOperation.getCategory())
					.key("net").value(wfPvOperation.getNet())
					.endObject().endArray().toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Does nothing when the network is unusable or pvOperation is null. With a null showFlowNews
	 * the view time is still set on pvOperation, but nothing is sent.
	 */
	public void post(final Context mContext, final WFPvOperation pvOperation, long startTime, final ShowFlowNews showFlowNews, final ShowFlowNewinfo newsInfo) {
		if(!ConnectUtil.isNetWorkUsed(mContext) || pvOperation == null) return;


		// Measured before the thread starts, so thread startup is not counted. For example,
		// startTime 1000 and a current time of 2234 gives "1234.0".
		pvOperation.setView_time(formatOneDecimal(System.currentTimeMillis() - startTime));
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The list is changed in place, so the caller's showFlowNews loses the clicked
				// item too. newsInfo and each item's id must be non-null, because equals is called
				// on them.
				if(showFlowNews != null) {
					for(int i = 0; i < showFlowNews.size(); i++) {
						ShowFlowNewinfo sf = showFlowNews.get(i);
						if(sf.getId().equals(newsInfo.getId())){
							Tools.showLog(TAG,"删除当前点击的：" + newsInfo.getTitle());
							// Decrementing i after a removal re-checks the element that shifted
							// into this index, so consecutive entries with the clicked id are all
							// removed.
							showFlowNews.remove(i--);
						}
					}
					String code = postWFPvData(mContext, showFlowNews, pvOperation);
					Tools.showLog(TAG, "上传瀑布流pv返回码:" + code);
				}
			}
		}).start();
	}
	
	/**
	 * The input is whole milliseconds, so the one-decimal scale only appends ".0" and HALF_UP
	 * rounding never changes the value here.
	 */
	private static String formatOneDecimal(long d){
		BigDecimal mData = new BigDecimal(d);
		mData = mData.setScale(1, BigDecimal.ROUND_HALF_UP); //四舍五入保留一位小数
		return mData.toString();
	}
}
