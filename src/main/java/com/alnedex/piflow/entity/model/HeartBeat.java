/*
 * Holds one heartbeat item: an integer type code and an array of location strings. It defines
 * numeric constants for both.
 */
package com.alnedex.piflow.entity.model;

public class HeartBeat {
   
	/**
	 * Type codes run from 1 to 8.
	 */
	public static final int TYPE_IMPORTANT_NEWS = 1;
    public static final int TYPE_RECOMMEND_APP = 2;
    public static final int TYPE_ACTIVATE_APP = 3;
    public static final int TYPE_FACTORY_MSG = 4;
    public static final int TYPE_FACTORY_FEEDBACK_MSG = 5;
    public static final int TYPE_FACTORY_MASS_MSG = 6;
    public static final int TYPE_VERSION_UPDATE = 7;
    public static final int TYPE_POSTER = 8;
    
    /**
     * Location codes reuse the range 1 to 4, which overlaps the type codes. A number alone does
     * not tell which set it belongs to.
     */
    public static final int LOCATION_STATUS = 1;
    public static final int LOCATION_APPDIALOG = 2;
    public static final int LOCATION_DIALOG = 3;
    public static final int LOCATION_NEW_MSG = 4;
    
	private int typeCode;
	private String[] location;
	
	public HeartBeat() {
	super();
	}

	/**
	 * The array reference is stored as given, so later changes to the caller's array show through
	 * getLocation.
	 */
	public HeartBeat(int typeCode, String[] location) {
		super();
		this.typeCode = typeCode;
		this.location = location;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public String[] getLocation() {
		return location;
	}

	public void setLocation(String[] location) {
		this.location = location;
	}

}
