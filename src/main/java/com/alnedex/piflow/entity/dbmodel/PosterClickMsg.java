/*
 * Holds one poster click record as a plain data object, mapped by the project's @Table annotation
 * to the posterInfoClickMsg table with id as its key; values go in and out through setters and
 * getters with no checks or conversion.
 */
package com.alnedex.piflow.entity.dbmodel;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;

/**
 * @Description:海报点击相关数据
 */
@Table(name="posterInfoClickMsg")
public class PosterClickMsg {

    @Id
    private int id;
    
    private long clickTime;
    
    private int marketId;
    
    private int orignal;
    
    //市场id 0 海报位 ，1 幻灯片
    private int maketType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public int getOrignal() {
        return orignal;
    }

    public void setOrignal(int orignal) {
        this.orignal = orignal;
    }

    /**
     * Returns the stored value unchanged; the field comment names 0 and 1, but nothing here limits
     * it to them.
     */
    public int getMaketType() {
        return maketType;
    }

    public void setMaketType(int maketType) {
        this.maketType = maketType;
    }
}
