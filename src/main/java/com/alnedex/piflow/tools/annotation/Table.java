/*
 * Names an entity's table; FlyshareDb reads it at runtime for every class it maps.
 */
package com.alnedex.piflow.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体类对应的表名
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	/**
	 * Required, since it has no default.
	 */
	String name();
}
