/*
 * Holds one poster display record as a plain data object, mapped by the project's @Table
 * annotation to the posterInfoShowMsg table; the two long timestamps, the post id and orignal pass
 * through setters and getters unchanged.
 */
package com.alnedex.piflow.entity.dbmodel;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;

/**
 * @Description:海报展示相关数据
 */
@Table(name="posterInfoShowMsg")
public class PosterShowMsg {

    private long reachTime;
    
    private long showTime;
    
    private int postId;
    
    private int orignal;
    
    @Id
    private int id;

    public long getReachTime() {
        return reachTime;
    }

    public void setReachTime(long reachTime) {
        this.reachTime = reachTime;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getOrignal() {
        return orignal;
    }

    public void setOrignal(int orignal) {
        this.orignal = orignal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
