package com.alnedex.piflow.entity.model.upload;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;
import com.alnedex.piflow.tools.annotation.Transient;

/**基本数据实体类*/
@Table(name="pvbasic_state")
public class PvBasicStateData {
	/**
	 * 常量，下面几个常量都表示启动方式的取值
	 */
	/**来自通知栏*/
	@Transient
	public static final String STARTUP_BY_NOTI = "2";
	/**来自widget图标*/
	@Transient
	public static final String STARTUP_BY_WIDGET_ICON = "3";
	/**
	 * Launch-source codes are strings from "1" to "7", not ints. Compare them with equals(), and
	 * keep them matching the values listed on startPosition.
	 */
	@Transient
	public static final String STARTUP_BY_WIDGET_NEWS = "4";
	@Transient
	public static final String STARTUP_BY_WIDGET_PRODUCT = "5";
	@Transient
	public static final String STARTUP_BY_WIDGET_WEA = "6";
	@Transient
	public static final String STARTUP_BY_WIDGET_CAN = "7";
	/**未知来源*/
	@Transient
	public static final String STARTUP_BY_UNKNOWN = "1";
	
	@Id
	private String clientId;                          //用户clientId
	private String versionNum;                          //版本号
	private String imei;									//设备的唯一标识，用于IMEI号
	private String mobile;												//手机型号
	private String userType;		                //用户类型
	private String operateType;                          //操作类型
	private String time;									//时间格式为时间戳
	private String oldVerNum = "";						//老版本号
	/**
	 * The defaults oldVerNum = "" and startPosition = "1" (unknown) hold only when a constructor
	 * does not assign them. The nine-argument constructor always overwrites both, with null if
	 * null is passed.
	 */
	private String startPosition = STARTUP_BY_UNKNOWN;	//启动的方式 ，包括1:未知来源，2：来自通知栏，3：来自widget图标，4：来自widget新闻，5：来自widget产品，6：来自widget天气，7：代表来自widget日历
	
	/**
	 * Leaves every field null except oldVerNum ("") and startPosition (STARTUP_BY_UNKNOWN).
	 */
	public PvBasicStateData(){}
	
	/**
	 * 根据参数构造一个对象
	 * @param clientId	用户clientId
	 * @param versionNum	版本号，apk的完整版本号
	 * @param imei	设备的唯一标识，用于IMEI号
	 * @param mobile	手机型号
	 * @param userType	用户类型
	 * @param operateType	操作类型
	 * @param time	时间格式为时间戳
	 * @param oldVerNum	老版本号
	 * @param startPosition	启动的方式 ，包括1:未知来源，2：来自通知栏，3：来自widget图标，4：来自widget新闻，5：来自widget产品，6：来自widget天气，7：代表来自widget日历
	 */
	public PvBasicStateData(String clientId, String versionNum, String imei, String mobile, String userType, String operateType,
			String time, String oldVerNum, String startPosition){
		this.clientId = clientId;
		this.versionNum = versionNum;
		this.imei = imei;
		this.mobile = mobile;
		this.userType = userType;
		this.operateType = operateType;
		this.time = time;
		this.oldVerNum = oldVerNum;
		this.startPosition = startPosition;
	}
	
	/**
	 * 根据参数构造一个对象
	 * @param clientId	用户clientId
	 * @param versionNum	版本号，apk的完整版本号
	 * @param imei	设备的唯一标识，用于IMEI号
	 * @param mobile	手机型号
	 * @param userType	用户类型
	 * @param operateType	操作类型
	 * @param time	时间格式为时间戳
	 */
	public PvBasicStateData(String clientId, String versionNum, String imei, String mobile, String userType,
			String operateType, String time ){
		// oldVerNum stays "" and startPosition stays STARTUP_BY_UNKNOWN.
		this.clientId = clientId;
		this.versionNum = versionNum;
		this.imei = imei;
		this.mobile = mobile;
		this.userType = userType;
		this.operateType = operateType;
		this.time = time;
	}
	
