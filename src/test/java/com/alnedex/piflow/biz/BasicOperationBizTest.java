/*
 * Checks how BasicOperationBiz keeps basic-operation records in their JSON file. GPS and mute
 * records are kept at most once in thirty minutes, gpsOpen writes nothing on its first call,
 * location records append under the client id, and a camera that cannot be opened is reported to a
 * handler once in thirty minutes. Each test starts from freshApp, with client id "c-42" in
 * preferences.
 */
package com.alnedex.piflow.biz;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alnedex.piflow.TestSupport;
import com.alnedex.piflow.biz.upload.BasicOperationBiz;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.Tools;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The basic-operation records kept in their file before upload.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicOperationBizTest {

	private Context context;
	private BasicOperationBiz biz;

	@Before
	public void setUp() throws Exception {
		context = TestSupport.freshApp();
		Tools.setInformain("clientId", "c-42", context);
		biz = BasicOperationBiz.getInstance(context);
	}

	/**
	 * Parses the whole record file, so it is only called after at least one record has been
	 * written.
	 */
	private static JSONArray records() throws Exception {
		return new JSONObject(MkdirFileTools.getJsonString(MkdirFileTools.BASIC_OPERATION_PATH)).getJSONArray("data");
	}

	@Test
	public void gpsAndMuteAreKeptOnceInThirtyMinutes() throws Exception {
		// The second type "2" record falls inside the thirty-minute window and is dropped, while
		// type "3" is still kept, which leaves two records.
		biz.decideToSave(biz.composeEntity("2", 1, 1));
		biz.decideToSave(biz.composeEntity("2", 1, 1));
		biz.decideToSave(biz.composeEntity("3", 1, 1));
		JSONArray records = records();
		assertEquals(2, records.length());
		assertEquals("2", records.getJSONObject(0).getString("type"));
		// A type "2" record built with coordinates 1, 1 is expected to carry no longitude.
		assertFalse(records.getJSONObject(0).has("longitude"));
		assertEquals("3", records.getJSONObject(1).getString("type"));

		// Setting openGpsTime 31 minutes back puts the last GPS record outside the window, so the
		// next one is kept as a third record.
		Tools.setInformain("openGpsTime", System.currentTimeMillis() - 31 * 60 * 1000L, context);
		biz.decideToSave(biz.composeEntity("2", 1, 1));
		assertEquals(3, records().length());

		// clearData is expected to succeed and to leave the record file empty.
		assertTrue(biz.clearData());
		assertEquals("", MkdirFileTools.getJsonString(MkdirFileTools.BASIC_OPERATION_PATH));
	}

	@Test
	public void gpsOpenSkipsTheFirstEvent() throws Exception {
		// The first gpsOpen leaves the file empty, and the second adds one record.
		biz.gpsOpen();
		assertEquals("", MkdirFileTools.getJsonString(MkdirFileTools.BASIC_OPERATION_PATH));
		biz.gpsOpen();
		assertEquals(1, records().length());
	}

	@Test
	public void locationRecordsAppendToTheFile() throws Exception {
		// Type "1" location records are appended without the thirty-minute check, and the file
		// carries the client id taken from preferences.
		biz.saveBcOperationDate(biz.composeEntity("1", 112.9, 28.2));
		biz.saveBcOperationDate(biz.composeEntity("1", 113.0, 28.3));
		JSONObject file = new JSONObject(MkdirFileTools.getJsonString(MkdirFileTools.BASIC_OPERATION_PATH));
		assertEquals("c-42", file.getString("clientId"));
		assertEquals(2, file.getJSONArray("data").length());
		assertEquals(28.3, file.getJSONArray("data").getJSONObject(1).getDouble("latitude"), 0);
	}

	/** A camera that another app holds. */
	@Implements(Camera.class)
	public static class BusyCamera {
		/**
		 * Replaces Camera.open in any test configured with this shadow, so every attempt to open
		 * the camera throws.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void busyCameraIsReportedOnceInThirtyMinutes() {
		final ArrayList<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message because the looper recycles the original after
				// dispatch.
				messages.add(Message.obtain(msg));
			}
		};
		// The first call reports the busy camera and returns true; a second call within thirty
		// minutes returns false and posts nothing.
		assertTrue(biz.cameraListener(handler));
		assertFalse(biz.cameraListener(handler));
		// Posted messages only reach handleMessage once the paused main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, messages.size());
		assertEquals("Camera", ((Intent) messages.get(0).obj).getAction());
	}
}
