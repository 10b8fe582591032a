/*
 * Posts the heartbeat params to MTR_BASE_URL joined with the action from ParseDownloadJson and
 * returns the reply string; HTTP and IO errors pass to the caller.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.entity.URLs;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;

public class PvUploadApiImpl implements PvUploadApi {

	public String uploadHeartCount(final Context context, final Map<String, Object> params) throws HttpException, IOException {
		String response = HttpDownload
				.uploadDataWithPost(
						context,
						URLs.MTR_BASE_URL + ParseDownloadJson.getPvHeartCountAction(),
						params, null);
		return response;
	}
}