	/**
	 * 根据参数构造一个对象
	 * @param operateType	操作类型
	 * @param time	时间格式为时间戳
	 * @param oldVerNum	老版本号
	 */
	public PvBasicStateData(String operateType, String time, String oldVerNum){
		// clientId, versionNum, imei, mobile and userType stay null; startPosition stays
		// STARTUP_BY_UNKNOWN.
		this.operateType = operateType;
		this.time = time;
		this.oldVerNum = oldVerNum;
	}
	
	/**
	 * 获取用户clientId
	 * @return 用户clientId
	 */
	public String getClientId() {
		return clientId;
	}
	/**
	 * 修改用户clientId
	 * @param clientId 用户clientId
	 */
	public void setClientId(String clientId){
		this.clientId = clientId;
	}

	
	/**
	 * 获取版本号，apk的完整版本号
	 * @return 版本号，apk的完整版本号
	 */
	public String getVersionNum() {
		return versionNum;
	}
	/**
	 * 修改版本号，apk的完整版本号
	 * @param versionNum 版本号，apk的完整版本号
	 */
	public void setVersionNum(String versionNum){
		this.versionNum = versionNum;
	}
	/**
	 *  获取设备的唯一标识，用于IMEI号
	 * @return  设备的唯一标识，用于IMEI号
	 */
	public String getImei() {
		return imei;
	}
	/**
	 *设置设备的唯一标识，用于IMEI号
	 * @param imei 设备的唯一标识，用于IMEI号
	 */
	public void setImei(String imei){
		this.imei = imei;
	}
	/**
	 * 获取手机型号
	 * @return 手机型号
	 */
	public String getMobile() {
		return mobile;
	}
	/**
	 * 修改手机型号
	 * @param mobile 手机型号
	 */
	public void setMobile(String mobile){
		this.mobile = mobile;
	}
	/**
	 *  获取用户类型
	 * @return  用户类型
	 */
	public String getUserType() {
		return userType;
	}
	/**
	 * 修改用户类型
	 * @param userType 用户类型
	 */
	public void setUserType(String userType){
		this.userType = userType;
	}
	/**
	 * 获取操作类型
	 * @return 操作类型
	 */
	public String getOperateType() {
		return operateType;
	}
	/**
	 * 修改操作类型
	 * @param operateType 操作类型
	 */
	public void setOperateType(String operateType){
		this.operateType = operateType;
	}
	/**
	 * 获取时间格式为时间戳
	 * @return 时间格式为时间戳
	 */
	public String getTime() {
		return time;
	}
	/**
	 * 修改时间格式为时间戳
	 * @param time 时间格式为时间戳
	 */
	public void setTime(String time){
		this.time = time;
	}

	/**
	 * 获取老版本号
	 * @return 老版本号
	 */
	public String getOldVerNum() {
		return oldVerNum;
	}

	/**
	 * 修改老版本号
	 * @param oldVerNum 老版本号
	 */
	public void setOldVerNum(String oldVerNum) {
		this.oldVerNum = oldVerNum;
	}

	/**
	 * 获取启动的方式 ，包括1:未知来源，2：来自通知栏，3：来自widget图标，4：来自widget新闻，5：来自widget产品，6：来自widget天气，7：代表来自widget日历
	 * @return 启动的方式 ，包括1:未知来源，2：来自通知栏，3：来自widget图标，4：来自widget新闻，5：来自widget产品，6：来自widget天气，7：代表来自widget日历
	 */
	public String getStartPosition() {
		return startPosition;
	}

	/**
	 * 修改启动的方式 ，包括1:未知来源，2：来自通知栏，3：来自widget图标，4：来自widget新闻，5：来自widget产品，6：来自widget天气，7：代表来自widget日历
	 * @param startPosition 启动的方式 ，包括1:未知来源，2：来自通知栏，3：来自widget图标，4：来自widget新闻，5：来自widget产品，6：来自widget天气，7：代表来自widget日历
	 */
	public void setStartPosition(String startPosition) {
		this.startPosition = startPosition;
	}
	
	
}
