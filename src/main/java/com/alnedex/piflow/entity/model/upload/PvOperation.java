package com.alnedex.piflow.entity.model.upload;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;

/**操作返回实体类*/
@Table(name = "pv_operation")
public class PvOperation {
	
	@Id
	private int id;
	
	private String newsId;              //新闻id || 栏目id/合辑id/抓取类型 || 通知id
	private String typeCode;		//操作类型
	private String time;// 时间,时间戳
	private String timeLong;//阅读时长
	private String title;//文章标题
	private String clickFrom;//点击来自哪个标签
	
	public PvOperation(){}
	
	/**
	 * 根据参数构造一个对象
	 * @param mId
	 * @param mTypeCode
	 * @param mTime
	 * @param timeLong
	 */
	public PvOperation(String mId, String mTypeCode, String mTime, String timeLong){
		// mId is stored in newsId, not id. title and clickFrom stay null, and timeLong is kept as
		// given.
		this.newsId = mId;
		this.typeCode = mTypeCode;
		this.time = mTime;
		this.timeLong = timeLong;
	}
	
	/**
	 * 获取操作ID
	 * @return
	 */
	public String getNewsId() {
		return newsId;
	}
	/**
	 * 修改操作ID
	 * @param newsId
	 */
	public void setNewsId(String newsId){
		this.newsId = newsId;
	}
	/**
	 * 获取操作类型
	 * @return
	 */
	public String getTypeCode() {
		return typeCode;
	}
	/**
	 * 修改操作类型
	 * @param typeCode
	 */
	public void setTypeCode(String typeCode){
		this.typeCode = typeCode;
	}
	/**
	 * 获取时间
	 * @return
	 */
	public String getTime() {
		return time;
	}
	/**
	 * 修改时间
	 * @param time
	 */
	public void setTime(String time){
		this.time = time;
	}

	/**
	 * 获取阅读时长
	 * @return
	 */
	public String getTimeLong() {
		return timeLong;
	}

	/**
	 * 修改阅读时长
	 * @param timeLong
	 */
	public void setTimeLong(String timeLong) {
		this.timeLong = timeLong;
	}
	
	/**
	 * 获取文章标题
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 修改文章标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * 获取clickFrom
	 * @return
	 */
	public String getClickFrom() {
		return clickFrom;
	}

	/**
	 * 修改clickFrom
	 * @param clickFrom
	 */
	public void setClickFrom(String clickFrom) {
		this.clickFrom = clickFrom;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
