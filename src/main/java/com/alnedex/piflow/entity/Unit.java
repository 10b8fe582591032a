/*
 * Public static int screen and layout sizes with no initial values, so each reads 0 until
 * assigned; this class neither computes nor checks them.
 */
package com.alnedex.piflow.entity;

public class Unit {

	public static int W;		//屏幕宽度
	public static int H;
	public static int ICON_LEFT;
	public static int ICON_TOP;
	public static int ICON_W;
	public static int MAIN_VIEW_PADDING_LEFT;
	public static int DISTANCE;
	public static int CHANNELNAME_LEFT;
	public static int CHANNELNAME_TOP;
	public static int SHOWWORD_TOP;
	public static int DEL_LEFT_DIS;
	public static int DEL_RIGHT_DIS;
	public static int SCALE_DISTANCE;
	
}
