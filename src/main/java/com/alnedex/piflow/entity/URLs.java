/*
 * Holds the string constants for requests: key names, base URLs and server action names. A static
 * initializer puts most action names into urlActions, an ordered list, and all of them into
 * urlActionMap, where each name maps to itself. Looking up a registered action therefore returns
 * the same string, while HashMap returns null for any other string. The key constants, base URLs,
 * SEARCH, POST_DATA_KEY and the lottery keys are in neither collection.
 */
package com.alnedex.piflow.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class URLs implements Serializable{

	/**
	 * Only instance state is serialized, and this class's tables are static, so they never travel
	 * with a serialized object.
	 */
	private static final long serialVersionUID = 1L;

	// 应用中使用的公用KEY
	public static final String VERSION_KEY = "versionNum";
	/**
	 * Code reads and writes the values here, not the constant names, so changing a value changes
	 * the key seen by the other side.
	 */
	public static final String CLIENTID_KEY = "clientId";
	public static final String IMEI_KEY = "imei";
	public static final String UPDATETIME_KEY = "updateTime";

	// 应用中实现立即登录所需的KEY
	public static final String USERNAME = "userName";
	public static final String PASSWORD = "pwd";
	public static final String USERID = "userId";
	// 评论ID
	public static final String COMMENTID = "commentId";
	// 回复ID
	public static final String REPLYID = "replyId";
	// 信息ID
	public static final String INFOID = "infoId";

	/**
	 * Generic parameter names; like the keys above, they are not registered in either action
	 * collection.
	 */
	public static final String IPAGE = "ipage";
	public static final String TYPE = "type";
	public static final String APPID = "appId";

	/**
	 * ShowFlowImpl passes this as the request target for show-flow news; it is not registered as
	 * an action.
	 */
	public static final String SEARCH = "search";

	// 应用上传校正json串所需的KEY
	public static final String POST_DATA_KEY = "data";
	// 抽奖活动
	public static final String LOTTERY_PHONE = "phone";
	/**
	 * The two lottery parameter names belong with LOTTERY_PHONE and, like it, stay out of the
	 * action tables.
	 */
	public static final String LOTTERY_GAMEID = "gameId";

	/**
	 * Root of the FLYSHARE and PMS base URLs, so changing it moves both.
	 */
	public final static String HOST = "http://portal.example";
	public final static String FLYSHARE_BASE_URL = HOST+"/flyshare/client/";
	/**
	 * Uses its own host, not HOST; PvUploadApiImpl joins it with the heartbeat action.
	 */
	public final static String MTR_BASE_URL = "http://analysis.example" + "/mtr/client/";
	public final static String PMS_BASE_URL = HOST + "/pms/client/";
	/**
	 * Scheme prefixes, kept apart from the base URLs above.
	 */
	public final static String HTTP = "http://";
	public final static String HTTPS = "https://";

	/*** 应用中用到的action **/
	// 用户登录
	public static final String ACOUNT_LOGIN = "login";
	// 用户注册
	public static final String ACOUNT_REGIST = "regist";
	// 用户头像上传
	public static final String ACOUNT_UPLOAD_PORTRAIT = "savePortrait";
	// 用户评论上传
	public static final String COMMENT_UPLOAD = "saveComment";
	// 用户回复上传
	public static final String REPLY_UPLOAD = "saveReply";
	// 下载评论

	public static final String COMMENT_GET = "getComments";
	// 下载回复
	public static final String REPLY_GET = "getReply";

	// 新闻首页展示接口
	public static final String GET_MAIN_SHOW_NEWS = "getInfoForMain";
	// 生成客户id
	public static final String GENERATE_CLIENTID = "generateClientId";
	// 根据客户id获取关联的手机号
	public static final String GET_MOBILE_BY_CLIENTID = "getMobileByClientId";
	// 获取提醒
	public static final String GET_REMIND = "getRemind";
	// 获取推送消息
	public static final String GET_PUSHINFO = "getPushInfo";
	// 获取配置
	public static final String GET_CONFIG = "getConfig";
	// 获取头像的链接
	public static final String GET_FACEIMG = "getFaceImg";

	/*** 新闻接口的 Action ****/

	// 获取分类
	public static final String GET_TYPELIST = "getTypeList";
	// 获取推荐新闻列表
	public static final String GET_INFO = "getInfo";
	// 获取专题列表
	public static final String GET_SPECIALINFO = "getSpecialInfo";
	// 获取新闻详情
	public static final String GET_DETAILINFO = "getDetailInfoNew";

	// 应用版本更新
	public static final String CHECK_VERSION = "checkVersion";
	// 下载最新版本
	public static final String DOWNLOAD_VERSION = "downloadVersion";

	// 获取应用列表
	public static final String GET_APPS = "getApps";
	// 获取应用详情
	public static final String GET_APPINFO = "getAppInfo";
	// 获取推送应用列表
	public static final String GET_PUSHAPP = "getPushApp";
	/**
	 * Its value matches its name; it is registered with the other application actions.
	 */
	public static final String GET_APPOPENCONFIG = "getAppOpenConfig";
	// 获取软件的信息
	public static final String GET_FIRMINFO = "getFirmInfo";
	/**
	 * Registered in both the list and the map, like the other firm and question actions.
	 */
	public static final String GET_FIRMREPLAYINFO = "getFirmReplayInfo";
	public static final String SAVE_QUESTIONINFO = "saveQuestionInfo";

	public static final String GET_FIRMPUSHINFO = "getFirmPushInfo";
	/**
	 * Action values are appended to a base URL by the request code, so they must not start with a
	 * slash unless the base lacks one.
	 */
	public static final String DOWNLOAD_APP = "downloadApp";

	// 获取商品列表
	public static final String GET_PRODUCTS = "getProducts";
	// 获取商品详情
	public static final String GET_PRODUCTINFO = "getProductInfo";
	// 获取活动列表
	public static final String GET_ACTIVITYINFO = "getActivityInfo";

	// 获取天气
	public static final String GET_WEATHER = "getWeather";

	// 获取商场集合
	public static final String GET_MARKETS = "getMarkets";

	// 意见建议
	public static final String SAVE_SUGGESTION = "saveSuggestion";

	/**
	 * The save actions below are all registered in both collections.
	 */
	public static final String SAVE_OPERATION = "saveOperation";

	public static final String SAVE_DEVICE_DATA_URL = "saveDeviceInfoData";

	public static final String SAVE_SOFTWARE_DATA_URL = "saveSoftwareData";

	public static final String SAVE_POSITION_DATA = "savePositionData";

	//保存用户基础操作数据
	public static final String SAVE_BASICOPERATION_DATA_URL = "saveBasicOperationData";

	// 保存基础数据数据
	public static final String PV_BASIC_STATE_DATA = "saveBasicStatData";
	// 上传游览流量数据。
	public static final String PV_NETFLOW_URL = "saveFlowrateData";

	//广告商场上传
	public static final String MARKET_CLICK = "marketClick";
	/**
	 * The value is what goes into the map and the list; the constant name is only for code.
	 */
	public static final String MARKET_SHOW = "marketShow";
	
	// 上传消息盒子上的用户点击事件到服务器
	public static final String POST_LOG = "postLog";
	// 获取五个不同类型中热门应用
	public static final String GET_HOTAPPS = "getAppsByType";
	//上传pv心跳统计
	public static final String PV_HEART_COUNT = "saveRemindNumData";
	//刮刮乐接口
	public static final String GET_GAME_MSG = "getGameMsg";
	/**
	 * Added only to the map, together with the other actions from GET_GAME_MSG on.
	 */
	public static final String GET_PRIZE="getPrize";
	//插屏pv上传
	public static final String SAVE_FSPV = "saveFSpv";
	//上传控件加载记录
	public static final String SAVE_WIDGET_LOAD_RECORD = "saveWidgetLoadRecord";
	/**
	 * Its value differs from its name; any lookup has to use the value.
	 */
	public static final String CHECK_SELL_INFO = "checkSell2";
	//获取发送短信开关
	public static final String IS_SEND_SMS = "isSendMsg";

	/**
	 * Action names in the order initAction adds them; the last six actions are not in it.
	 */
	public static ArrayList<String> urlActions;

	/**
	 * Each action name maps to itself; it holds every name in urlActions plus the six map-only
	 * ones.
	 */
	public static HashMap<String,String> urlActionMap;
	static {
		// Runs once, when the class is initialized, so both collections are filled before any
		// static member is read.
		initAction();
	}

	/**
	 * Each action is added to the list and the map in pairs; a new action goes into both unless it
	 * should be map-only, like those from GET_GAME_MSG on.
	 */
	private static void initAction() {
		/**用户注册,登录相关的配置开始*/
		urlActionMap = new HashMap<String, String>();
		// Both collections are new objects built from scratch here, before the first entry is
		// added.
		urlActions = new ArrayList<String>();
		urlActions.add(ACOUNT_LOGIN);
		urlActionMap.put(ACOUNT_LOGIN,ACOUNT_LOGIN);

		urlActions.add(ACOUNT_REGIST);
		urlActionMap.put(ACOUNT_REGIST,ACOUNT_REGIST);

		urlActions.add(ACOUNT_UPLOAD_PORTRAIT);
		urlActionMap.put(ACOUNT_UPLOAD_PORTRAIT,ACOUNT_UPLOAD_PORTRAIT);

		urlActions.add(COMMENT_UPLOAD);
		urlActionMap.put(COMMENT_UPLOAD,COMMENT_UPLOAD);

		urlActions.add(REPLY_UPLOAD);
		urlActionMap.put(REPLY_UPLOAD,REPLY_UPLOAD);

		urlActions.add(COMMENT_GET);
		urlActionMap.put(COMMENT_GET,COMMENT_GET);

		urlActions.add(REPLY_GET);
		urlActionMap.put(REPLY_GET,REPLY_GET);

		urlActions.add(GET_MAIN_SHOW_NEWS);
		urlActionMap.put(GET_MAIN_SHOW_NEWS,GET_MAIN_SHOW_NEWS);

		urlActions.add(GENERATE_CLIENTID);
		urlActionMap.put(GENERATE_CLIENTID,GENERATE_CLIENTID);

		urlActions.add(GET_MOBILE_BY_CLIENTID);
		urlActionMap.put(GET_MOBILE_BY_CLIENTID,GET_MOBILE_BY_CLIENTID);

		urlActions.add(GET_REMIND);
		urlActionMap.put(GET_REMIND,GET_REMIND);

		urlActions.add(GET_PUSHINFO);
		urlActionMap.put(GET_PUSHINFO,GET_PUSHINFO);

		urlActions.add(GET_CONFIG);
		urlActionMap.put(GET_CONFIG,GET_CONFIG);

		urlActions.add(GET_FACEIMG);
		urlActionMap.put(GET_FACEIMG,GET_FACEIMG);

		urlActions.add(GET_TYPELIST);
		urlActionMap.put(GET_TYPELIST,GET_TYPELIST);

		urlActions.add(GET_INFO);
		urlActionMap.put(GET_INFO,GET_INFO);

		urlActions.add(GET_SPECIALINFO);
		urlActionMap.put(GET_SPECIALINFO,GET_SPECIALINFO);

		urlActions.add(GET_DETAILINFO);
		urlActionMap.put(GET_DETAILINFO,GET_DETAILINFO);

		urlActions.add(CHECK_VERSION);
		urlActionMap.put(CHECK_VERSION,CHECK_VERSION);

		urlActions.add(DOWNLOAD_VERSION);
		urlActionMap.put(DOWNLOAD_VERSION,DOWNLOAD_VERSION);

		urlActions.add(GET_APPS);
		urlActionMap.put(GET_APPS,GET_APPS);

		urlActions.add(GET_APPINFO);
		urlActionMap.put(GET_APPINFO,GET_APPINFO);

		urlActions.add(GET_PUSHAPP);
		urlActionMap.put(GET_PUSHAPP,GET_PUSHAPP);

		urlActions.add(GET_APPOPENCONFIG);
		urlActionMap.put(GET_APPOPENCONFIG,GET_APPOPENCONFIG);

		urlActions.add(GET_FIRMINFO);
		urlActionMap.put(GET_FIRMINFO,GET_FIRMINFO);

		urlActions.add(GET_FIRMREPLAYINFO);
		urlActionMap.put(GET_FIRMREPLAYINFO,GET_FIRMREPLAYINFO);

		urlActions.add(SAVE_QUESTIONINFO);
		urlActionMap.put(SAVE_QUESTIONINFO,SAVE_QUESTIONINFO);

		urlActions.add(GET_FIRMPUSHINFO);
		urlActionMap.put(GET_FIRMPUSHINFO,GET_FIRMPUSHINFO);

		urlActions.add(DOWNLOAD_APP);
		urlActionMap.put(DOWNLOAD_APP,DOWNLOAD_APP);

		urlActions.add(GET_PRODUCTS);
		urlActionMap.put(GET_PRODUCTS,GET_PRODUCTS);

		urlActions.add(GET_PRODUCTINFO);
		urlActionMap.put(GET_PRODUCTINFO,GET_PRODUCTINFO);

		urlActions.add(GET_ACTIVITYINFO);
		urlActionMap.put(GET_ACTIVITYINFO,GET_ACTIVITYINFO);

		urlActions.add(GET_WEATHER);
		urlActionMap.put(GET_WEATHER,GET_WEATHER);

		urlActions.add(GET_MARKETS);
		urlActionMap.put(GET_MARKETS,GET_MARKETS);

		urlActions.add(SAVE_SUGGESTION);
		urlActionMap.put(SAVE_SUGGESTION,SAVE_SUGGESTION);

		urlActions.add(SAVE_OPERATION);
		urlActionMap.put(SAVE_OPERATION,SAVE_OPERATION);

		urlActions.add(SAVE_DEVICE_DATA_URL);
		urlActionMap.put(SAVE_DEVICE_DATA_URL,SAVE_DEVICE_DATA_URL);

		urlActions.add(SAVE_SOFTWARE_DATA_URL);
		urlActionMap.put(SAVE_SOFTWARE_DATA_URL,SAVE_SOFTWARE_DATA_URL);

		urlActions.add(SAVE_POSITION_DATA);
		urlActionMap.put(SAVE_POSITION_DATA,SAVE_POSITION_DATA);

		urlActions.add(SAVE_BASICOPERATION_DATA_URL);
		urlActionMap.put(SAVE_BASICOPERATION_DATA_URL,SAVE_BASICOPERATION_DATA_URL);

		urlActions.add(PV_BASIC_STATE_DATA);
		urlActionMap.put(PV_BASIC_STATE_DATA,PV_BASIC_STATE_DATA);

		urlActions.add(PV_NETFLOW_URL);
		urlActionMap.put(PV_NETFLOW_URL,PV_NETFLOW_URL);

		urlActions.add(MARKET_CLICK);
		urlActionMap.put(MARKET_CLICK,MARKET_CLICK);

		urlActions.add(MARKET_SHOW);
		urlActionMap.put(MARKET_SHOW,MARKET_SHOW);

		urlActions.add(POST_LOG);
		urlActionMap.put(POST_LOG,POST_LOG);

		urlActions.add(GET_HOTAPPS);
		urlActionMap.put(GET_HOTAPPS,GET_HOTAPPS);

		urlActions.add(PV_HEART_COUNT);
		urlActionMap.put(PV_HEART_COUNT,PV_HEART_COUNT);

		// From here on, entries go only into the map, so urlActions.contains is false for them.
		urlActionMap.put(GET_GAME_MSG,GET_GAME_MSG);

		urlActionMap.put(GET_PRIZE,GET_PRIZE);

		urlActionMap.put(SAVE_FSPV,SAVE_FSPV);

		urlActionMap.put(SAVE_WIDGET_LOAD_RECORD,SAVE_WIDGET_LOAD_RECORD);

		urlActionMap.put(CHECK_SELL_INFO,CHECK_SELL_INFO);

		urlActionMap.put(IS_SEND_SMS,IS_SEND_SMS);
	}

}
