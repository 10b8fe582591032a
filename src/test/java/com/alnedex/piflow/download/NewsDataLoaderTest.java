/*
 * Drives NewsDataLoader through loadData, first against cached page files and then against the
 * stub API server, while a main-looper handler records each result code. initVariable hands the
 * loader the shared page, file-index and news lists together with the starting values and channel.
 * load clears the loading flag, starts a load and idles the looper until a message arrives. The
 * tests expect 0 when pages are added and 1 when nothing is, and quit stops the loader after each
 * test.
 */
package com.alnedex.piflow.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnedex.piflow.StubServers;
import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.entity.model.NewsInfo;
import com.alnedex.piflow.entity.model.NewsMainPage;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.Tools;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Channel news pages, from the cached files and from the stand-in API server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDataLoaderTest {

	private Context context;
	private NewsDataLoader loader;
	/**
	 * The loader fills these lists in place after initVariable, so results are read straight from
	 * them.
	 */
	private final ArrayList<NewsMainPage> pages = new ArrayList<NewsMainPage>();
	private final ArrayList<NewsInfo> news = new ArrayList<NewsInfo>();
	private final ArrayList<Integer> messages = new ArrayList<Integer>();
	/**
	 * Messages reach this handler only when the test idles the main looper.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
		}
	};

	@ClassRule
	public static final StubServers SERVERS = new StubServers();

	@Before
	public void setUp() throws Exception {
		context = TestSupport.freshApp();
		Tools.setInformain("infoPageSize", "12", context);
		loader = NewsDataLoader.getInstance(context);
	}

	@After
	public void tearDown() {
		loader.quit();
	}

	/**
	 * Polls up to 200 times, 20 ms apart, and idles the main looper on each pass so posted
	 * messages are dispatched. It then returns the first result code; setLoading(false) lets a new
	 * load start.
	 */
	private int load(boolean ifHasNet) throws Exception {
		messages.clear();
		loader.setLoading(false);
		loader.loadData(ifHasNet, handler);
		for (int i = 0; i < 200 && messages.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return messages.get(0);
	}

	/** A cached page file of six items, the first marked major. */
	private static void cachePage(int typeCode, int index) throws Exception {
		// Ids are 1000 + index*10 + position, so index 42 gives 1420 to 1425 and index 0 gives
		// 1000 to 1005.
		JSONArray data = new JSONArray();
		for (int i = 0; i < 6; i++) {
			data.put(new JSONObject().put("id", 1000 + index * 10 + i).put("title", "t").put("intro", "i").put("source", "s")
					.put("img", "").put("originalUrl", "u").put("releaseTime", "r").put("special", 0)
					.put("major", i == 0 ? 1 : 0).put("index", index));
		}
		MkdirFileTools.saveJsonStrToFile(new JSONObject().put("data", data).toString(),
				MkdirFileTools.CHANNELINFO_PATH + File.separator + typeCode + File.separator + index + ".txt");
	}

	@Test
	public void cachedPagesAreReadWithAndWithoutNetwork() throws Exception {
		// The cached files are named by index; the file for 99 is overwritten below.
		ArrayList<Integer> files = new ArrayList<Integer>(Arrays.asList(42, 36, 30, 24, 18, 12, 6, 99, 0));
		for (int index : files) {
			cachePage(2, index);
		}
		// a refused reply left in a file parses to null
		MkdirFileTools.saveJsonStrToFile("{\"returnCode\":\"101\"}", MkdirFileTools.CHANNELINFO_PATH + "/2/99.txt");
		loader.initVariable(pages, files, news, 18, 2, 0, ",1121,", "体育");
		// With network, four of the files are paged into 24 items, and the loader reports last
		// page 4 and minimum index -6.
		assertEquals(0, load(true));
		assertEquals(4, pages.size());
		assertEquals(24, news.size());
		assertEquals(4, loader.getLastPage());
		assertTrue(news.get(7).isRead());
		assertFalse(news.get(6).isRead());
		assertEquals(-6, loader.getMinIndex());

		// without network the files from the seventh name on are paged, the unreadable one skipped
		assertEquals(0, load(false));
		assertEquals(6, pages.size());
		// Files 6 and 0 fill pages five and six, because the file for 99 is skipped.
		assertEquals(1060, pages.get(4).getOnePageList().get(0).getId());
		assertEquals(1000, pages.get(5).getOnePageList().get(0).getId());
		// Once every file has been used, a further load returns 1.
		assertEquals(1, load(false));
	}

	@Test
	public void nextPageComesFromTheServerWhenNoFileIsLeft() throws Exception {
		TestSupport.setNetwork(context, true);
		loader.initVariable(pages, new ArrayList<Integer>(), news, 30, 1, 0, "", "要闻");
		// With no files left, the pages come from the stub server: two pages of six each, with
		// last page 2 and the channel name set on each item.
		assertEquals(0, load(true));
		assertEquals(2, pages.size());
		assertEquals(12, news.size());
		assertEquals(2, loader.getLastPage());
		assertEquals(1030, news.get(0).getId());
		// in the second page the major item (index 20) moves to the front
		assertEquals(1020, pages.get(1).getOnePageList().get(0).getId());
		assertEquals("要闻", news.get(0).getmBigType());
		// the next load goes on below the last item laid out, repeating none
		assertEquals(0, load(true));
		assertEquals(24, news.size());
		assertEquals(1007, news.get(23).getId());
		// Putting the items in a set checks that none of the 24 repeats across the two loads.
		assertEquals(24, new HashSet<NewsInfo>(news).size());

		loader.initVariable(pages, new ArrayList<Integer>(), news, 30, 77, 0, "", "无");
		// The unknown channel 77 yields 1. So does a load with the network off even though true is
		// passed, and the pages stay at four.
		assertEquals(1, load(true));
		TestSupport.setNetwork(context, false);
		loader.initVariable(pages, new ArrayList<Integer>(), news, 30, 1, 0, "", "要闻");
		assertEquals(1, load(true));
		assertEquals(4, pages.size());
	}
}
