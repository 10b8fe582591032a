/*
 * Pages one channel's news for a caller that first hands over shared lists and settings through
 * initVariable and then calls loadData. loadData posts the work to a private HandlerThread, so
 * loads run one after another and off the caller's thread. With a network, cached files named by
 * descending integer indexes are read, up to six pages per call. Only when none match is the next
 * batch requested from the server at minIndex and cut into six-item pages. Without a network,
 * cached files are read by their position in the file list. New pages are appended straight into
 * the caller's lists, and the caller's handler receives message 0 when pages were added and 1 when
 * none were.
 */
package com.alnedex.piflow.download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.alnedex.piflow.entity.model.NewsInfo;
import com.alnedex.piflow.entity.model.NewsMainPage;
import com.alnedex.piflow.tools.commontools.ConnectUtil;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;
import com.alnedex.piflow.tools.commontools.Tools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Singleton that pages channel news from cached files, or the server when none is left, on one
 * background thread and reports through the caller's handler: message 0 when pages were added, 1
 * when nothing can be shown.
 */
public class NewsDataLoader {
	
	
	/**
	 * Created lazily by getInstance without locking; the context of the first call is kept, and
	 * later contexts are ignored.
	 */
	private static NewsDataLoader newsDataLoader;
	/**
	 * Worker thread; each posted load runs on it in posting order, never two at once.
	 */
	private HandlerThread newsDataThread;
	private Handler sHandler;
	
	private Context mContext;
	
	/**
	 * Stored by reference from initVariable, so pages are appended to the caller's own list from
	 * the worker thread.
	 */
	private ArrayList<NewsMainPage> newsMainPages; //总数据集
	/**
	 * Integer names of the cached files. The network path looks them up by value; the offline path
	 * reads them by position.
	 */
	private ArrayList<Integer> fileNameList;// 类型的时间列表
	private ArrayList<NewsInfo> mNewsList;
	
	/**
	 * Index of the next cached file or server item to fetch; the local read lowers it by 6 for
	 * each file it tries.
	 */
	private int minIndex;
	private int typeCode;   //类型号
	private String hasRead;//已读
	/**
	 * Raised by the number of pages added on the network path only; the offline path leaves it
	 * unchanged.
	 */
	private int lastPage; //最后一页页码值，页码会一直累加
	
	/**
	 * Only sortData appends to it; getDataFromLocal declares a local variable with the same name.
	 */
	private ArrayList<NewsInfo> newsInfos;
	
	private String channelName;
	
	/**
	 * Cleared the first time a local read finds nothing, so the +1 step on minIndex happens once
	 * per instance.
	 */
	private boolean fromLocal = true; //判断是否从本地获取数据
	
	// 是否在load数据中，做同步控制
	private boolean loading;
    
    //本地数据获取限制
    private int allPageSize = 6;
	
	private NewsDataLoader(Context context) {
		mContext = context;
		newsInfos = new ArrayList<NewsInfo>();
		
		// 创建加载数据的后台线程
		newsDataThread = new HandlerThread("NewsDataLoader");
		// The thread must be started before getLooper, which returns null for a thread that isn't
		// running.
		newsDataThread.start();
		sHandler = new Handler(newsDataThread.getLooper());
	}
	
	public static NewsDataLoader getInstance(Context context) {
		if (newsDataLoader == null) {
			newsDataLoader = new NewsDataLoader(context);
		}
		return newsDataLoader;
	}
	
