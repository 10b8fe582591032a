/*
 * Robolectric tests that drive the app's API clients over HTTP: the WeatherDao refresh,
 * LotteryApiImpl, AppstoreApiImpl, ShowFlowImpl and the HttpDownload helpers. All requests go to
 * the servers held by the SERVERS class rule. Before each test the network flag is set on and a
 * client id is stored. Expected values such as conditions, game ids and app ids are the ones those
 * servers send back. Posted bodies can be read back through StubServers.received.
 */
package com.alnedex.piflow.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnedex.piflow.StubServers;
import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.dao.WeatherDao;
import com.alnedex.piflow.entity.dbmodel.WeaBean;
import com.alnedex.piflow.entity.dbmodel.WeatherCity;
import com.alnedex.piflow.entity.model.AppDetailModel;
import com.alnedex.piflow.entity.model.AppMarrow;
import com.alnedex.piflow.entity.model.Category;
import com.alnedex.piflow.entity.model.Lottery;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNews;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.Tools;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The API clients against the stand-in servers, with the network up.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApisTest {

	private Context context;

	/**
	 * As a ClassRule, the servers wrap the whole class and are shared by every test in it.
	 */
	@ClassRule
	public static final StubServers SERVERS = new StubServers();

	@Before
	public void setUp() throws Exception {
		context = TestSupport.freshApp();
		// The network must be marked up; otherwise HttpDownload answers "hasNotNetwork" without
		// sending anything, as the last test shows.
		TestSupport.setNetwork(context, true);
		Tools.setInformain("clientId", "c-42", context);
	}

	/**
	 * The bean carries only the city name, which is all insertOneWeatherCity is given here.
	 */
	private static WeaBean city(String name) {
		WeaBean bean = new WeaBean();
		bean.setCcityname(name);
		return bean;
	}

	@Test
	public void weatherRefreshStoresEachCityAndKeepsTheFirst() {
		WeatherDao dao = WeatherDao.getInstance(context);
		dao.insertOneWeatherCity(city("北京"));
		dao.insertOneWeatherCity(city("长沙"));
		// The second inserted city is marked first. The refresh below is expected to move it to
		// the top of the list.
		dao.updateOneWeatherCityIsFirst(dao.getWeatherCityList().get(1), WeatherCity.IS_FIRST);

		// The refresh fetches every city, fills in its conditions, and keeps the IS_FIRST city at
		// index 0.
		dao.refreshWeather();
		List<WeatherCity> cities = dao.getWeatherCityList();
		assertEquals("长沙", cities.get(0).getNameCz());
		assertEquals(WeatherCity.IS_FIRST, cities.get(0).getIsFirst());
		assertEquals("小雨", cities.get(0).getConditionDay1());
		assertEquals("晴", cities.get(1).getConditionDay1());
		assertEquals("小雪", cities.get(1).getConditionDay3());

		WeatherCity first = cities.get(0);
		// Clearing the stored condition and then calling refreshOneWeather restores it. This shows
		// that only the first city is refetched and that it keeps its flag.
		first.setConditionDay1("");
		dao.updateOneWeatherCity(first);
		assertEquals("OK", dao.refreshOneWeather());
		assertEquals("小雨", dao.getOneWeatherCity().getConditionDay1());
		assertEquals(WeatherCity.IS_FIRST, dao.getOneWeatherCity().getIsFirst());
	}

	@Test
	public void lotteryGameThenPrize() throws Exception {
		LotteryApiImpl api = new LotteryApiImpl(context);
		// The prize code depends on the phone and game: the full number on the current game gives
		// "0", a short number gives "1", and another game id gives "2".
		Lottery lottery = api.getLottery(context);
		assertEquals("g2026", lottery.getGameId());
		assertEquals("0", api.getPrize(context, lottery.getGameId(), "13800138000").getCode());
		assertEquals("1", api.getPrize(context, lottery.getGameId(), "138").getCode());
		assertEquals("2", api.getPrize(context, "g1999", "13800138000").getCode());
	}

	@Test
	public void appStoreDetailsSearchAndCategories() throws Exception {
		AppstoreApiImpl api = new AppstoreApiImpl(context);
		// Id 101 comes back with three full and three small images. The unknown id 999 gives null.
		AppDetailModel detail = api.getAppDetail(context, 101);
		assertTrue(detail.getIntro().startsWith("墨迹天气"));
		assertEquals(3, detail.getImgs().size());
		assertEquals(3, detail.getSimgs().size());
		assertNull(api.getAppDetail(context, 999));

		// The search reply is parsed with praseMarrow and yields two apps in server order.
		ArrayList<AppMarrow> found = AppMarrow.praseMarrow(api.getAppsBytype(context, 1, AppstoreApiImpl.TYPE_SEARCH, "天气"));
		assertEquals(2, found.size());
		assertEquals("墨迹天气", found.get(0).getTitle());
		assertEquals(102, found.get(1).getId());

		// getCategorys reads the configuration file written here, not the server. The second entry
		// has no icon, and its other fields are still read.
		MkdirFileTools.saveJsonStrToFile("{\"appCategory\":[{\"categoryId\":\"3\",\"categroy\":\"生活\",\"icon\":\"i.png\"},"
				+ "{\"categoryId\":\"5\",\"categroy\":\"理财\"}]}", MkdirFileTools.CONFIGURATION_PATH);
		List<Category> categories = api.getCategorys();
		assertEquals(2, categories.size());
		assertEquals("生活", categories.get(0).getCategoryName());
		assertEquals("i.png", categories.get(0).getIconUrl());
		assertEquals("5", categories.get(1).getCategoryId());
	}

	@Test
	public void showFlowNewsHoldsTheBannerApartAndSavesTheLastReply() throws Exception {
		ShowFlowImpl api = new ShowFlowImpl();
		// The banner item sf1 is held apart from the list, sf7 never appears in it, and the hard
		// ad sits at index 5.
		ShowFlowNews news = api.getShowflowNews(context);
		assertEquals("sf1", news.getBannerInfo().getId());
		assertEquals(7, news.size());
		for (int i = 0; i < news.size(); i++) {
			assertFalse(news.get(i).getId().equals("sf7"));
		}
		assertTrue(news.get(0).getTitle().startsWith("长沙市"));
		assertEquals("流量助手", news.get(5).getShowFlowHardAd().getCpname());

		// The saved file holds 9 data entries, against 7 listed items plus 1 banner.
		api.saveLastShowNews();
		String saved = MkdirFileTools.getJsonString(MkdirFileTools.FLOW_DATA_PATH);
		assertEquals(9, new JSONObject(saved).getJSONArray("data").length());
	}

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole stream.
	 * Closing the scanner closes the stream too, and an empty stream makes next() throw
	 * NoSuchElementException.
	 */
	private static String read(InputStream in) {
		try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return scanner.next();
		}
	}

	@Test
	public void httpUtilitiesGetPostAndDownload() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// The city is passed already percent-encoded, and the reply names it in plain text.
		params.put("city", "%E4%B8%8A%E6%B5%B7");
		String weather = HttpDownload.requestJsonStr(context, "getWeather.action", params, null, HttpDownload.METHOD_GET);
		assertEquals("上海", new JSONObject(weather).getString("city"));

		// The extra base URL argument sends the POST to this host instead of the default one.
		String stats = "http://analysis.example/mtr/client/";
		Map<String, Object> upload = new HashMap<String, Object>();
		upload.put("data", "{\"n\":\"数据\"}");
		assertEquals("{\"returnCode\": \"200\"}", HttpDownload.requestJsonStr(context,
				"saveBasicOperationData.action", upload, null, HttpDownload.METHOD_POST, stats));
		// The posted data string arrives intact, non-ASCII text included, and the server records
		// it as the first element of a JSON array.
		assertEquals("数据", StubServers.received(stats + "saveBasicOperationData.action").getJSONObject(0).getString("n"));
		assertTrue(HttpDownload.postData(context, stats + "saveRemindNumData.action", upload, null).contains("200"));
		// Data that is not JSON makes the server reply 400, and uploadDataWithPost returns that
		// code.
		upload.put("data", "not json");
		assertEquals("400", HttpDownload.uploadDataWithPost(context, stats + "saveRemindNumData.action", upload, null));

		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("app", "t"));
		form.add(new BasicNameValuePair("info", "[]"));
		assertTrue(HttpDownload.androidHttpPost("http://upload.example/click", form).contains("200"));
		// Replacing the info value with non-JSON text turns the 200 reply into "400".
		form.set(1, new BasicNameValuePair("info", "x"));
		assertEquals("400", HttpDownload.androidHttpPost("http://upload.example/click", form));

		// The image at this URL is 4 pixels wide, so a width of 4 shows the bytes were decoded
		// into a Bitmap.
		Bitmap bitmap = HttpDownload.getNetBitmap("http://api.example/img/news1.png");
		assertEquals(4, bitmap.getWidth());
		assertTrue(read(HttpDownload.downLoadInterfaceData("http://api.example/client/getGameMsg.action?clientId=c"))
				.contains("g2026"));
		// This URL carries the city unencoded, and the reply still names it.
		HttpURLConnection connection = HttpDownload.downLoadData("http://api.example/client/getWeather.action?city=广州");
		assertEquals("广州", new JSONObject(read(connection.getInputStream())).getString("city"));

		// With the network marked down, the same GET returns "hasNotNetwork".
		TestSupport.setNetwork(context, false);
		assertEquals("hasNotNetwork", HttpDownload.requestJsonStr(context, "getWeather.action", params, null,
				HttpDownload.METHOD_GET));
		assertNotNull(weather);
	}
}
