/*
 * Maps annotated entity classes to SQLite tables by reflection and runs INSERT, UPDATE, DELETE and
 * SELECT statements built as SQL strings. create hands out one instance per database name from a
 * static map, and each instance holds the writable database opened through an SQLiteOpenHelper.
 * Every data call first goes through checkTable, which issues CREATE TABLE IF NOT EXISTS from the
 * column list that getProperties builds once per class and caches with the key at index 0. Field
 * values are bound as arguments in column order, while where clauses are appended as given. The
 * caller brackets transactions with beginTransaction, setTransactionSuccessful and endTransaction.
 */
package com.alnedex.piflow.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alnedex.piflow.database.table.Id;
import com.alnedex.piflow.database.table.Property;
import com.alnedex.piflow.tools.annotation.Table;
import com.alnedex.piflow.tools.annotation.Transient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用自己的SQLite ORM：每个实体类一张表，表名取自@Table，列为非static、非@Transient的字段（含父类的），
 * 主键为@Id字段（没有时为名为id或_id的字段），整数主键自增。表不存在时在使用前创建。
 * 同一个数据库名只有一个实例。
 */
public class FlyshareDb {

	/**
	 * 数据库版本升级时的回调
	 */
	public interface DbUpdateListener {
		/**
		 * Called from the helper's onUpgrade with the open database; the listener must migrate
		 * tables itself because nothing else runs on a version change.
		 */
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	/**
	 * Instances keyed by database name, read and written only inside the synchronized create.
	 */
	private static final HashMap<String, FlyshareDb> dbMap = new HashMap<String, FlyshareDb>();
	/** 每个实体类的列，下标0为主键 */
	private static final HashMap<Class<?>, Property[]> propertyMap = new HashMap<Class<?>, Property[]>();

	/**
	 * Opened writable once in the constructor and used for every statement and transaction of this
	 * instance.
	 */
	private final SQLiteDatabase db;
	/**
	 * When true, debugSql logs each SQL string before it runs.
	 */
	private final boolean debug;

	/**
	 * getWritableDatabase opens or creates the file and runs onCreate or onUpgrade before
	 * returning, so a version change is handled during construction.
	 */
	private FlyshareDb(Context context, String dbName, boolean debug, int dbVersion, final DbUpdateListener listener) {
		this.debug = debug;
		db = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
			// Left empty because checkTable creates tables on first use rather than when the file
			// is created.
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// A null listener makes an upgrade do nothing, leaving existing tables as they
				// were.
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	/**
	 * Synchronized so two threads asking for the same name get one instance. Only the first call
	 * per name uses debug, dbVersion and listener: create(ctx, "a", true, 2, l) after create(ctx,
	 * "a", false, 1, null) returns the first instance, with logging off and version 1.
	 */
	public static synchronized FlyshareDb create(Context context, String dbName, boolean debug, int dbVersion,
			DbUpdateListener listener) {
		FlyshareDb flyshareDb = dbMap.get(dbName);
		if (flyshareDb == null) {
			flyshareDb = new FlyshareDb(context, dbName, debug, dbVersion, listener);
			dbMap.put(dbName, flyshareDb);
		}
		return flyshareDb;
	}

	/**
	 * Inserts one row from the non-null field values. An int or long key of 0 is left out so
	 * SQLite assigns the next AUTOINCREMENT value; a non-zero key is inserted as given. The
	 * generated key is not written back to the entity.
	 */
	public void save(Object entity) {
		String table = checkTable(entity.getClass());
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		ArrayList<Object> args = new ArrayList<Object>();
		for (Property property : getProperties(entity.getClass())) {
			Object value = property.getValue(entity);
			// 整数主键为0时由数据库生成
			if (value != null && !(property instanceof Id && property.isInteger() && ((Number) value).longValue() == 0)) {
				// Commas go only between entries: an AppFlow with id 0 and two non-null strings
				// gives the columns appName and appFlow with the marks ?,?.
				columns.append(columns.length() == 0 ? "" : ",").append(property.getColumn());
				marks.append(marks.length() == 0 ? "?" : ",?");
				args.add(value);
			}
		}
		// Arguments are bound in the order the columns were appended, so columns and args must
		// stay in step.
		execSql("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", args);
	}

	/**
	 * 按主键修改
	 */
	public void update(Object entity) {
		// Matches on the entity's key value, so the entity must already hold the key of the stored
		// row; getProperties puts the key at index 0.
		Property id = getProperties(entity.getClass())[0];
		ArrayList<Object> whereArgs = new ArrayList<Object>();
		whereArgs.add(id.getValue(entity));
		update(entity, id.getColumn() + "=?", whereArgs);
	}

	/**
	 * 修改符合where的行，主键和为null的字段不修改
	 */
	public void update(Object entity, String where) {
		// No arguments are bound for this where string, so it must contain literal values, not ?
		// marks.
		update(entity, where, new ArrayList<Object>());
	}

	/**
	 * Starts at index 1 so the key column is never assigned. Null values are skipped, so a String
	 * field cannot be cleared this way, while primitive fields are boxed and so always written, 0
	 * included.
	 */
	private void update(Object entity, String where, ArrayList<Object> whereArgs) {
		String table = checkTable(entity.getClass());
		Property[] properties = getProperties(entity.getClass());
		StringBuilder sets = new StringBuilder();
		ArrayList<Object> args = new ArrayList<Object>();
		for (int i = 1; i < properties.length; i++) {
			Object value = properties[i].getValue(entity);
			if (value != null) {
				sets.append(sets.length() == 0 ? "" : ",").append(properties[i].getColumn()).append("=?");
				args.add(value);
			}
		}
		// When every non-key value is null, no statement runs. Otherwise the where arguments go
		// after the SET values to match the order of the ? marks in the final SQL.
		if (sets.length() > 0) {
			args.addAll(whereArgs);
			execSql("UPDATE " + table + " SET " + sets + " WHERE " + where, args);
		}
	}

	/**
	 * where为null时删除全部
	 */
	public void deleteByWhere(Class<?> clazz, String where) {
		// The table is created if it is missing even for a delete.
		String table = checkTable(clazz);
		execSql("DELETE FROM " + table + (where == null ? "" : " WHERE " + where), new ArrayList<Object>());
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null);
	}

