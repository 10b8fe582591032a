/*
 * Holds the layout sizes for the three show-flow item styles: whole-item heights, three text
 * sizes, the title and content section heights of each style, and the gaps around items and
 * images. Every field is public and mutable. The single constructor assigns all sixteen fields
 * from its arguments, so the inline default values are always replaced when an object is built.
 */
package com.alnedex.piflow.entity.model.showflow;

public class ShowFlowStyleConfigs {
    /** item的高度 */
    public int STYLE_01_HEIGHT = 376;
    public int STYLE_02_HEIGHT = 568;
    public int STYLE_03_HEIGHT = 548;
    /** 第一个字体大小 */
    public int FIRST_TEXT_SIZE = 80;
    public int TEXT_SIZE01 = 40;
    public int TEXT_SIZE02 = 29;
    /** style01文章的高度 */
    public int SYTLE_01_TEXT_HEIGHT = 334;
    /** 第二种Style的图片的上部分高度 */
    public int SYTLE_02_TITLE_HEIGHT = 160;
    /** 第二种Style的图片的下半部分文字高度 */
    public int SYTLE_02_CONTENT_HEIGHT = 260;
    /** 第三种Style文字展示部分的高度 */
    public int SYTLE_03_CONTENT_HEIGHT = 320;
    /** 第三种Style标题部分的高度 */
    public int SYTLE_03_TITLE_HEIGHT = 80;

    /** item与item之间的间距 */
    public int GAP = 18;
    /** 图片下面额外的间隔 */
    public int IMG_EXTRA_GAP = 160;
    /** 图片上边额外的间隔 */
    public int IMG_ABOVE_EXTRA_GAP = 18;
    /** 图片上面文字的高度 */
    public int IMG_TEXT_HEIGHT = 70;
    /** 图片上面文字的行间距 */
    public int IMG_TITLE_LINE_SPACING = 12;

    /**
     * The order of the last arguments differs from the field declarations: imgTextHeight comes
     * before imgAboveExtraGap. Every argument is an int, so swapping two of them still compiles
     * and silently changes the layout. Callers must follow this parameter list, not the order the
     * fields are declared in.
     */
    public ShowFlowStyleConfigs(int style01Height,int style02Height,int style03Height,
                                int firstTextSize,int textSize01,int textSize02,
                                int style01TextHeight,int style02TitleHeight,int style02ContentHeight,int style03ContentHeight,int style03TitleHeight,
                                int gap,int imgExtraGap,int imgTextHeight,int imgAboveExtraGap,int imgTitleLineSpacing){
        STYLE_01_HEIGHT = style01Height; //第一种style的高度
        STYLE_02_HEIGHT = style02Height;
        STYLE_03_HEIGHT = style03Height; //第3种style的高度
        FIRST_TEXT_SIZE = firstTextSize;
        TEXT_SIZE01 = textSize01;
        TEXT_SIZE02 = textSize02;
        SYTLE_01_TEXT_HEIGHT = style01TextHeight;
        SYTLE_02_TITLE_HEIGHT = style02TitleHeight;//第二种style上面的图片部分的高度
        SYTLE_02_CONTENT_HEIGHT = style02ContentHeight; //第二种style下面的标题部分的高度
        SYTLE_03_CONTENT_HEIGHT = style03ContentHeight; //第三种style文字展示部分的高度
        SYTLE_03_TITLE_HEIGHT = style03TitleHeight; //第三种style中的标题的高度
        GAP = gap;
        IMG_EXTRA_GAP = imgExtraGap;
        IMG_TEXT_HEIGHT = imgTextHeight; // 图片上面文字的高度
        IMG_ABOVE_EXTRA_GAP = imgAboveExtraGap; //图片上面额外的间隔
        IMG_TITLE_LINE_SPACING = imgTitleLineSpacing;
    }

}
