/*
 * Describes one section of a show flow. It holds a style code taken from the three STYLE_
 * constants, a randomNum that tells sections apart by position, and a map from string keys to
 * ShowFlowNewinfo items. The nested holder classes group the string keys by style: one for the
 * banner style, three for the [3,7] style and four for the [3,s] style. Both constructors leave
 * the map non-null, but setShowFlowNewinfoMap can still store null.
 */
package com.alnedex.piflow.entity.model.showflow;

import java.util.HashMap;

/**展示流的样式及其数据*/
public class ShowFlowStyles {

    /**-----------对应的style---------------*/
    /**Banner样式*/
    public static final int STYLE_BANNER = 1;
    /**[3,7]样式*/
    public static final int STYLE_THREE_SEVEN = 2;
    /**[3,s]样式  3代表三个item，可横向排列，上下排列*/
    public static final int STYLE_THREE_S = 3;

    /**-----------每个Item单独的key值容器---------------*/
    /**Banner样式的key*/
    public static final class BannerItemKeyS{
        /**banner的key*/
        public static final String BANNER_KEY = "BANNER_KEY";
    }

    /**
     * Keys for STYLE_THREE_SEVEN sections. Nothing in this class checks that a map only uses the
     * keys that match its thisStyle value.
     */
    public static final class ThreeSevenItemKeyS{
        /**三个图片的key*/
        public static final String THREE_KEY = "THREE_KEY";
        /**七个图片的key*/
        public static final String SEVEN_KEY = "SEVEN_KEY";
        /**三个文字的key*/
        public static final String THREE_TEXT_KEY = "THREE_TEXT_KEY";
    }

    /**
     * Keys for STYLE_THREE_S sections: one for the vertical layout, and three for the horizontal
     * layout (two images and one text).
     */
    public static final class ThreeSItemKeyS{
        /**纵向显示的key*/
        public static final String VERTICAL_KEY = "VERTICAL_KEY";
        /**横向显示的第一张图片的key*/
        public static final String HORIZONTAL_IMG_1_KEY = "HORIZONTAL_IMG_1_KEY";
        /**横向显示的第二张图片的key*/
        public static final String HORIZONTAL_IMG_2_KEY = "HORIZONTAL_IMG_2_KEY";
        /**横向显示的文字的key*/
        public static final String HORIZONTAL_TEXT_KEY = "HORIZONTAL_TEXT_KEY";
    }


    /**hashMap中放置本类中需要展示数据的所有数据*/
    public HashMap<String,ShowFlowNewinfo> showFlowNewinfoMap;
    /**此项代表本类的Style，用来区分case的Style*/
    public int thisStyle = 0;
    /**此项用来区分case的位置*/
    public int randomNum = 0;

    public ShowFlowStyles(int style,int randomNum){
        this.thisStyle = style;
        this.showFlowNewinfoMap = new HashMap<String,ShowFlowNewinfo>();
        this.randomNum = randomNum;
    }

    /**
     * Keeps the caller's map as is rather than copying it, so later changes made by the caller
     * show up here. A null map is replaced with a new empty one.
     */
    public ShowFlowStyles(int style,HashMap<String,ShowFlowNewinfo> map,int randomNum){
        this.thisStyle = style;
        if(map != null){
            this.showFlowNewinfoMap = map;
        }else{
            this.showFlowNewinfoMap = new HashMap<String, ShowFlowNewinfo>();
        }
        this.randomNum = randomNum;
    }


    public HashMap<String, ShowFlowNewinfo> getShowFlowNewinfoMap() {
        return showFlowNewinfoMap;
    }

    public void setShowFlowNewinfoMap(HashMap<String, ShowFlowNewinfo> showFlowNewinfoMap) {
        this.showFlowNewinfoMap = showFlowNewinfoMap;
    }

    public int getThisStyle() {
        return thisStyle;
    }

    public void setThisStyle(int thisStyle) {
        this.thisStyle = thisStyle;
    }

    public int getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(int randomNum) {
        this.randomNum = randomNum;
    }
}
