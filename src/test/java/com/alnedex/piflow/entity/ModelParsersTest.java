/*
 * Robolectric tests for the static parse methods that turn JSON replies into entity and model
 * objects. Most parsers return null for a reply carrying a refusing returnCode (RC here). Empty or
 * unparsable input gives null or an empty list depending on the parser, and the tests pin down
 * which. Several parsers also store updateTime or counters in settings, which the tests read back
 * through Tools or ParseDownloadJson. Other cases fix partial-result rules: items before a bad one
 * are kept, later duplicates replace earlier ones, and some missing keys throw JSONException
 * instead of returning null.
 */
package com.alnedex.piflow.entity;

import android.content.Context;

import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.dbmodel.SystemMsg;
import com.alnedex.piflow.entity.dbmodel.WeatherCity;
import com.alnedex.piflow.entity.model.AppDetailModel;
import com.alnedex.piflow.entity.model.AppMarrow;
import com.alnedex.piflow.entity.model.AppMarrowPool;
import com.alnedex.piflow.entity.model.Channel;
import com.alnedex.piflow.entity.model.MeiTuInfo;
import com.alnedex.piflow.entity.model.NewsDetail;
import com.alnedex.piflow.entity.model.NewsInfo;
import com.alnedex.piflow.entity.model.NewsNumInfo;
import com.alnedex.piflow.entity.model.Product;
import com.alnedex.piflow.entity.model.ProductInfo;
import com.alnedex.piflow.entity.model.TopicNewsInfo;
import com.alnedex.piflow.entity.model.UpdataApk;
import com.alnedex.piflow.entity.model.WidgetNewsInfo;
import com.alnedex.piflow.entity.model.acount.Comment;
import com.alnedex.piflow.entity.model.acount.CommentList;
import com.alnedex.piflow.entity.model.acount.ReplyList;
import com.alnedex.piflow.entity.model.showflow.ShowFlowNews;
import com.alnedex.piflow.entity.model.upload.PvNetFlow;
import com.alnedex.piflow.tools.commontools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BiFunction;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.alnedex.piflow.TestSupport.q;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ModelParsersTest {

	private static final String RC = "{\"returnCode\":\"101\"}";
	/**
	 * These are the news fields shared by the cases below. Each case adds id, intro or typeCode as
	 * it needs.
	 */
	private static final String NEWS = "'title':'T','originalUrl':'u','source':'s','img':'i','releaseTime':'r',"
			+ "'special':0,'major':1,'index':3";

	private Context ctx;

	@Before
	public void setUp() throws Exception {
		ctx = TestSupport.freshApp();
	}


	@Test
	public void channelParseStoresCountAndTimeAndKeepsItemsBeforeABadOne() {
		// The second channel lacks required keys, so parsing stops there and only the first is
		// returned. channelNum and updateTime are stored in settings.
		ArrayList<Channel> list = Channel.parse(q("{'updateTime':'t9','channelNum':4,'data':[{'name':'N','typeCode':5,"
				+ "'icon':'i','api':'a','categoryValue':'c','type':2},{'name':'bad'}]}"), ctx);
		assertEquals(1, list.size());
		assertEquals("N", list.get(0).getmChannelName());
		assertEquals(5, list.get(0).getTypeCode());
		assertEquals(2, list.get(0).getmType());
		assertFalse(list.get(0).ismIsSelected());
		assertEquals(4, Tools.getInformain("channelNum", ctx));
		assertEquals("t9", Tools.getInformain("channelUpdateTime", "", ctx));
		// The code-only reply gives null, and empty input gives an empty list.
		assertNull(Channel.parse(RC, ctx));
		assertTrue(Channel.parse("", ctx).isEmpty());
	}

	@Test
	public void newsInfoParseBuildsWidgetItemsForFromTwo() {
		// typeCode arrives as text: '12' becomes 12 and '' becomes 0. A missing intro becomes "".
		String json = q("{'data':[{'id':7," + NEWS + ",'typeCode':'12','intro':'in'},{'id':8," + NEWS + ",'typeCode':''}]}");
		// A clickFrom of 2 produces WidgetNewsInfo items; 1 produces plain NewsInfo, as checked
		// below.
		ArrayList<NewsInfo> widget = NewsInfo.parse(json, 2, "ch");
		assertEquals(2, widget.size());
		assertTrue(widget.get(0) instanceof WidgetNewsInfo);
		assertEquals(12, widget.get(0).getTypeCode());
		assertEquals("in", widget.get(0).getIntro());
		assertEquals("", widget.get(1).getIntro());
		assertEquals(0, widget.get(1).getTypeCode());
		assertEquals(2, widget.get(1).getClickFrom());
		assertEquals("ch", widget.get(1).getmBigType());
		assertEquals(3, widget.get(1).getIndex());

		ArrayList<NewsInfo> plain = NewsInfo.parse(json, 1, "ch");
		assertEquals(NewsInfo.class, plain.get(0).getClass());
		assertNull(NewsInfo.parse(RC, 1, "ch"));
		assertTrue(NewsInfo.parse(null, 1, "ch").isEmpty());
		// a missing required key stops the loop, keeping what came before
		assertEquals(1, NewsInfo.parse(q("{'data':[{'id':7," + NEWS + "},{'id':9}]}"), 1, "ch").size());
	}

	@Test
	public void newsInfoTypedParseMarksIdsFoundInTheReadString() {
		String json = q("{'data':[{'id':11,'intro':'x'," + NEWS + "},{'id':12,'intro':'x'," + NEWS + "}]}");
		// With the read string "11,13", item 11 is marked read and item 12 is not. The typeCode
		// argument 40 replaces the items' own values, and clickFrom is 1.
		ArrayList<NewsInfo> list = NewsInfo.parse(json, "11,13", 40, "cn");
		assertTrue(list.get(0).isRead());
		assertFalse(list.get(1).isRead());
		assertEquals(40, list.get(1).getTypeCode());
		assertEquals("cn", list.get(1).getmBigType());
		assertEquals(1, list.get(1).getClickFrom());
		// A null read string marks nothing read.
		assertFalse(NewsInfo.parse(json, null, 40, "cn").get(0).isRead());
		// an id inside a longer number is not read
		list = NewsInfo.parse(json, "111,312", 40, "cn");
		assertFalse(list.get(0).isRead());
		assertFalse(list.get(1).isRead());
		// The code-only reply gives null even with an empty read string.
		assertNull(NewsInfo.parse(RC, "", 40, "cn"));
	}

	@Test
	public void parsePushInfoStoresUpdateTimeAndGivesNullForNoItems() {
		// The id '21' is given as text and parsed to 21. updateTime is stored under
		// getPushInfoUpdateTime.
		ArrayList<NewsInfo> list = NewsInfo.parsePushInfo(q("{'updateTime':'p1','data':[{'id':'21','title':'T',"
				+ "'intro':'i','source':'s','releaseTime':'r','typeCode':3,'originalUrl':'o'}]}"), ctx);
		assertEquals(21, list.get(0).getId());
		assertEquals(3, list.get(0).getTypeCode());
		assertEquals("o", list.get(0).getOriginalUrl());
		assertEquals("p1", ParseDownloadJson.getUpdateTime("getPushInfoUpdateTime", ctx));

		// An empty data array gives null, yet p2 is still stored. The code-only reply and empty
		// input both give null.
		assertNull(NewsInfo.parsePushInfo(q("{'updateTime':'p2','data':[]}"), ctx));
		assertEquals("p2", ParseDownloadJson.getUpdateTime("getPushInfoUpdateTime", ctx));
		assertNull(NewsInfo.parsePushInfo(RC, ctx));
		assertNull(NewsInfo.parsePushInfo("", ctx));
	}

	@Test
	public void meiTuParseTreats102AsEmptyAndFallsBackToFullImage() {
		// An empty simg falls back to the full image, and index stays text.
		ArrayList<MeiTuInfo> list = MeiTuInfo.parse(q("{'data':[{'id':1,'img':'big','simg':'','releaseTime':'r','index':'2'},"
				+ "{'id':2,'img':'big','simg':'small','releaseTime':'r','index':'3'}]}"));
		assertEquals("big", list.get(0).getmSimg());
		assertEquals("small", list.get(1).getmSimg());
		assertEquals("3", list.get(1).getmIndex());
		// returnCode 102 gives an empty list, while 101, a missing data key and empty input all
		// give null.
		assertTrue(MeiTuInfo.parse(q("{'returnCode':'102'}")).isEmpty());
		assertNull(MeiTuInfo.parse(RC));
		assertNull(MeiTuInfo.parse("{}"));
		assertNull(MeiTuInfo.parse(""));
	}

	@Test
	public void newsDetailSplitsImagePartsFromTextParts() {
		// String entries become text parts with tags removed and &nbsp; turned into a space, so
		// "<p>Hi&nbsp;<b>all</b></p>" becomes "Hi all". Object entries become image parts.
		List<NewsDetail> parts = NewsDetail.parse(q("{'content':['<p>Hi&nbsp;<b>all</b></p>',"
				+ "{'url':'u','type':'jpg','format':'f','width':4,'height':3}]}"));
		assertFalse(parts.get(0).isImg());
		assertEquals("Hi all", parts.get(0).getContent());
		assertTrue(parts.get(1).isImg());
		assertEquals("u", parts.get(1).getUrl());
		assertEquals(3, parts.get(1).getHeight());
		// An empty content array gives null rather than an empty list.
		assertNull(NewsDetail.parse(q("{'content':[]}")));
		assertNull(NewsDetail.parse(RC));
		assertNull(NewsDetail.parse("{}"));
	}

	@Test
	public void newsNumInfoKeysByTypeCodeAndThrowsOnMissingKey() throws Exception {
		String item = "'cutImgUrl':'c','cutImgUrlO':'o','title':'T','originalUrl':'u','releaseTime':'r','source':'s'";
		// Two items share typeCode 1, so the later one (infoId 6) replaces the earlier and the map
		// holds 2 entries. cutImgUrl feeds the thumb URL.
		HashMap<Integer, NewsNumInfo> map = NewsNumInfo.parse(q("{'updateTime':'n1','data':[{'typeCode':1,'infoId':5,"
				+ item + "},{'typeCode':1,'infoId':6," + item + "},{'typeCode':2,'infoId':7," + item + "}]}"), ctx);
		assertEquals(2, map.size());
		assertEquals(6, map.get(1).getId());
		assertEquals("c", map.get(2).getThumbUrl());
		assertEquals("o", map.get(2).getThumbUrlO());
		assertEquals("n1", Tools.getInformain("getNewsNumInfoUpdateTime", "", ctx));
		assertNull(NewsNumInfo.parse(RC, ctx));
		// Unlike most parsers here, a missing item key throws JSONException out of parse instead
		// of returning null.
		try {
			NewsNumInfo.parse(q("{'updateTime':'n2','data':[{'typeCode':1}]}"), ctx);
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void productParseFillsProductsAndActivity() {
		// data fills the products and activity fills the functions. updateTime is stored as
		// productUpdateTime.
		Product product = Product.parseProductsList(q("{'updateTime':'u1','data':[{'name':'N','intro':'i','id':'1','img':'g'}],"
				+ "'activity':[{'title':'A','id':'2','img':'h'}]}"), ctx);
		assertEquals("N", product.getProducts().get(0).getName());
		assertEquals("A", product.getFunctions().get(0).getTitle());
		assertEquals("u1", Tools.getInformain("productUpdateTime", "", ctx));
		// Without an activity array the products are still read and the function list is empty.
		Product partial = Product.parseProductsList(q("{'updateTime':'u2','data':[{'name':'N','intro':'i','id':'1','img':'g'}]}"), ctx);
		assertEquals(1, partial.getProducts().size());
		assertTrue(partial.getFunctions().isEmpty());
		assertNull(Product.parseProductsList(RC, ctx));
	}

	@Test
	public void productInfoAndTopicParseTheirArrays() {
		// The code-only reply and empty input both give null.
		ArrayList<ProductInfo> infos = ProductInfo.parse(q("{'content':[{'title':'T','intro':'I'}]}"));
		assertEquals("I", infos.get(0).getIntro());
		assertNull(ProductInfo.parse(RC));
		assertNull(ProductInfo.parse(""));

		// The second argument becomes each item's big type. Empty input gives an empty list, not
		// null.
		ArrayList<NewsInfo> topic = TopicNewsInfo.parse(q("{'data':[{'id':3,'title':'T','intro':'I','source':'s','img':'g',"
				+ "'releaseTime':'r','originalUrl':'o'}]}"), "album");
		assertEquals("album", topic.get(0).getmBigType());
		assertEquals("o", topic.get(0).getOriginalUrl());
		assertNull(TopicNewsInfo.parse(RC, "album"));
		assertTrue(TopicNewsInfo.parse("", "album").isEmpty());
	}

	@Test
	public void updataApkReadsCodeAsTextAndRejectsIncompleteReplies() {
		// code is read from text as an int. Any returnCode in the reply, even '0', gives null, and
		// so does a reply missing the other fields.
		UpdataApk apk = UpdataApk.parseCheckUpdate(q("{'code':'3','upgradeversion':'2.0','filemd5':'m','desc':'d'}"));
		assertEquals(3, apk.getCode());
		assertEquals("2.0", apk.getUpGradeVersion());
		assertNull(UpdataApk.parseCheckUpdate(q("{'code':'3','upgradeversion':'2.0','filemd5':'m','desc':'d','returnCode':'0'}")));
		assertNull(UpdataApk.parseCheckUpdate(q("{'code':'3'}")));
	}

	@Test
	public void appDetailNeedsImgsButNotSimgs() throws Exception {
		// imgs is required and simgs is optional; without imgs parsing throws JSONException.
		AppDetailModel model = AppDetailModel.praseAppdetail(q("{'intro':'I','imgs':['a','b']}"));
		assertEquals("I", model.getIntro());
		assertEquals(2, model.getImgs().size());
		assertTrue(model.getSimgs().isEmpty());
		assertEquals("s", AppDetailModel.praseAppdetail(q("{'intro':'I','imgs':[],'simgs':['s']}")).getSimgs().get(0));
		assertNull(AppDetailModel.praseAppdetail(RC));
		try {
			AppDetailModel.praseAppdetail(q("{'intro':'I'}"));
			fail();
		} catch (JSONException expected) {
		}
	}

	/**
	 * Builds one app item. Only the id, score text and extra keys vary between cases.
	 */
	private static String app(int id, String score, String extra) {
		return "{'title':'a','id':'" + id + "','time':'t','version':'v','downloadNum':'d','icon':'i','size':'s','score':'"
				+ score + "','category':'c','categoryId':'2','filemd5':'m'" + extra + "}";
	}

	@Test
	public void appMarrowGivesEveryItemThePage() {
		// The score '8' becomes 8 and '' becomes 0. author and cimg are optional, and a missing
		// cimg leaves the image URL null. ipage is copied onto every item.
		ArrayList<AppMarrow> list = AppMarrow.praseMarrow(q("{'ipage':'4','data':[" + app(1, "8", ",'author':'au','cimg':'ci'")
				+ "," + app(2, "", "") + "]}"));
		assertEquals(8, list.get(0).getScore());
		assertEquals("au", list.get(0).getAuth());
		assertEquals("ci", list.get(0).getImgUrl());
		assertEquals(0, list.get(1).getScore());
		assertNull(list.get(1).getImgUrl());
		assertEquals(4, list.get(1).getIpage());
		// A reply without data gives null; empty input gives an empty list.
		assertNull(AppMarrow.praseMarrow(q("{'ipage':'4'}")));
		assertTrue(AppMarrow.praseMarrow("").isEmpty());
	}

	@Test
	public void appMarrowPoolGroupsTenItemsAsFourOneFourOne() {
		StringBuilder data = new StringBuilder();
		// Ten items with ids 0 to 9.
		for (int i = 0; i < 10; i++) {
			data.append(i == 0 ? "" : ",").append(app(i, "", ""));
		}
		// Ten items are grouped as 4, 1, 4, 1: ids 0–3, then 4, then 5–8, then 9. That is why ids
		// 4 and 9 open the second and fourth groups.
		ArrayList<AppMarrowPool> pools = AppMarrowPool.prase(q("{'ipage':'1','data':[" + data + "]}"));
		assertEquals(4, pools.size());
		int[] sizes = { 4, 1, 4, 1 };
		for (int i = 0; i < 4; i++) {
			assertEquals(sizes[i], pools.get(i).getAppModels().size());
		}
		assertEquals(4, pools.get(1).getAppModels().get(0).getId());
		assertEquals(9, pools.get(3).getAppModels().get(0).getId());
		// getBackCode returns the returnCode, or null when the key is absent.
		assertNull(AppMarrowPool.prase("{}"));
		assertEquals("101", AppMarrowPool.getBackCode(RC));
		assertNull(AppMarrowPool.getBackCode("{}"));
	}

	@Test
	public void commentAndReplyListsFormatTimesAndSkipDataForNoComments() {
		String data = "'data':[{'commentId':'c1','headImg':'h','comment':'C','isPraise':'1','isReply':'0','isReport':'0',"
				+ "'praiseNum':5,'replyNum':6,'createTime':'2001-02-03 04:05:06','nickName':'n',"
				+ "'userImgs':[{'userImg':'u','type':'2'}]}]}";
		// isShare '1' reads as true and isComment '0' as false. createTime is cut to its date
		// part, and the userImgs type text becomes an int.
		CommentList comments = CommentList.parse(q("{'commentNum':1,'collectNum':2,'shareNum':3,'isShare':'1','isComment':'0',"
				+ data));
		assertTrue(comments.getAboutCommentValue().isHasShared());
		assertFalse(comments.getAboutCommentValue().isHasComent());
		Comment comment = comments.getComments().get(0);
		assertEquals("2001-02-03", comment.getTime());
		assertTrue(comment.isHasPraised());
		assertFalse(comment.isHasReply());
		assertEquals(2, comment.getUserHeadImgs().get(0).getType());

		// a count of 0 means no comments: any data array is not read
		CommentList none = CommentList.parse(q("{'commentNum':0,'collectNum':2,'shareNum':3,'isShare':'0','isComment':'1',"
				+ data));
		assertTrue(none.getComments().isEmpty());
		// The other counters are still read when commentNum is 0.
		assertEquals(2, none.getAboutCommentValue().getCollectNum());
		assertNull(CommentList.parse(RC));

		// Replies get the same date cut. A reply without data gives an empty list, and the
		// code-only reply gives null.
		ReplyList replies = ReplyList.parse(q("{'data':[{'replyId':'r1','headImg':'h','reply':'R','nickName':'n',"
				+ "'createTime':'2002-03-04 05:06:07'}]}"));
		assertEquals("2002-03-04", replies.getReplies().get(0).getTime());
		assertEquals("R", replies.getReplies().get(0).getReplyContent());
		assertTrue(ReplyList.parse("{}").getReplies().isEmpty());
		assertNull(ReplyList.parse(RC));
	}

	@Test
	public void systemMsgParsersStoreTheirUpdateTimeAndType() {
		// The parsers, the keys and the types arrays are matched by index, so all three must stay
		// in the same order.
		List<BiFunction<String, Context, ArrayList<SystemMsg>>> parsers = List.of(SystemMsg::parsePushApp,
				SystemMsg::parseAppOpenConfig, SystemMsg::parseFirmInfo, SystemMsg::parseFirmReplayInfo,
				SystemMsg::parseFirmPushInfo);
		String[] keys = { "getPushAppUpdateTime", "getAppOpenUpdateTime", "getFirmInfoUpdateTime",
				"getFirmReplayInfoUpdateTime", "getFirmPushInfoUpdateTime" };
		int[] types = { SystemMsg.SYSMSG_TYPE_PUSHAPP, SystemMsg.SYSMSG_TYPE_APPACTIVATE,
				SystemMsg.SYSMSG_TYPE_FACPUSHMSG_SINGLE, SystemMsg.SYSMSG_TYPE_FACFEEDBACK, SystemMsg.SYSMSG_TYPE_FACPUSHMSG_ALL };
		String item = "{'id':'3','title':'T','icon':'I','path':'P','type':'2','content':'C'}";
		List<SystemMsg> firsts = new ArrayList<SystemMsg>();
		for (int i = 0; i < 5; i++) {
			// A refusing reply gives null and stores nothing, even though it carries an
			// updateTime.
			assertNull(parsers.get(i).apply(q("{'returnCode':'1','updateTime':'x'}"), ctx));
			assertEquals("0", ParseDownloadJson.getUpdateTime(keys[i], ctx));
			// On success the updateTime is stored under the parser's own key, and the item gets
			// that parser's type.
			ArrayList<SystemMsg> list = parsers.get(i).apply(q("{'updateTime':'u" + i + "','data':[" + item + "]}"), ctx);
			assertEquals(keys[i], "u" + i, ParseDownloadJson.getUpdateTime(keys[i], ctx));
			assertEquals(keys[i], types[i], list.get(0).getType());
			assertEquals(3, list.get(0).getId());
			assertTrue(parsers.get(i).apply("", ctx).isEmpty());
			firsts.add(list.get(0));
		}
		// The parsers map fields differently: content becomes the feedback text with no title for
		// the reply parser, and becomes the title for the push parser.
		assertEquals("I", firsts.get(0).getIconUrl());
		assertEquals("P", firsts.get(1).getAppPath());
		assertEquals(2, firsts.get(2).getFirmInfoType());
		assertEquals("C", firsts.get(3).getFeedBakcStr());
		assertNull(firsts.get(3).getTitle());
		assertEquals("C", firsts.get(4).getTitle());
	}

	/**
	 * Builds one day block whose values are tagged with n, so each field can be traced to its day.
	 */
	private static String day(int n) {
		return "'day" + n + "':{'condition':'c" + n + "','img':'" + n + "','temp':'t" + n + "','wind':'w','datetime':'d'}";
	}

	@Test
	public void weatherCityNeedsAllThreeDays() {
		// All three days are required. With only two, the parse gives null.
		WeatherCity city = WeatherCity.parse(q("{'city':'X'," + day(1) + "," + day(2) + "," + day(3) + "}"));
		assertEquals("X", city.getNameCz());
		assertEquals("c1", city.getConditionDay1());
		assertEquals("t2", city.getTempDay2());
		assertEquals("3", city.getImgIdDay3());
		assertNull(WeatherCity.parse(q("{'city':'X'," + day(1) + "," + day(2) + "}")));
		assertNull(WeatherCity.parse(RC));
		assertNull(WeatherCity.parse(""));
	}

	@Test
	public void pvNetFlowParsesAppFlowsOrFailsWhole() {
		// The two flows share an app name, so the later value 6 replaces 5. An item without
		// appData fails the whole parse with null.
		ArrayList<PvNetFlow> list = PvNetFlow.parse(q("{'data':[{'notWifi':'1','wifi':'2','time':'t',"
				+ "'appData':[{'appName':'a','appFlow':'5'},{'appName':'a','appFlow':'6'}]}]}"));
		assertEquals("2", list.get(0).getmWifi());
		assertEquals(1, list.get(0).getmPvAppNetFlowMap().size());
		assertEquals("6", list.get(0).getmPvAppNetFlowMap().get("a"));
		assertTrue(PvNetFlow.parse(q("{'data':[]}")).isEmpty());
		assertNull(PvNetFlow.parse(q("{'data':[{'notWifi':'1','wifi':'2','time':'t'}]}")));
		assertNull(PvNetFlow.parse(""));
	}

	/**
	 * Builds one feed item; extra appends images or content.
	 */
	private static String flow(String id, String extra) {
		return "{'id':'" + id + "','title':'t','snippet':'s','reco_id':'r','src':'c','url':'u','tm':0,'type':'n'" + extra + "}";
	}

	private static String img(int w, int h) {
		return ",'imgs':[{'url':'g','width':" + w + ",'height':" + h + "}]";
	}

	@Test
	public void showFlowNewsHoldsFirstBannerApartAndDropsBadRatios() throws Exception {
		// The default zone is set so the time built from tm 0 is predictable. It is restored in
		// finally so later tests keep their zone.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		ShowFlowNews news;
		try {
			// Items have ratios of 1:1, 2:1, 1:5, 10:3 and 2:1. Only the first 2:1 item becomes
			// the banner, the 1:5 and 10:3 items are dropped, and the second 2:1 item stays in the
			// list.
			news = ShowFlowNews.parse(ctx, q("{'code':'0','data':[" + flow("ord", img(300, 300)
					+ ",'content':['<i>A</i>&nbsp;b',{'url':'p','type':'jpg','format':'f','width':8,'height':6}]") + ","
					+ flow("banner", img(640, 320)) + "," + flow("narrow", img(100, 500)) + "," + flow("wide", img(1000, 300)) + ","
					+ flow("banner2", img(600, 300)) + "]}"));
		} finally {
			TimeZone.setDefault(zone);
		}
		// the time is shown in the device's own zone
		assertEquals("1970-01-01 08:00", news.get(0).getRtime());
		assertEquals("banner", news.getBannerInfo().getId());
		assertEquals(2, news.size());
		assertEquals("ord", news.get(0).getId());
		assertFalse(news.get(0).isBanner());
		assertEquals("banner2", news.get(1).getId());
		// The content array is parsed like NewsDetail: text with tags stripped, then an image
		// part.
		List<com.alnedex.piflow.entity.model.NewsDetail> content = news.get(0).getContent();
		assertEquals("A b", content.get(0).getContent());
		assertFalse(content.get(0).isImg());
		assertTrue(content.get(1).isImg());
		assertEquals(8, content.get(1).getWidth());

		// A code other than '0', a missing code, or empty data each give null.
		assertNull(ShowFlowNews.parse(ctx, q("{'code':'1','data':[" + flow("x", "") + "]}")));
		assertNull(ShowFlowNews.parse(ctx, q("{'data':[" + flow("x", "") + "]}")));
		assertNull(ShowFlowNews.parse(ctx, q("{'code':'0','data':[]}")));
	}
}
