/*
 * Resets the library's process-wide state before each Robolectric test and returns the new
 * application context. freshApp nulls the cached instance of each listed class, empties the
 * database map, sets the static client id, deletes the folder that holds the client file and marks
 * external storage as mounted. After that, the first getInstance call in a test builds a new
 * object over empty stores. setNetwork fakes connectivity, q swaps single quotes for double
 * quotes, and delete removes a file tree depth first.
 */
package com.alnedex.piflow;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alnedex.piflow.biz.upload.BasicOperationBiz;
import com.alnedex.piflow.biz.upload.DeviceDataBiz;
import com.alnedex.piflow.biz.upload.PvBasicStateDataBiz;
import com.alnedex.piflow.dao.PvBasicStateDataDao;
import com.alnedex.piflow.dao.PvHeartCountDao;
import com.alnedex.piflow.dao.PvNetFlowDao;
import com.alnedex.piflow.dao.PvOperationDao;
import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.dao.SoftwareDataDao;
import com.alnedex.piflow.dao.WeatherDao;
import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.download.NewsDataLoader;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's state for each test: Robolectric keeps the library's static singletons between tests
 * while it gives every test a new application, so they are cleared here, with the app's SD-card
 * folder.
 */
public final class TestSupport {

	/**
	 * Only a class that keeps its instance in a static field of its own type is reset here,
	 * because the loop below matches fields by that type.
	 */
	private static final Class<?>[] SINGLETONS = { SdcardDao.class, WeatherDao.class, PvOperationDao.class,
			PvBasicStateDataDao.class, PvNetFlowDao.class, PvHeartCountDao.class, SoftwareDataDao.class,
			BasicOperationBiz.class, DeviceDataBiz.class, PvBasicStateDataBiz.class, NewsDataLoader.class };

	public static Context freshApp() throws Exception {
		for (Class<?> clazz : SINGLETONS) {
			for (Field field : clazz.getDeclaredFields()) {
				// The type check leaves constants and other static fields alone, so only the
				// cached instance is set to null.
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == clazz) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		// The map is emptied in place through reflection, so no entry cached by an earlier test
		// reaches this one.
		Field dbMap = FlyshareDb.class.getDeclaredField("dbMap");
		dbMap.setAccessible(true);
		((Map<?, ?>) dbMap.get(null)).clear();
		ParseDownloadJson.clientId = "100000";
		// Deletes the parent folder of the client file and everything under it, so no file from an
		// earlier test is read back.
		delete(new File(MkdirFileTools.CAMN_TXT_PATH).getParentFile());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return RuntimeEnvironment.getApplication();
	}

	public static void setNetwork(Context context, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network reads as no connection; otherwise a connected Wi-Fi network is
		// reported.
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** A reply written with single quotes, to keep inline JSON short. */
	public static String q(String json) {
		return json.replace('\'', '"');
	}

	/**
	 * Children go first because File.delete fails on a directory that is not empty. For a plain
	 * file listFiles returns null, so only the file itself is deleted, and a failed delete is
	 * ignored.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