	/**
	 * where原样拼在WHERE之后，没有结果时返回空的ArrayList
	 */
	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		// The where text is put into the SQL as is, so any values in it must already be quoted.
		String sql = "SELECT * FROM " + checkTable(clazz) + (where == null ? "" : " WHERE " + where);
		debugSql(sql);
		Property[] properties = getProperties(clazz);
		ArrayList<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				// Each row needs a no-argument constructor; setAccessible lets a private one be
				// used. A reflection failure is rethrown as IllegalStateException.
				Constructor<T> constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				T entity = constructor.newInstance();
				for (Property property : properties) {
					// Columns are looked up by name, so a field whose column is absent, or whose
					// value is NULL, keeps the value its constructor gave it.
					int index = cursor.getColumnIndex(property.getColumn());
					if (index >= 0 && !cursor.isNull(index)) {
						property.setValue(entity, cursor, index);
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			// Closed in finally so the cursor is released even when reflection fails partway
			// through the list.
			cursor.close();
		}
		return list;
	}

	/**
	 * Pair each call with endTransaction, normally in a finally block; work is committed only when
	 * setTransactionSuccessful was called before endTransaction.
	 */
	public void beginTransaction() {
		db.beginTransaction();
	}

	public void setTransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void endTransaction() {
		db.endTransaction();
	}

	private void execSql(String sql, ArrayList<Object> args) {
		debugSql(sql);
		db.execSQL(sql, args.toArray());
	}

	private void debugSql(String sql) {
		if (debug) {
			Log.d("FlyshareDb", sql);
		}
	}

	/**
	 * 表不存在时按实体类建表，返回表名。每次都检查，因为回滚的事务也会撤销建表
	 */
	private String checkTable(Class<?> clazz) {
		// The class must carry its own @Table; the annotation is not marked inherited, so a
		// subclass such as AppFlowR declares its own.
		String table = clazz.getAnnotation(Table.class).name();
		Property[] properties = getProperties(clazz);
		// Integer keys become INTEGER PRIMARY KEY AUTOINCREMENT and other keys TEXT PRIMARY KEY.
		// Because of IF NOT EXISTS, fields added to a class later get no column in a table that
		// already exists.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (")
				.append(properties[0].getColumn())
				.append(properties[0].isInteger() ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
		for (int i = 1; i < properties.length; i++) {
			sql.append(",").append(properties[i].getColumn()).append(properties[i].isInteger() ? " INTEGER" : " TEXT");
		}
		execSql(sql.append(")").toString(), new ArrayList<Object>());
		return table;
	}

	private static synchronized Property[] getProperties(Class<?> clazz) {
		Property[] properties = propertyMap.get(clazz);
		if (properties == null) {
			ArrayList<Field> fields = new ArrayList<Field>();
			Field key = null;
			for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Transient.class)) {
						fields.add(field);
						if (field.isAnnotationPresent(com.alnedex.piflow.tools.annotation.Id.class)) {
							key = field;
						}
					}
				}
			}
			// Runs only when no @Id was found: the first field named id or _id in walking order
			// becomes the key, and a class with neither fails with IllegalArgumentException.
			for (int i = 0; key == null && i < fields.size(); i++) {
				if (fields.get(i).getName().equals("id") || fields.get(i).getName().equals("_id")) {
					key = fields.get(i);
				}
			}
			if (key == null) {
				throw new IllegalArgumentException(clazz.getName() + " has no id field");
			}
			properties = new Property[fields.size()];
			// Non-key fields fill slots from 1 in gathering order, and the key sits at 0, which
			// save, update and checkTable rely on.
			int index = 1;
			for (Field field : fields) {
				if (field == key) {
					// Only the key column can be renamed, through @Id(column); every other column
					// uses its field name.
					com.alnedex.piflow.tools.annotation.Id annotation = field
							.getAnnotation(com.alnedex.piflow.tools.annotation.Id.class);
					properties[0] = new Id();
					properties[0].setField(field, annotation == null || annotation.column().length() == 0
							? field.getName() : annotation.column());
				} else {
					properties[index] = new Property();
					properties[index++].setField(field, field.getName());
				}
			}
			propertyMap.put(clazz, properties);
		}
		return properties;
	}
}
