/*
 * Supplies the calendar SQLite database. On first use, openCalendarDB copies the bundled asset
 * into the app's databases directory through copyDBtoSD. It then opens the file and keeps the
 * handle in a static field that closeDb closes. copyDBtoSD reports its outcome as ERROR or "ok"
 * instead of throwing.
 */
package com.alnedex.piflow.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.alnedex.piflow.tools.commontools.StringTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CalendarDBHelper {
	public static final String DB_NAME = "calendar.db"; // 保存的数据库文件名
	public static final String PACKAGE_NAME = "com.alnedex.piflow";
	/**
	 * Built from "/data", then the platform data directory path, then the package name, then
	 * "/databases".
	 */
	public static final String DB_PATH = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath()
			+ File.separator + PACKAGE_NAME + "/databases"; // 在手机里存放数据库的位置
	private static SQLiteDatabase database;
	public final static String ERROR = "error";

	public CalendarDBHelper(Context context) {

	}

	/**
	 * 打开日历数据库，不存在时先从assets导入；导入失败时删掉不完整的文件，返回null
	 */
	public static SQLiteDatabase openCalendarDB(Context context) {
		// The import runs only when the file is missing, so an existing file is never refreshed
		// from assets.
		if (!new File(DB_PATH + File.separator + DB_NAME).exists()) {
			new File(DB_PATH).mkdirs();
			if (ERROR.equals(copyDBtoSD(DB_NAME, DB_PATH + File.separator + DB_NAME, context))) {
				// Deleting the partial file keeps the next call's existence check from treating it
				// as complete.
				new File(DB_PATH + File.separator + DB_NAME).delete();
				return null;
			}
			Tools.showLog("calendar", " 日历数据库导入  DB_PATH : " + DB_PATH);
		}
		database = openDatabase(DB_PATH + File.separator + DB_NAME);
		Tools.showLog("calendar", " db 有");
		return database;
	}

	private static SQLiteDatabase openDatabase(String dbfile) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
		return db;
	}

	public static void closeDb() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}

	public static String copyDBtoSD(String dbFileName, String targetPath, Context context) {
		InputStream myInput = null;
		FileOutputStream myOutput = null;
		try {
			// With an empty name or path nothing is copied, yet the method still returns "ok".
			if (StringTools.isNotEmpty(dbFileName) && StringTools.isNotEmpty(targetPath)) {
				myInput = context.getAssets().open(dbFileName);
				myOutput = new FileOutputStream(targetPath);
				byte[] buffer = new byte[1024];
				int count = -1;
				while ((count = myInput.read(buffer)) != -1) {
					myOutput.write(buffer, 0, count);
				}
			}
			Tools.showLog("calendar", "日历导入结束");
		} catch (Exception e) {
			Tools.showLog("calendar", " 导入日历数据库 ， 你这是肿么了");
			e.printStackTrace();
			// Any failure, such as a missing asset or an unwritable target, becomes ERROR, which
			// openCalendarDB checks for.
			return ERROR;
		} finally {
			// Close failures are only printed and do not change the returned status.
			try {
				if (myInput != null) {
					myInput.close();
				}
				if (myOutput != null) {
					myOutput.close();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return "ok";
	}
}
