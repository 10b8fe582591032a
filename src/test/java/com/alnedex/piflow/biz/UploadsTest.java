/*
 * Drives the usage-statistics uploads against the stub servers, which start once for the class,
 * and reads back the request bodies those servers kept. Start records, heart counts, basic
 * operations and device data go to actions under the statistics base URL. Waterfall clicks go to a
 * separate click endpoint and arrive asynchronously, so the test polls for them. Each test resets
 * state, turns the network on and caches a client id and a mobile number.
 */
package com.alnedex.piflow.biz;

import android.content.Context;
import android.provider.Settings;

import com.alnedex.piflow.StubServers;
import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.biz.upload.BasicOperationBiz;
import com.alnedex.piflow.biz.upload.DeviceDataBiz;
import com.alnedex.piflow.biz.upload.PvBasicStateDataBiz;
import com.alnedex.piflow.biz.upload.WFPvUploadBiz;
import com.alnedex.piflow.dao.PvBasicStateDataDao;
import com.alnedex.piflow.download.PvUploadApiImpl;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNewinfo;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNews;
import com.alnedex.piflow.entity.model.upload.WFPvOperation;
import com.alnedex.piflow.tools.commontools.Tools;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The usage-statistics uploads against the stand-in statistics and click servers.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsTest {

	/**
	 * Base of the statistics actions; each action name is appended to it to read back what that
	 * action received.
	 */
	private static final String STATS = "http://analysis.example/mtr/client/";
	private Context context;

	@ClassRule
	public static final StubServers SERVERS = new StubServers();

	@Before
	public void setUp() throws Exception {
		context = TestSupport.freshApp();
		TestSupport.setNetwork(context, true);
		Tools.setInformain("clientId", "c-42", context);
		Tools.setInformain("mobile", "13800138000", context);
	}

	/**
	 * Takes the newest request, because the stub keeps every request of the class run in arrival
	 * order.
	 */
	private static JSONObject last(String action) throws Exception {
		JSONArray received = StubServers.received(STATS + action);
		return received.getJSONObject(received.length() - 1);
	}

	@Test
	public void startRecordsAreUploadedThenDeleted() throws Exception {
		PvBasicStateDataBiz.getInstance().collectStartData(context, "4");
		// After one start record with origin "4" is collected, posting is expected to send it with
		// userType "1" and then delete it from the local table.
		PvBasicStateDataBiz.getInstance().postBasicStateData(context);
		JSONObject sent = last("saveBasicStatData.action");
		assertEquals("c-42", sent.getString("clientId"));
		assertEquals("1", sent.getString("userType"));
		assertEquals("4", sent.getJSONArray("operInfo").getJSONObject(0).getString("posOrigin"));
		assertEquals(0, PvBasicStateDataDao.getInstance(context).findByCondition(null).size());
	}

	@Test
	public void heartCountBasicOperationsAndDeviceInfoReachTheServer() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// The heart-count payload is a JSON string inside the parameters, and the call is expected
		// to return "200".
		params.put("data", "{\"time\":\"2026-12-16\",\"count\":3}");
		assertEquals("200", new PvUploadApiImpl().uploadHeartCount(context, params));
		assertEquals(3, last("saveRemindNumData.action").getInt("count"));

		BasicOperationBiz operations = BasicOperationBiz.getInstance(context);
		operations.saveBcOperationDate(operations.composeEntity("1", 112.9, 28.2));
		// postData sends the stored location record under the cached client id.
		assertTrue(operations.postData());
		JSONObject sent = last("saveBasicOperationData.action");
		assertEquals("c-42", sent.getString("clientId"));
		assertEquals(112.9, sent.getJSONArray("data").getJSONObject(0).getDouble("longitude"), 0);

		// Device data is expected to carry the cached client id and mobile, plus a resolution
		// written as width*height.
		assertTrue(DeviceDataBiz.newInstance(context).postData());
		sent = last("saveDeviceInfoData.action");
		assertEquals("c-42", sent.getString("clientId"));
		assertEquals("13800138000", sent.getString("mobile"));
		assertTrue(sent.getString("resolution").matches("\\d+\\*\\d+"));
	}

	/**
	 * Builds a minimal news item carrying only an id and the "news" type.
	 */
	private static ShowFlowNewinfo item(String id) {
		ShowFlowNewinfo info = new ShowFlowNewinfo();
		info.setId(id);
		info.setType("news");
		return info;
	}

	@Test
	public void waterfallClickSendsTheViewedItemsLessTheClickedOne() throws Exception {
		WFPvOperation operation = new WFPvOperation();
		operation.setClick_item_id("sf2");
		ShowFlowNews viewed = new ShowFlowNews();
		viewed.add(item("sf1"));
		viewed.add(item("sf2"));
		viewed.add(item("sf3"));

		assertEquals("", WFPvUploadBiz.getInstance().postWFPvData(context, viewed, operation));
		// The click upload is expected to use this ANDROID_ID as its uid, so it is set before
		// post.
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The start time lies 1500 ms back, so view_time is at least 1500. The second viewed item
		// is the clicked one, so the view list keeps the other two.
		WFPvUploadBiz.getInstance().post(context, operation, System.currentTimeMillis() - 1500, viewed, viewed.get(1));
		JSONArray clicks = StubServers.received("http://upload.example/click");
		// Polls up to 100 times, 50 ms apart, which is about five seconds, because the click
		// reaches the server asynchronously.
		for (int i = 0; i < 100 && clicks.length() == 0; i++) {
			Thread.sleep(50);
			clicks = StubServers.received("http://upload.example/click");
		}
		JSONObject info = clicks.getJSONObject(0).getJSONArray("info").getJSONObject(0);
		assertEquals("a1b2c3", info.getString("uid"));
		assertEquals("sf2", info.getString("click_item_id"));
		JSONArray viewList = info.getJSONArray("view_list");
		// Three viewed items less the clicked "sf2" leaves two, with "sf3" second.
		assertEquals(2, viewList.length());
		assertEquals("sf3", viewList.getJSONObject(1).getString("itemid"));
		assertTrue(Double.parseDouble(info.getString("view_time")) >= 1500);
	}
}
