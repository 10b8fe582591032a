/*
 * One page of news items in a list that starts empty and is never replaced.
 */
package com.alnedex.piflow.entity.model;

import java.util.ArrayList;

/**
 * 资讯的一页
 */
public class NewsMainPage {

	private ArrayList<NewsInfo> onePageList = new ArrayList<NewsInfo>();

	public ArrayList<NewsInfo> getOnePageList() {
		return onePageList;
	}
}
