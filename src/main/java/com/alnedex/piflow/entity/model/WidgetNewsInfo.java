/*
 * Adds no fields or methods to NewsInfo.
 */
package com.alnedex.piflow.entity.model;

/**
 * 小窗（widget）展示的资讯
 */
public class WidgetNewsInfo extends NewsInfo {
	private static final long serialVersionUID = 1L;
}
