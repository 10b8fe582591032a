/*
 * Both network-change callbacks do nothing here, so a subclass overrides only the ones it needs.
 */
package com.alnedex.piflow.download.downloadmanager.netstate;

public class NetChangeObserver {  
	  
    /** 
     * 网络连接连接时调用 
     */  
    public void onConnect(NetWorkUtil.netType type) {     
    }  
    /** 
     * 当前没有网络连接 
     */  
    public void onDisConnect(){  
          
    }  
      
}
