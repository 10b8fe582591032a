/*
 * A serializable record of one widget event, mapped to the pv_widget table. It holds a report type
 * (TYPE_1 to TYPE_4), a widget type (WIDGET_TYPE_0 to WIDGET_TYPE_3) and a timestamp string. The
 * constants carry @Transient, while the four instance fields carry no annotation.
 */
package com.alnedex.piflow.entity.model.upload;

import com.alnedex.piflow.tools.annotation.Table;
import com.alnedex.piflow.tools.annotation.Transient;

import java.io.Serializable;

@Table(name="pv_widget")
public class PvWidget implements Serializable {
    
    @Transient
    private static final long serialVersionUID = 1L;
    
    @Transient
    public static final int TYPE_1 = 1;//打开APP数据
    @Transient
    public static final int TYPE_2 = 2;//点击小组件上报
    @Transient
    public static final int TYPE_3 = 3;//小组件点击返回时的统计上报
    @Transient
    public static final int TYPE_4 = 4;//主动点击资讯内容拉动App是否影响了小组件的点击率
    
    //=============小组件types
    /**其余小组件*/
    @Transient
    public static final int WIDGET_TYPE_0 = 0; 
    /**自主资讯微小组件*/
    @Transient
    public static final int WIDGET_TYPE_1 = 1; 
    /**付费阅读微小组件*/
    @Transient
    public static final int WIDGET_TYPE_2 = 2; 
    /**积分墙小组件*/
    @Transient
    public static final int WIDGET_TYPE_3 = 3; 
    
    /**
     * id has no annotation, and the three-argument constructor leaves it at 0. It only changes
     * through setId.
     */
    private int id;
    private int type; //上报的类型
    private int widgetType; //小组件的类型
    private String time ;//时间戳
    
    public PvWidget(){
        
    }
    
    /**
     * type and widgetType are plain ints with no range check. A value outside the listed constants
     * is stored exactly as given.
     */
    public PvWidget(int type, int widgetType, String time){
        this.type = type;
        this.widgetType = widgetType;
        this.time = time;
    }
    
    public int getType(){
        return type;
    }
    
    
    public void setType(int type){
        this.type = type;
    }

    
    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public String getTime(){
        return time;
    }
    
    public void setTime(String time){
        this.time = time;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    
}
