package com.alnedex.piflow.download;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;

/**
 * pv统计的上传接口
 */
public interface PvUploadApi {

	/**
	 * 上传心跳统计数据
	 * @param context
	 * @param params
	 * @return
	 * @throws HttpException
	 * @throws IOException
	 */
	public String uploadHeartCount(final Context context, final Map<String, Object> params) throws HttpException, IOException;
}
