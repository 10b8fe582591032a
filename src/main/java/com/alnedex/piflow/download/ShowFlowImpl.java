/*
 * Fetches show-flow news with a fixed query and parses the reply into ShowFlowNews. The raw JSON
 * is kept in a static field, which saveLastShowNews later writes to the flow data path. Saving
 * therefore writes the text of the most recent fetch by any instance, and nothing until a fetch
 * has returned text. Ads are not fetched here.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.entity.model.showflow.ShowFlowAd;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNews;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.StringTools;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.json.JSONException;

public class ShowFlowImpl implements IShowflowApi {

	private static String lastFlowJson;

	@Override
	public ShowFlowNews getShowflowNews(Context context) throws HttpException,
			IOException, JSONException {
		ShowFlowNews flowNews = null;
		// The capacity of 1 only sets the initial size; the map grows to hold all eight
		// parameters.
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("app", "partner_app");
		params.put("type", "all");
		params.put("net", "wifi");
		params.put("version", "1.0.1");
		params.put("uid", ParseDownloadJson.clientId);
		params.put("result_num", 10);
		params.put("login_name", "user@mail.example");

		// The city is URL-encoded as UTF-8 before it is put in the map.
		String city = URLEncoder.encode("长沙市", "utf-8");
		params.put("city", city);
		lastFlowJson = HttpDownload.requestJsonStr(context,
				URLs.SEARCH, params, null, HttpDownload.METHOD_GET, "http://tp.partner.example/");
		flowNews = ShowFlowNews.parse(context, lastFlowJson);
		return flowNews;
	}

	@Override
	public void saveLastShowNews() throws IOException {
		// Skipped before the first fetch or when the last reply was empty.
		if (StringTools.isNotEmpty(lastFlowJson)) {
			MkdirFileTools.saveJsonStrToFile(lastFlowJson,
					MkdirFileTools.FLOW_DATA_PATH);
		}
	}

	@Override
	public ShowFlowAd getShowflowAds(Context context, String adId) {
		// Returns null for every id.
		return null;
	}
}
