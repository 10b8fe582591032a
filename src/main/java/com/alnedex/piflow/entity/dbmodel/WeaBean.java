/*
 * Plain holder for one city's names: the province and city in Chinese, the city in English and its
 * short English form. It has getters and setters only and, unlike the other classes in this
 * package, carries no table annotation.
 */
package com.alnedex.piflow.entity.dbmodel;

public class WeaBean {
	
	//省份（中文）
	private String proname;
	//城市（中文）
	private String ccityname;
	//城市（英文）
	private String ecityname;
	//城市英文简称
	private String esimplecityname;
	public String getProname() {
		return proname;
	}
	public void setProname(String proname) {
		this.proname = proname;
	}
	public String getCcityname() {
		return ccityname;
	}
	public void setCcityname(String ccityname) {
		this.ccityname = ccityname;
	}
	public String getEcityname() {
		return ecityname;
	}
	public void setEcityname(String ecityname) {
		this.ecityname = ecityname;
	}
	public String getEsimplecityname() {
		return esimplecityname;
	}
	public void setEsimplecityname(String esimplecityname) {
		this.esimplecityname = esimplecityname;
	}
	
}
