/*
 * Exercises each SQLite-backed DAO on a fresh application, through the calls the app makes. It
 * covers weather cities with their limit and first-city flag, the operation log with its
 * all-or-nothing batch insert, per-app traffic in two separate tables, heart counts, launch
 * counts, start records that tell an install from an upgrade, and the calendar database copied
 * from assets. The assertions pin down the return codes and row orders the app relies on.
 */
package com.alnedex.piflow.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.biz.upload.PvBasicStateDataBiz;
import com.alnedex.piflow.database.CalendarDBHelper;
import com.alnedex.piflow.entity.dbmodel.WeaBean;
import com.alnedex.piflow.entity.dbmodel.WeatherCity;
import com.alnedex.piflow.entity.model.upload.PvBasicStateData;
import com.alnedex.piflow.entity.model.upload.PvHeartCount;
import com.alnedex.piflow.entity.model.upload.PvOperation;
import com.alnedex.piflow.entity.model.upload.ThirdAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SQLite stores, each through its DAO as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.freshApp();
	}

	/**
	 * The pinyin name is built from the Chinese name, so tests can tell which stored fields
	 * survive an update.
	 */
	private static WeaBean city(String name) {
		WeaBean bean = new WeaBean();
		bean.setCcityname(name);
		bean.setEcityname(name + "-pinyin");
		return bean;
	}

	@Test
	public void weatherCitiesAreAddedListedMarkedFirstAndDeleted() {
		WeatherDao dao = WeatherDao.getInstance(context);
		// Insert returns 1 when the city is stored and -1 when a city of that name already exists.
		assertEquals(1, dao.insertOneWeatherCity(city("北京")));
		assertEquals(-1, dao.insertOneWeatherCity(city("北京")));
		for (String name : new String[] { "上海", "广州", "O'Neil", "长沙" }) {
			assertEquals(1, dao.insertOneWeatherCity(city(name)));
		}
		// five stored: the sixth is still saved, a seventh is refused
		assertEquals(1, dao.insertOneWeatherCity(city("武汉")));
		// The limit check lets a sixth city in and refuses the seventh with -2, so six rows
		// remain.
		assertEquals(-2, dao.insertOneWeatherCity(city("成都")));
		List<WeatherCity> cities = dao.getWeatherCityList();
		assertEquals(6, cities.size());

		// Marking the fifth listed city first moves it to the head of the list, and
		// getOneWeatherCity returns it.
		dao.updateOneWeatherCityIsFirst(cities.get(4), WeatherCity.IS_FIRST);
		cities = dao.getWeatherCityList();
		assertEquals("长沙", cities.get(0).getNameCz());
		assertEquals("长沙-pinyin", cities.get(0).getNamePinyin());
		assertEquals("长沙", dao.getOneWeatherCity().getNameCz());

		// A name containing a single quote is deleted like any other, which leaves five cities.
		dao.delWeatherCityByCityName("O'Neil");
		assertEquals(5, dao.getWeatherCityList().size());

		WeatherCity parsed = new WeatherCity();
		parsed.setNameCz("北京");
		parsed.setConditionDay1("晴");
		// The update is matched by Chinese name. It changes the forecast but keeps the stored
		// pinyin, which the parsed object never set.
		dao.updateOneWeatherCity(parsed);
		// Once the first-city change has moved another city to the front, Beijing sits second in
		// the list.
		WeatherCity beijing = dao.getWeatherCityList().get(1);
		assertEquals("晴", beijing.getConditionDay1());
		assertEquals("北京-pinyin", beijing.getNamePinyin());

		// With the table empty, getOneWeatherCity returns null, and inserting the same city twice
		// afterwards leaves one row.
		assertTrue(dao.delAllWeatherCity());
		assertEquals(0, dao.getWeatherCityList().size());
		assertNull(dao.getOneWeatherCity());
		dao.insertOneWeatherCity(parsed);
		dao.insertOneWeatherCity(parsed);
		assertEquals("北京", dao.getOneWeatherCity().getNameCz());
		assertEquals(1, dao.getWeatherCityList().size());
	}

	private static PvOperation operation(String newsId) {
		// Every test operation shares all its fields except the news id.
		return new PvOperation(newsId, "1", "2026-12-16 10:00:00", "30");
	}

	@Test
	public void operationLogIsInsertedInOneTransactionAndCleared() {
		PvOperationDao dao = PvOperationDao.getInstance(context);
		ArrayList<PvOperation> list = new ArrayList<PvOperation>();
		list.add(operation("11"));
		list.add(operation("12"));
		// The list goes in as one batch and a single insert adds a third row; findAll is expected
		// to keep insertion order and the timeLong value.
		assertTrue(dao.insertPvOperationList(list));
		assertTrue(dao.insertPvOperation(operation("13")));
		List<PvOperation> stored = dao.findAll();
		assertEquals(3, stored.size());
		assertEquals("12", stored.get(1).getNewsId());
		assertEquals("30", stored.get(1).getTimeLong());

		assertTrue(dao.delAllPvOperation());
		assertEquals(0, dao.findAll().size());
	}

	@Test
	public void failingOperationListLeavesNothingBehind() {
		PvOperationDao dao = PvOperationDao.getInstance(context);
		ArrayList<PvOperation> list = new ArrayList<PvOperation>();
		list.add(operation("21"));
		list.add(null);
		// The null entry makes the batch fail, and the valid row before it is not kept either, so
		// the whole batch is one transaction.
		assertFalse(dao.insertPvOperationList(list));
		assertEquals(0, dao.findAll().size());
	}

	@Test
	public void appTrafficIsUpdatedOrAddedPerTable() {
		PvNetFlowDao dao = PvNetFlowDao.getInstance(context);
		HashMap<String, String> flows = new HashMap<String, String>();
		flows.put("qq", "1000");
		// insertPvNetFlow stores "1000". updateNetFlow then overwrites that key with "3001" and
		// adds the key with an apostrophe.
		dao.insertPvNetFlow(flows);
		flows.put("qq", "3001");
		flows.put("Tom's", "500");
		dao.updateNetFlow(flows);

		// Each value is divided by the argument and truncated: 3001/2 gives "1500" and 500/2 gives
		// "250". A divisor of 1 or 0 is expected to return the stored value unchanged.
		HashMap<String, String> halved = dao.getPvNetFlowMap(2);
		assertEquals(2, halved.size());
		assertEquals("1500", halved.get("qq"));
		assertEquals("250", halved.get("Tom's"));
		assertEquals("3001", dao.getPvNetFlowMap(1).get("qq"));

		HashMap<String, String> flowsR = new HashMap<String, String>();
		flowsR.put("qq", "10");
		dao.updateNetFlowR(flowsR);
		dao.insertPvNetFlowR(flowsR);
		// The second table is separate: writing it leaves the first table's "3001", and clearing
		// the first table below leaves the second table's single row.
		assertEquals("10", dao.getPvNetFlowMapR(0).get("qq"));
		assertEquals("3001", dao.getPvNetFlowMap(0).get("qq"));

		assertTrue(dao.delAllPvNetFlow());
		assertTrue(dao.getPvNetFlowMap(0).isEmpty());
		assertEquals(1, dao.getPvNetFlowMapR(0).size());
		assertTrue(dao.delAllPvNetFlowR());
		assertTrue(dao.getPvNetFlowMapR(0).isEmpty());
	}

	@Test
	public void heartCountsKeepOneRowPerTime() {
		PvHeartCountDao dao = PvHeartCountDao.getInstance(context);
		PvHeartCount count = new PvHeartCount();
		count.setTime("2026-12-16");
		count.setCount(1);
		// A second insert for the same time is ignored, so the count stays 1; only update changes
		// it.
		dao.insert(count);
		count.setCount(9);
		dao.insert(count);
		assertEquals(1, dao.getPvHearstCountList().size());
		assertEquals(1, dao.getPvHeartCount("2026-12-16").getCount());

		PvHeartCount stored = dao.getPvHeartCount("2026-12-16");
		stored.setCount(stored.getCount() + 1);
		// Reading, incrementing and updating moves the count from 1 to 2, and a time with no row
		// returns null.
		dao.update(stored);
		assertEquals(2, dao.getPvHeartCount("2026-12-16").getCount());
		assertNull(dao.getPvHeartCount("2026-12-17"));

		assertTrue(dao.clear());
		assertEquals(0, dao.getPvHearstCountList().size());
	}

	@Test
	public void launchCountIsRaisedByOne() {
		SoftwareDataDao dao = SoftwareDataDao.getInstance(context);
		ThirdAppInfo info = new ThirdAppInfo();
		info.setAppName("calendar");
		info.setTotal(4);
		// The same object is saved twice under two names, which gives two rows with total 4.
		dao.save(info);
		info.setAppName("weather");
		dao.save(info);

		List<ThirdAppInfo> found = dao.findByWhere("appName = 'weather'");
		assertEquals(1, found.size());
		// update adds one to total for rows matching the clause, taking 4 to 5, and leaves the
		// other app at 4.
		dao.update(found.get(0), "appName = 'weather'");
		assertEquals(5, dao.findByWhere("appName = 'weather'").get(0).getTotal());
		assertEquals(4, dao.findByWhere("appName = 'calendar'").get(0).getTotal());

		assertEquals(2, dao.findAll().size());
		assertTrue(dao.deleteAll());
		assertEquals(0, dao.findAll().size());
	}

	@Test
	public void startRecordsTellAFreshInstallFromAnUpgrade() throws Exception {
		PvBasicStateDataBiz biz = PvBasicStateDataBiz.getInstance();
		PvBasicStateDataDao dao = PvBasicStateDataDao.getInstance(context);
		SdcardDao sdcardDao = SdcardDao.getInstance(context);

		// A first start with no stored version records operateType "1" with start position "3" and
		// saves the current version "1.0.1".
		biz.collectStartData(context, PvBasicStateData.STARTUP_BY_WIDGET_ICON);
		assertEquals("1.0.1", sdcardDao.getValueFromImei("version"));
		// With an older version stored, the next start is recorded as an upgrade carrying "0.9.8",
		// and the current version is saved again.
		sdcardDao.saveVersionToImei("0.9.8");
		biz.collectStartData(context, PvBasicStateData.STARTUP_BY_NOTI);
		assertEquals("1.0.1", sdcardDao.getValueFromImei("version"));

		List<PvBasicStateData> rows = dao.findByCondition(null);
		assertEquals(2, rows.size());
		assertEquals("1", rows.get(0).getOperateType());
		assertEquals("3", rows.get(0).getStartPosition());
		List<PvBasicStateData> upgrades = dao.findByCondition("operateType = '2'");
		assertEquals(1, upgrades.size());
		assertEquals("0.9.8", upgrades.get(0).getOldVerNum());

		// only the app's own package is counted, on a thread of its own
		biz.executeSaveBaseData(context, "com.other.app", "1");
		// Only the app's own package adds a row, and that row is written on another thread. The
		// loop waits up to about five seconds for the third row, and the extra 100 ms gives a
		// stray row time to show before the count is checked.
		biz.executeSaveBaseData(context, "com.alnedex.piflow", "1");
		for (int i = 0; i < 100 && dao.findByCondition(null).size() < 3; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
		assertEquals(3, dao.findByCondition(null).size());
	}

	@Test
	public void calendarDatabaseIsCopiedFromAssetsAndOpened() throws Exception {
		File folder = new File(CalendarDBHelper.DB_PATH);
		File created = folder;
		// Climbs to the highest ancestor of the database folder that is missing, so the finally
		// block removes everything the test created.
		while (!created.getParentFile().exists()) {
			created = created.getParentFile();
		}
		try {
			// the databases folder does not exist yet
			SQLiteDatabase db = CalendarDBHelper.openCalendarDB(context);
			assertTrue(db.isOpen());
			assertTrue(new File(folder, CalendarDBHelper.DB_NAME).length() > 0);
			CalendarDBHelper.closeDb();
			assertFalse(db.isOpen());

			// a copy that fails opens nothing
			TestSupport.delete(folder);
			// A plain file put where the folder should be makes the copy fail, and openCalendarDB
			// returns null.
			assertTrue(folder.createNewFile());
			assertNull(CalendarDBHelper.openCalendarDB(context));
		} finally {
			TestSupport.delete(created);
		}
	}
}