	/**
	 * 由getDataFromNet调用，从本地文件按minIndex依次读取分页数据，最多读取6页
	 * @param handler
	 * @return 读取到的页数
	 */
	private Integer getDataFromLocal(Handler handler) {
		ArrayList<NewsInfo> changeList;
		ArrayList<NewsInfo> newsInfos;
		String jStr;
		NewsMainPage mainPage;
		int count = 0;
		Tools.showLog("test", "去本地查找文件时的minIndex:"+minIndex);
		for (int i = 0; i < fileNameList.size(); i++) {
			Tools.showLog("test", "本地文件名:"+fileNameList.get(i));
			// Stops at the first missing index; fileNameList.size() only caps the number of tries.
			// Example: minIndex 60 with files 60, 54 and 48 reads three pages, leaves minIndex at
			// 42 and sends 0.
			if (fileNameList.contains(minIndex)) {
				jStr = getJsonStrFromLocal(minIndex);
				changeList = NewsInfo.parse(jStr, hasRead, typeCode, channelName);
				//防止本地数据没改的情况
				if (changeList != null && changeList.size()%6 == 0) {
					mainPage = new NewsMainPage();
					newsInfos = mainPage.getOnePageList();
					newsInfos.addAll(changeList);
					newsMainPages.add(mainPage);
					mNewsList.addAll(newsInfos);
					count++;
				} 
				// At six pages, minIndex is moved past the last file read before the loop exits.
				if (count == 6) {
					minIndex -= 6;
					break;
				}
				minIndex -= 6;
			} else { //本地没有就跳出循环
				break;
			}
		}
		// Only success is reported here; when nothing was found, getDataFromNet decides which
		// message to send.
		if (count != 0) {
			lastPage += count;
			handler.sendEmptyMessage(0);
		} else if (fromLocal) {
			// After this, later empty local reads leave minIndex unchanged.
			fromLocal = false;
			minIndex += 1;
			Tools.showLog("abc", "本地找不到,此时minIndex："+minIndex);
		}
		
		Tools.showLog("lhc", "Local count:"+ count);
		
		return count;
	}
	
