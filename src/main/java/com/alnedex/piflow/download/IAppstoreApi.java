/*
 * Declares the app store data contract implemented by AppstoreApiImpl: categories, app lists, app
 * detail and app download. The two getAppsBytype overloads differ in result: the int-only form
 * returns AppModel lists, while the paged search form returns the server's raw JSON string.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.entity.dbmodel.AppModel;
import com.alnedex.piflow.entity.model.AppDetailModel;
import com.alnedex.piflow.entity.model.Category;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;

/**
 * 应用商店数据接口
 *
 */

public  interface IAppstoreApi {

    List<Category> getCategorys();

    List<AppModel> getAppsBycategory(int category);
    List<AppModel> getAppsBytype(int type);

    String getAppsBytype(Context context,int page, int type, String searchStr) throws HttpException, IOException;

    AppDetailModel getAppDetail(Context context,int appId) throws HttpException, IOException, JSONException;
    InputStream downloadApp(int appId,int location);
}
