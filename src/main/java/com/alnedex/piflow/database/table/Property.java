/*
 * Wraps one reflected field as a column and moves its value between an entity and either SQL
 * arguments or the current cursor row.
 */
package com.alnedex.piflow.database.table;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * 实体类的一个字段在表中的列：int、long存为INTEGER，其余存为TEXT
 */
public class Property {

	private Field field;
	private String column;

	public void setField(Field field, String column) {
		// setAccessible lets private entity fields be read and written.
		field.setAccessible(true);
		this.field = field;
		this.column = column;
	}

	public String getColumn() {
		return column;
	}

	public boolean isInteger() {
		// Only primitive int and long count; Integer and Long wrappers and every other type get a
		// TEXT column.
		return field.getType() == int.class || field.getType() == long.class;
	}

	/**
	 * 绑定到SQL参数的值，null表示该字段没有值
	 */
	public Object getValue(Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 把游标当前行的列值写入实体
	 */
	public void setValue(Object entity, Cursor cursor, int index) {
		try {
			if (field.getType() == int.class) {
				field.setInt(entity, cursor.getInt(index));
			} else if (field.getType() == long.class) {
				field.setLong(entity, cursor.getLong(index));
			} else {
				// Any other field type receives the column read as a String, so that field must
				// accept a String.
				field.set(entity, cursor.getString(index));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