	/**
	 * Reads local files first. If none were found it sends 1 when the network is unavailable;
	 * otherwise it fetches the next page from the server, sending 0 when pages were added and 1
	 * on an error or an empty or refused reply.
	 */
	private void getDataFromNet(final Handler handler) {
		int localCount = getDataFromLocal(handler);
		// A non-zero local count has already sent message 0, so no network request follows.
		if (localCount == 0) {
			if (!ConnectUtil.isNetWorkUsed(mContext)) {
				handler.sendEmptyMessage(1);
			} else {
				ArrayList<NewsInfo> netList = null;
				// An IOException leaves netList null, which leads to message 1.
				try {
					String jStr = HttpDownload.requestJsonStr(mContext, ParseDownloadJson.getNewsInfoUrl(typeCode,
							minIndex, "next", mContext), null, null, HttpDownload.METHOD_GET);
					netList = NewsInfo.parse(jStr, hasRead, typeCode, channelName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Fewer than six items make no full page, so the reply counts as empty.
				if (netList != null && netList.size() >= 6) {
					// Only whole pages count: 14 items add 2 pages, and sortData leaves out the
					// last 2 items.
					lastPage += netList.size() / 6;
					sortData(netList, newsInfos, newsMainPages);
					// minIndex becomes the index of the last item kept; with 14 items that is the
					// item at position 11.
					minIndex = netList.get(netList.size() / 6 * 6 - 1).getIndex();
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		} 
	}
	
	/**
	 * 取缓存数据
	 * @param handler
	 */
	private void getDataWithoutNet(final Handler handler) {
		ArrayList<NewsInfo> typeList;
		String jStr;
		NewsMainPage mainPage;
		int count = 0;
		Tools.showLog("lhc", "没联网本地拿时 allpager:"+allPageSize);
		// 从allPageSize开始去拿，
		for (int i = allPageSize; i < fileNameList.size(); i++) {
			jStr = getJsonStrFromLocal(fileNameList.get(i));
			typeList = NewsInfo.parse(jStr, hasRead, typeCode, channelName);
			if (typeList == null) { // 读不出的文件跳过，下次从它之后开始
				// Raising the start means this entry is not retried. Start 6, with position 7
				// unreadable and the rest good, reads 6 and 8 to 12 and leaves allPageSize at 13.
				allPageSize++;
				continue;
			}
			
			mainPage = new NewsMainPage();
			ArrayList<NewsInfo> newsInfos = mainPage.getOnePageList();
			newsInfos.addAll(typeList);
			newsMainPages.add(mainPage);
			mNewsList.addAll(newsInfos);
			count++;
			if (count == 6) {
				break;
			}
		}
		if (count != 0) {
			handler.sendEmptyMessage(0); //取到了数据
			// lastPage and minIndex are not touched on this path.
			allPageSize += count;
		} else {
			handler.sendEmptyMessage(1); //没取到数据
		}
	}
	
	/**
	 * Reads CHANNELINFO_PATH/typeCode/index.txt, so typeCode has to be set before any read.
	 */
	private String getJsonStrFromLocal(int index) {
		return MkdirFileTools.getJsonString(MkdirFileTools.CHANNELINFO_PATH+
				File.separator+typeCode+File.separator+index+".txt");
	}
	
	/**
	 * Cuts the list into whole pages of six, in order. In each page, the first item whose major or
	 * special flag is 1 is moved to the front, so a, b, c (major), d, e, f becomes c, a, b, d, e,
	 * f. Items past the last full page are not used.
	 */
	private void sortData(ArrayList<NewsInfo> noSortList, ArrayList<NewsInfo> infos, ArrayList<NewsMainPage> mainPages) {
		int count = 0;
		NewsMainPage mainPage;
		int index = 0;
		boolean isFirst = true;
		while (noSortList.size()/6 != count) {
			mainPage = new NewsMainPage();
			ArrayList<NewsInfo> onePageList = mainPage.getOnePageList();
			for (int j = 0; j < 6; j++) {
				NewsInfo newsInfo = noSortList.get(index);
				// Only one item per page is moved; later flagged items in the same page keep their
				// place.
				if (isFirst && (newsInfo.getMajor() == 1 || newsInfo.getSpecial() == 1)) {
					onePageList.add(0, newsInfo);
					index++;
					isFirst = false;
				} else {
					onePageList.add(newsInfo);
					index++;
				}
			}
			isFirst = true;//重置每页第一条为非主大新闻
			
			infos.addAll(onePageList);
			mNewsList.addAll(onePageList);
			mainPages.add(mainPage);
			count++;
		}		
	}
	
	/**
	 * Must run before loadData, since the worker methods use these lists and the channel settings
	 * without null checks.
	 */
	public void initVariable(ArrayList<NewsMainPage> mainPages,
			ArrayList<Integer> integerList, ArrayList<NewsInfo> newsList, 
			int index, int typeId, int allPage, String readStr, String typeName) {
		setNewsMainPages(mainPages);
		setFileNameList(integerList);
		setmNewsList(newsList);
		setMinIndex(index);
		setTypeCode(typeId);
		setLastPage(allPage);
		setHasRead(readStr);
		setChannelName(typeName);
	}

	/**
	 * 加载数据
	 * @param ifHasNet 是否有网
	 * @param handler
	 */
	public synchronized void loadData(boolean ifHasNet, final Handler handler) {
		// Stays true after a load; neither worker method clears it, so loadData does nothing until
		// setLoading(false) is called.
		if (loading) {
			// 现在正在加载数据，不在处理
			return;
		}
		
		loading = true;
		if (ifHasNet) {
			// post returns at once; results arrive later through the handler's messages.
			sHandler.post(new Runnable() {
				@Override
				public void run() {
					getDataFromNet(handler);
				}
			});
		} else {
			sHandler.post(new Runnable() {
				@Override
				public void run() {
					getDataWithoutNet(handler);
				}
			});
		}
	}
	
	/**
	 * Stops the worker thread, so pending posted loads are dropped, and clears the singleton.
	 * allPageSize is reset on this instance, while a later getInstance builds a new instance with
	 * its own thread and a start of 6.
	 */
	public void quit() {
		if (newsDataLoader != null) {
			newsDataThread.quit();
			newsDataLoader = null;
		}
		allPageSize = 0;
	}

	public ArrayList<NewsMainPage> getNewsMainPages() {
		return newsMainPages;
	}

	public void setNewsMainPages(ArrayList<NewsMainPage> newsMainPages) {
		this.newsMainPages = newsMainPages;
	}

	public ArrayList<Integer> getFileNameList() {
		return fileNameList;
	}

	public void setFileNameList(ArrayList<Integer> fileNameList) {
		this.fileNameList = fileNameList;
	}

	public ArrayList<NewsInfo> getmNewsList() {
		return mNewsList;
	}

	public void setmNewsList(ArrayList<NewsInfo> mNewsList) {
		this.mNewsList = mNewsList;
	}

	public int getMinIndex() {
		return minIndex;
	}

	public void setMinIndex(int minIndex) {
		this.minIndex = minIndex;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String getHasRead() {
		return hasRead;
	}

	public void setHasRead(String hasRead) {
		this.hasRead = hasRead;
	}


	public int getLastPage() {
		return lastPage;
	}


	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
}
