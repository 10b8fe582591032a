/*
 * Robolectric tests for the static reply parsers and URL builders of ParseDownloadJson, each run
 * against a fresh context from TestSupport.freshApp. The parsers return a status string
 * ("returnOk", "returnError", "returnJsonStrIsEmpty") or the reply's own returnCode, and the tests
 * read their side effects back through Tools.getInformain. The static ParseDownloadJson.clientId
 * carries state between calls: an id stored by one parser shows up in every URL built afterwards.
 * For that reason the order of calls inside each test matters.
 */
package com.alnedex.piflow.download;

import android.content.Context;

import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.entity.URLs;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alnedex.piflow.TestSupport.q;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParseDownloadJsonTest {

	/**
	 * A reply holding only returnCode 101. The content parsers are expected to hand that code
	 * back, or null, instead of reading data from it.
	 */
	private static final String RC = "{\"returnCode\":\"101\"}";

	private Context ctx;

	@Before
	public void setUp() throws Exception {
		// The assertions below expect the static clientId to read 100000 when each test starts.
		// Both the URL expectations and the failed-parse checks depend on that.
		ctx = TestSupport.freshApp();
	}


	@Test
	public void getClientIdStoresTheIdOnlyWhenTheReplyIsComplete() {
		// A reply without smsnumber is rejected as a whole. The static id keeps its default
		// 100000, and nothing is stored under clientId.
		assertEquals("returnError", ParseDownloadJson.getClientId(q("{'clientInfo':{'clientId':'55'}}"), ctx));
		assertEquals("100000", ParseDownloadJson.clientId);
		assertEquals("", Tools.getInformain("clientId", "", ctx));

		// With both keys present, the id goes into the static field and both values are stored in
		// settings.
		assertEquals("returnOk", ParseDownloadJson.getClientId(q("{'clientInfo':{'clientId':'55','smsnumber':'106'}}"), ctx));
		assertEquals("55", ParseDownloadJson.clientId);
		assertEquals("55", Tools.getInformain("clientId", "", ctx));
		assertEquals("106", Tools.getInformain("smsnumber", "", ctx));

		// Neither the code-only reply nor the empty string touches the static id, so it still
		// holds 55 from the call above.
		assertEquals("101", ParseDownloadJson.getClientId(RC, ctx));
		assertEquals("returnJsonStrIsEmpty", ParseDownloadJson.getClientId("", ctx));
		assertEquals("55", ParseDownloadJson.clientId);
	}

	@Test
	public void getMobileByClientIdMovesTheIdIntoLaterUrls() {
		// The id 777 from this reply appears in the getConfig URL built next. This shows that
		// later builders read the static field.
		assertEquals("returnOk", ParseDownloadJson.getMobileByClientId(q("{'city':'C','mobile':'138','clientId':'777'}"), ctx));
		assertEquals("777", ParseDownloadJson.clientId);
		assertEquals("getConfig.action?versionNum=1.0.1&clientId=777", ParseDownloadJson.getConfigUrl(ctx));
		assertEquals("777", Tools.getInformain("clientId", "", ctx));
		assertEquals("138", Tools.getInformain("mobile", "", ctx));
		assertEquals("C", Tools.getInformain("city", "", ctx));

		// A reply with only clientId fails and leaves 777 in place. Null input is reported the
		// same way as an empty string.
		assertEquals("returnError", ParseDownloadJson.getMobileByClientId(q("{'clientId':'9'}"), ctx));
		assertEquals("777", ParseDownloadJson.clientId);
		assertEquals("101", ParseDownloadJson.getMobileByClientId(RC, ctx));
		assertEquals("returnJsonStrIsEmpty", ParseDownloadJson.getMobileByClientId(null, ctx));
	}

	@Test
	public void heartBeatsSplitLocationsAndKeepTheUpdateTime() {
		// The location 'a,b' is split on commas into an array, keyed by the integer value of type.
		HashMap<Integer, String[]> beats = ParseDownloadJson.getHeartBeatsList(q("{'updateTime':'h1','data':["
				+ "{'type':'1','location':'a,b'},{'type':'2','location':'c'}]}"), ctx);
		assertArrayEquals(new String[] { "a", "b" }, beats.get(1));
		assertArrayEquals(new String[] { "c" }, beats.get(2));
		// The updateTime h1 appears in the remind URL, so the parser stored it before returning
		// the map.
		assertEquals("getRemind.action?versionNum=1.0.1&clientId=100000&updateTime=h1",
				ParseDownloadJson.getHeartBeatsListUrl(ctx));

		// An empty data array gives null, but updateTime h2 is still saved.
		assertNull(ParseDownloadJson.getHeartBeatsList(q("{'updateTime':'h2','data':[]}"), ctx));
		assertEquals("h2", ParseDownloadJson.getUpdateTime("updateTime", ctx));
		assertNull(ParseDownloadJson.getHeartBeatsList(RC, ctx));
	}

	@Test
	public void getConfigStoresKeysAndBlanksOnlyKnownActions() {
		// urlActionMap is static and shared across tests. It is copied here and put back in
		// finally, so entries changed by getConfig do not leak.
		HashMap<String, String> saved = new HashMap<String, String>(URLs.urlActionMap);
		try {
			// The known action getFaceImg is blanked, which makes its URL start with ".action".
			// The unknown name is not added to the map.
			assertEquals("returnOk", ParseDownloadJson.getConfig(q("{'heartTime':'30','infoPageSize':'9',"
					+ "'action':['getFaceImg','noSuchAction']}"), ctx));
			assertEquals("30", Tools.getInformain("heartTime", "", ctx));
			assertEquals("9", Tools.getInformain("infoPageSize", "", ctx));
			assertEquals(".action?versionNum=1.0.1&clientId=100000", ParseDownloadJson.getFaceImgUrl(ctx));
			assertFalse(URLs.urlActionMap.containsKey("noSuchAction"));
			// Actions missing from the list keep their names, so getConfig still builds its full
			// URL.
			assertEquals("getConfig.action?versionNum=1.0.1&clientId=100000", ParseDownloadJson.getConfigUrl(ctx));

			// When action is a string instead of an array, the result is returnError. Even so,
			// sdate is still stored, and getInfo keeps its name.
			assertEquals("returnError", ParseDownloadJson.getConfig(q("{'sdate':'d1','action':'getInfo'}"), ctx));
			assertEquals("d1", Tools.getInformain("sdate", "", ctx));
			assertEquals("getInfo", URLs.urlActionMap.get("getInfo"));
			assertEquals("101", ParseDownloadJson.getConfig(RC, ctx));
			assertEquals("returnJsonStrIsEmpty", ParseDownloadJson.getConfig("", ctx));
		} finally {
			// Clearing before putAll drops anything the parser added and restores the exact saved
			// entries.
			URLs.urlActionMap.clear();
			URLs.urlActionMap.putAll(saved);
		}
	}

	@Test
	public void getFaceImgStoresTheImage() {
		// The img value is stored. A reply without img is returnError, and the code-only reply
		// returns its code.
		assertEquals("returnOk", ParseDownloadJson.getFaceImg(q("{'img':'face.png'}"), ctx));
		assertEquals("face.png", Tools.getInformain("img", "", ctx));
		assertEquals("returnError", ParseDownloadJson.getFaceImg("{}", ctx));
		assertEquals("101", ParseDownloadJson.getFaceImg(RC, ctx));
		assertEquals("returnJsonStrIsEmpty", ParseDownloadJson.getFaceImg("", ctx));
	}

	@Test
	public void contentRepliesTellEmptyFromRefused() {
		// Refused replies give null, while a missing content key or empty input gives "". This
		// lets callers tell a refusal from an empty body.
		assertEquals("body", ParseDownloadJson.getNewsInfoDetail(q("{'content':'body'}")));
		assertNull(ParseDownloadJson.getNewsInfoDetail(RC));
		assertEquals("", ParseDownloadJson.getNewsInfoDetail("{}"));
		assertEquals("", ParseDownloadJson.getNewsInfoDetail(""));

		// Unlike getNewsInfoDetail, this parser gives null both for the code-only reply and for a
		// missing content key.
		assertEquals("act", ParseDownloadJson.getPorductFunctionContent(q("{'content':'act'}")));
		assertNull(ParseDownloadJson.getPorductFunctionContent(RC));
		assertNull(ParseDownloadJson.getPorductFunctionContent("{}"));

		// The imgList array becomes a list of strings. Empty input gives an empty list rather than
		// null.
		assertEquals(Arrays.asList("a", "b"), ParseDownloadJson.getProductImg(q("{'imgList':['a','b']}")));
		assertNull(ParseDownloadJson.getProductImg(RC));
		assertTrue(ParseDownloadJson.getProductImg("").isEmpty());
	}

	@Test
	public void statusRepliesMapToTheirCodes() {
		// A numeric newId is returned as it is. A non-numeric newId or empty input both give -1.
		assertEquals(42, ParseDownloadJson.getSaveQuestionBack(q("{'newId':42}")));
		assertEquals(-1, ParseDownloadJson.getSaveQuestionBack(q("{'newId':'x'}")));
		assertEquals(-1, ParseDownloadJson.getSaveQuestionBack(""));

		// saveFeedback returns the returnCode. A parsable reply without that key gives
		// "returnJsonStrIsEmpty", while unparsable text gives "returnError".
		assertEquals("0", ParseDownloadJson.saveFeedback(q("{'returnCode':'0'}")));
		assertEquals("returnJsonStrIsEmpty", ParseDownloadJson.saveFeedback("{}"));
		assertEquals("returnError", ParseDownloadJson.saveFeedback("not json"));

		// checkSell returns msg, or "" when the key is absent.
		assertEquals("sold", ParseDownloadJson.checkSell(q("{'msg':'sold'}")));
		assertEquals("", ParseDownloadJson.checkSell("{}"));
	}

	@Test
	public void updateTimeFromTheFileWinsAndIsCopiedBack() {
		// With nothing stored the result is "0". saveUpdateTime writes to both settings and the
		// file store, as the MkdirFileTools read shows.
		assertEquals("0", ParseDownloadJson.getUpdateTime("k", ctx));
		ParseDownloadJson.saveUpdateTime("k", "t1", ctx);
		assertEquals("t1", ParseDownloadJson.getUpdateTime("k", ctx));
		assertEquals("t1", MkdirFileTools.getUpdateTime("k"));

		// Only the file is written here. getUpdateTime prefers the file value and copies it back
		// into settings.
		MkdirFileTools.saveUpdateTime("k", "t2");
		assertEquals("t2", ParseDownloadJson.getUpdateTime("k", ctx));
		assertEquals("t2", Tools.getInformain("k", "", ctx));
	}

	@Test
	public void urlBuildersJoinTheirParts() {
		// The stored infoPageSize 12 becomes pagesize=12 for typeCode 5.
		Tools.setInformain("infoPageSize", "12", ctx);
		assertEquals("getInfo.action?typeCode=5&versionNum=1.0.1&clientId=100000&pagesize=12&index=0&flag=next",
				ParseDownloadJson.getNewsInfoUrl(5, 0, "next", ctx));
		// A blank clientId is replaced by 100000 during the build. For typeCode 1001 the page size
		// is 7 even though 12 is stored.
		ParseDownloadJson.clientId = "";
		assertTrue(ParseDownloadJson.getNewsInfoUrl(1001, 2, "pre", ctx).endsWith("clientId=100000&pagesize=7&index=2&flag=pre"));
		assertEquals("100000", ParseDownloadJson.clientId);

		// The city is percent-encoded as UTF-8, three bytes per character.
		assertEquals("getWeather.action?city=%E5%8C%97%E4%BA%AC&versionNum=1.0.1&clientId=100000",
				ParseDownloadJson.getWeatherUrl("\u5317\u4eac", ctx));
		// With both arguments empty the builder returns ""; a null first argument with category 3
		// still yields a URL with categoryId=3.
		assertEquals("", ParseDownloadJson.getAppsUrl("", "", ctx));
		assertEquals("getApps.action?versionNum=1.0.1&clientId=100000&categoryId=3", ParseDownloadJson.getAppsUrl(null, "3", ctx));
		// No poster time is stored, so updateTime falls back to 0.
		assertEquals("getMarkets.action?versionNum=1.0.1&clientId=100000&updateTime=0", ParseDownloadJson.getPosterUrl(ctx));

		// channelNum is stored as an int and channelUpdateTime as a string. Both are appended to
		// the type-list URL.
		Tools.setInformain("channelNum", 9, ctx);
		Tools.setInformain("channelUpdateTime", "c5", ctx);
		assertEquals("getTypeList.action?versionNum=1.0.1&clientId=100000&updateTime=c5&channelNum=9",
				ParseDownloadJson.getTypeListUrl(ctx));

		// the user's text is encoded into one parameter
		assertEquals("saveQuestionInfo.action?&clientId=100000&question=a%26b+c%23%E9%97%AE&versionNum=1.0.1",
				ParseDownloadJson.getSavequestionUrl("a&b c#\u95ee", ctx));
		// Each value is form-encoded on its own: '=' becomes %3D, '&' becomes %26, and a space
		// becomes '+'.
		assertEquals("saveSuggestion.action?versionNum=1.0.1&clientId=100000&content=x%3Dy%26z&contact=q+q",
				ParseDownloadJson.saveSuggestionUrl("x=y&z", "q q", ctx));

		// The action getters return fixed names with no parameters.
		assertEquals("login.action", ParseDownloadJson.loginAction());
		assertEquals("getAppsByType.action", ParseDownloadJson.getAppByTypeAction());
		assertEquals("saveWidgetLoadRecord.action", ParseDownloadJson.getPvWidgetAction());
	}
}
