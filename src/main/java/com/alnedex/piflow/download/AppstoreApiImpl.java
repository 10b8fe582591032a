/*
 * Serves app store data. Categories come from the SdcardDao configuration, while app detail and
 * paged app lists are fetched with GET requests through HttpDownload.requestJsonStr. Both network
 * methods send versionNum "1.0.1" and the client id from the DAO, falling back to "100000" when
 * that id is empty. getAppDetail checks the Result code before parsing an AppDetailModel;
 * getAppsBytype returns the raw JSON for the caller to parse.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.entity.dbmodel.AppModel;
import com.alnedex.piflow.entity.model.AppDetailModel;
import com.alnedex.piflow.entity.model.Category;
import com.alnedex.piflow.entity.model.acount.Result;
import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;

public class AppstoreApiImpl implements IAppstoreApi{
	public static final int TYPE_SEARCH = 5;
	private SdcardDao sdcardDao;
	public AppstoreApiImpl(Context context){
		// The DAO singleton is fetched once here and reused by every call on this instance.
		sdcardDao=SdcardDao.getInstance(context);
	}
	@Override
	public List<Category> getCategorys() {
		return sdcardDao.getConfigCategroy();
	}

	@Override
	public List<AppModel> getAppsBycategory(int category) {
		return null;
	}

	@Override
	public List<AppModel> getAppsBytype(int type) {
		return null;
	}

	@Override
	public AppDetailModel getAppDetail(Context context,int appId) throws HttpException, IOException, JSONException {
		AppDetailModel appDetail=null;
		String clientId=sdcardDao.getClientId();
		// An empty stored client id is replaced by "100000", so the clientId parameter is not sent
		// empty.
		if(StringTools.isEmpty(clientId)){
			clientId="100000";
		}
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("versionNum", "1.0.1");
		params.put("clientId",clientId);
		params.put("appId", appId);
		String jsonStr=HttpDownload.requestJsonStr(context, ParseDownloadJson.getAppsDetailAction(), params, null, HttpDownload.METHOD_GET);
		Result result=Result.parse(jsonStr);
		// If Result.parse yields null, the check is skipped and the reply is still parsed as
		// detail. A non-null result whose code is anything other than "0" makes the method return
		// null.
		if(result!=null){
			String code=result.getCode();
			if(!code.equals("0")){
				return null;
			}
		}
		appDetail=AppDetailModel.praseAppdetail(jsonStr);
		Tools.showLog("apps", "getAppInfo 服务器返回："+jsonStr);
		return appDetail;
	}

	@Override
	public InputStream downloadApp(int appId,int location) {
		return null;
	}

	@Override
	public String getAppsBytype(Context context, int page,int type,String searchStr) throws HttpException, IOException {
		String clientId=sdcardDao.getClientId();
		if(StringTools.isEmpty(clientId)){
			clientId="100000";
		}
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("versionNum","1.0.1");
		params.put("clientId", clientId);
		params.put("ipage", page);
		params.put("type", type);
		// Encoding is needed because makeURL appends values without encoding them.
		// URLEncoder.encode throws NullPointerException on a null searchStr, so callers pass at
		// least an empty string.
		searchStr=URLEncoder.encode(searchStr, "utf-8");
		params.put("search", searchStr);
		String json=HttpDownload.requestJsonStr(context, ParseDownloadJson.getAppByTypeAction(), params, null, HttpDownload.METHOD_GET);
		Tools.showLog("apps", "getAppsBytype 服务器返回："+json);
		return json;
	}

}
