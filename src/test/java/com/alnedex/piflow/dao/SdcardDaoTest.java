/*
 * Checks how SdcardDao reads and writes the app's files on external storage, together with the
 * preference cache kept through Tools. Values read from a file are copied into preferences, and
 * cached values are written back when their file is missing. For settings the cache is read before
 * the file, while a cleared cache falls back to the file and is refilled. Each test starts with
 * the folder deleted and storage mounted.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.model.Category;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.Tools;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The SD-card files and the preference cache, through SdcardDao.
 */
@RunWith(RobolectricTestRunner.class)
public class SdcardDaoTest {

	private Context context;
	private SdcardDao dao;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.freshApp();
		dao = SdcardDao.getInstance(context);
	}

	@Test
	public void clientIdComesFromTheFileAndFillsTheCache() throws Exception {
		// isCidExist is false without a client file and true once the file holds a clientInfo id;
		// getClientId then also copies that id into preferences.
		assertFalse(dao.isCidExist());
		MkdirFileTools.saveJsonStrToFile("{\"clientInfo\":{\"clientId\":\"c-7\",\"smsnumber\":\"106\",\"mobile\":\"139\"}}",
				MkdirFileTools.CAMN_TXT_PATH);
		assertTrue(dao.isCidExist());
		assertEquals("c-7", dao.getClientId());
		assertEquals("c-7", Tools.getInformain("clientId", "", context));
		assertEquals("139", dao.getFlyShareValue("mobile"));
		// A key that clientInfo lacks reads as an empty string rather than null.
		assertEquals("", dao.getFlyShareValue("city"));

		// Saving new client JSON updates the static clientId, the file and the cached mobile
		// together.
		dao.saveClientIdDataToSDcard("{\"clientInfo\":{\"clientId\":\"c-8\",\"mobile\":\"137\"}}");
		assertEquals("c-8", ParseDownloadJson.clientId);
		assertEquals("c-8", dao.getClientId());
		assertEquals("137", Tools.getInformain("mobile", "", context));
	}

	@Test
	public void cachedClientIdIsWrittenToAMissingFile() throws Exception {
		// With only preferences set, getClientId writes a new client file from them and fills
		// smsnumber with a default value.
		Tools.setInformain("clientId", "c-9", context);
		Tools.setInformain("mobile", "135", context);
		assertEquals("c-9", dao.getClientId());
		JSONObject clientInfo = new JSONObject(MkdirFileTools.getJsonString(MkdirFileTools.CAMN_TXT_PATH))
				.getJSONObject("clientInfo");
		assertEquals("c-9", clientInfo.getString("clientId"));
		assertEquals("135", clientInfo.getString("mobile"));
		assertEquals("10000000000", clientInfo.getString("smsnumber"));
	}

	@Test
	public void deviceFileKeepsEveryKey() {
		// Each save keeps the keys written before it, so all three values are read back, and the
		// "E" value is also cached in preferences.
		dao.saveImeiToImei("860001");
		dao.saveVersionToImei("1.0.1");
		dao.saveSimImsiToImei("46000");
		assertEquals("860001", dao.getValueFromImei("E"));
		assertEquals("1.0.1", dao.getValueFromImei("version"));
		assertEquals("46000", dao.getValueFromImei("simImsi"));
		assertEquals("860001", Tools.getInformain("E", "", context));
	}

	@Test
	public void settingsAreReadBack() throws Exception {
		// Before any file exists, these calls return null and false.
		assertNull(dao.getDefaultIndex());
		assertFalse(dao.isChannelListExist());
		MkdirFileTools.saveJsonStrToFile("{\"channelInfo\":[{\"typeCode\":3,\"channelIndex\":0},{\"typeCode\":5,\"channelIndex\":2}]}",
				MkdirFileTools.CAMN_TXT_PATH);
		MkdirFileTools.saveJsonStrToFile("{\"infoPageSize\":\"12\",\"appCategory\":[{\"categoryId\":\"1\",\"categroy\":\"工具\"}]}",
				MkdirFileTools.CONFIGURATION_PATH);
		MkdirFileTools.saveJsonStrToFile("[]", MkdirFileTools.CHANNELLIST_PATH);

		// The map is keyed by typeCode. Each file channelIndex comes back one higher: 0 becomes 1
		// and 2 becomes 3.
		HashMap<Integer, Integer> indexes = dao.getDefaultIndex();
		assertEquals(Integer.valueOf(1), indexes.get(3));
		assertEquals(Integer.valueOf(3), indexes.get(5));
		assertTrue(dao.isChannelListExist());
		// The name is read from the "categroy" key as the file spells it, and an icon URL that is
		// absent stays null.
		ArrayList<Category> categories = dao.getConfigCategroy();
		assertEquals("工具", categories.get(0).getCategoryName());
		assertNull(categories.get(0).getIconUrl());

		// The first read fills the cache; once the cache changes, getValue returns the cached "8"
		// instead of the file's "12".
		assertEquals("12", dao.getValue("infoPageSize", MkdirFileTools.CONFIGURATION_PATH));
		assertEquals("12", Tools.getInformain("infoPageSize", "", context));
		Tools.setInformain("infoPageSize", "8", context);
		assertEquals("8", dao.getValue("infoPageSize", MkdirFileTools.CONFIGURATION_PATH));
	}

	@Test
	public void coverImageAndItsUrlAreStored() throws Exception {
		byte[] image = { 1, 2, 3 };
		// The stream's bytes are expected to be written unchanged into the image folder, and the
		// URL is kept for getADSNameFromSDcard.
		dao.saveADSNameToSDcard(new ByteArrayInputStream(image), "http://api.example/img/cover.png");
		assertEquals("http://api.example/img/cover.png", dao.getADSNameFromSDcard());
		assertArrayEquals(image, java.nio.file.Files.readAllBytes(
				new File(MkdirFileTools.DATA_INFO_IMG_PATH, "cover.+").toPath()));
	}

	@Test
	public void messageCountIsCachedAndFiled() throws Exception {
		dao.saveSendMsgTimes("3");
		assertEquals("3", dao.getSendMsgTimes());
		// With the cached count cleared, the next read falls back to the file and refills the
		// cache.
		Tools.setInformain("sendMsgTimes", "", context);
		assertEquals("3", dao.getSendMsgTimes());
		assertEquals("3", Tools.getInformain("sendMsgTimes", "", context));
	}
}
