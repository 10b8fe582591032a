/*
 * Marks an entity's key field; FlyshareDb reads it by reflection, which needs RUNTIME retention.
 */
package com.alnedex.piflow.tools.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段，column为空时列名即字段名
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	String column() default "";
}
