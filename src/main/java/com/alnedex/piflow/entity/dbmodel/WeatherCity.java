/*
 * Holds a city's three-period weather forecast, both as a row of the weather_city table keyed by
 * the Chinese city name and as the result of parsing one server JSON reply. parse fills the name
 * and, for each of day1, day2 and day3, the condition, image id, temperature, wind and datetime.
 * Some getters then replace missing values with fallbacks. Instances are Serializable, so they can
 * be passed whole through Java serialization.
 */
package com.alnedex.piflow.entity.dbmodel;

import com.alnedex.piflow.tools.annotation.Id;
import com.alnedex.piflow.tools.annotation.Table;
import com.alnedex.piflow.tools.annotation.Transient;
import com.alnedex.piflow.tools.commontools.StringTools;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "weather_city")
public class WeatherCity implements Serializable {

	/**
	 * Fixed so that Java serialization does not derive a UID from the class shape; field changes
	 * must stay compatible with stored forms.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	@Id
	private String nameCz;

	/**
	 * 拼音
	 */
	private String namePinyin;

	// -------------------天气信息-----------------------//
	/**
	 * 天气情况1
	 */
	private String conditionDay1;
	/**
	 * 天气图标1
	 */
	private String imgIdDay1;
	/**
	 * 温度1
	 */
	private String tempDay1;
	/**
	 * 风向1
	 */
	private String windDay1;
	/**
	 * 预测小时1
	 */
	private String datetimeDay1;

	/**
	 * 天气情况2
	 */
	private String conditionDay2;
	/**
	 * 天气图标2
	 */
	private String imgIdDay2;
	/**
	 * 温度2
	 */
	private String tempDay2;
	/**
	 * 风向2
	 */
	private String windDay2;
	/**
	 * 预测小时2
	 */
	private String datetimeDay2;

	/**
	 * 天气情况3
	 */
	private String conditionDay3;
	/**
	 * 天气图标3
	 */
	private String imgIdDay3;
	/**
	 * 温度3
	 */
	private String tempDay3;
	/**
	 * 风向3
	 */
	private String windDay3;
	/**
	 * 预测小时3
	 */
	private String datetimeDay3;

	/**
	 * 是否为第一个（IS_FIRST / IS_NOT_FIRST）
	 */
	private int isFirst;

	/**
	 * Values for isFirst; a new object has isFirst 0, which equals IS_NOT_FIRST until it is set
	 * otherwise.
	 */
	@Transient
	public static final int IS_FIRST = 1;
	@Transient
	public static final int IS_NOT_FIRST = 0;

	public WeatherCity() {

	}

	/**
	 * Sets the name, the pinyin and all fifteen forecast fields; isFirst is not a parameter, so it
	 * stays IS_NOT_FIRST.
	 */
	public WeatherCity(String mNameCz, String mNamePinyin, String mConditionDay1, String mImgIdDay1,
	                   String mTempDay1, String mWindDay1, String mDatetimeDay1, String mConditionDay2,
	                   String mImgIdDay2, String mTempDay2, String mWindDay2, String mDatetimeDay2,
	                   String mConditionDay3, String mImgIdDay3, String mTempDay3, String mWindDay3,
	                   String mDatetimeDay3) {
		super();
		this.nameCz = mNameCz;
		this.namePinyin = mNamePinyin;
		this.conditionDay1 = mConditionDay1;
		this.imgIdDay1 = mImgIdDay1;
		this.tempDay1 = mTempDay1;
		this.windDay1 = mWindDay1;
		this.datetimeDay1 = mDatetimeDay1;
		this.conditionDay2 = mConditionDay2;
		this.imgIdDay2 = mImgIdDay2;
		this.tempDay2 = mTempDay2;
		this.windDay2 = mWindDay2;
		this.datetimeDay2 = mDatetimeDay2;
		this.conditionDay3 = mConditionDay3;
		this.imgIdDay3 = mImgIdDay3;
		this.tempDay3 = mTempDay3;
		this.windDay3 = mWindDay3;
		this.datetimeDay3 = mDatetimeDay3;
	}

	/**
	 * <p>
	 * 天气信息解析
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static WeatherCity parse(String jsonStr) {
		// Stays null for null or empty input, so the final else returns null as well; parse never
		// returns a partly filled object.
		WeatherCity weatherCity = null;
		if (StringTools.isNotEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// A reply with a returnCode key, whatever its value, is taken as a failure and
				// gives null.
				if (!jsonObject.has("returnCode")) {
					weatherCity = new WeatherCity();
					// city becomes nameCz, the table key; namePinyin and isFirst are not read here
					// and keep their defaults.
					weatherCity.setNameCz(jsonObject.getString("city"));

					// Each of day1, day2 and day3 must exist with all five keys; getString also
					// turns numbers into text, but a missing key throws JSONException and the
					// whole parse returns null.
					JSONObject jsonObj1 = jsonObject.getJSONObject("day1");
                    weatherCity.setConditionDay1(jsonObj1.getString("condition"));
                    weatherCity.setImgIdDay1(jsonObj1.getString("img"));
                    weatherCity.setTempDay1(jsonObj1.getString("temp"));
					weatherCity.setWindDay1(jsonObj1.getString("wind"));
					weatherCity.setDatetimeDay1(jsonObj1.getString("datetime"));

					JSONObject jsonObj2 = jsonObject.getJSONObject("day2");
                    weatherCity.setConditionDay2(jsonObj2.getString("condition"));
                    weatherCity.setImgIdDay2(jsonObj2.getString("img"));
					weatherCity.setTempDay2(jsonObj2.getString("temp"));
					weatherCity.setWindDay2(jsonObj2.getString("wind"));
					weatherCity.setDatetimeDay2(jsonObj2.getString("datetime"));

					JSONObject jsonObj3 = jsonObject.getJSONObject("day3");
                    weatherCity.setConditionDay3(jsonObj3.getString("condition"));
                    weatherCity.setImgIdDay3(jsonObj3.getString("img"));
					weatherCity.setTempDay3(jsonObj3.getString("temp"));
					weatherCity.setWindDay3(jsonObj3.getString("wind"));
					weatherCity.setDatetimeDay3(jsonObj3.getString("datetime"));
					return weatherCity;
				} else {
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return weatherCity;
		}
	}

	/**
	 * Null becomes an empty string so callers can show or compare it without a null check; only
	 * this getter, getConditionDay1 and getTempDay1 do so, and the other text getters without a
	 * fallback may return null.
	 */
	public String getNameCz() {
		if (nameCz == null) {
			return "";
		}
		return nameCz;
	}

	public String getConditionDay1() {
		if (conditionDay1 == null) {
			return "";
		}
		return conditionDay1;
	}

	/**
	 * Unlike the null checks nearby, this also replaces an empty string: null or "" gives the
	 * fixed id "33", e.g. "" returns "33" and "7" returns "7".
	 */
	public String getImgIdDay1() {
		if (StringTools.isNotEmpty(imgIdDay1)) {
			return imgIdDay1;
		}
		return "33";
	}

    public void setImgIdDay1(String mImgIdDay1) {
        imgIdDay1 = mImgIdDay1;
    }

    public String getTempDay1() {
		if (tempDay1 == null) {
			return "";
		}
		return tempDay1;
	}

	/**
	 * Same fallback as getImgIdDay1, applied to the second period's image id.
	 */
	public String getImgIdDay2() {
		if (StringTools.isNotEmpty(imgIdDay2)) {
			return imgIdDay2;
		}
		return "33";
	}

	/**
	 * Same fallback, for the third period.
	 */
	public String getImgIdDay3() {
		if (StringTools.isNotEmpty(imgIdDay3)) {
			return imgIdDay3;
		}
		return "33";
	}

	/**
	 * May return null, since parse never sets the pinyin; only the constructor or setNamePinyin
	 * fill it.
	 */
	public String getNamePinyin() {
		return namePinyin;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}

	public String getWindDay1() {
		return windDay1;
	}

	public void setWindDay1(String windDay1) {
		this.windDay1 = windDay1;
	}

	public String getDatetimeDay1() {
		return datetimeDay1;
	}

	public void setDatetimeDay1(String datetimeDay1) {
		this.datetimeDay1 = datetimeDay1;
	}

	public String getConditionDay2() {
		return conditionDay2;
	}

	public void setConditionDay2(String conditionDay2) {
		this.conditionDay2 = conditionDay2;
	}

	public String getTempDay2() {
		return tempDay2;
	}

	public void setTempDay2(String tempDay2) {
		this.tempDay2 = tempDay2;
	}

	public String getWindDay2() {
		return windDay2;
	}

	public void setWindDay2(String windDay2) {
		this.windDay2 = windDay2;
	}

	public String getDatetimeDay2() {
		return datetimeDay2;
	}

	public void setDatetimeDay2(String datetimeDay2) {
		this.datetimeDay2 = datetimeDay2;
	}

	public String getConditionDay3() {
		return conditionDay3;
	}

	public void setConditionDay3(String conditionDay3) {
		this.conditionDay3 = conditionDay3;
	}

	public String getTempDay3() {
		return tempDay3;
	}

	public void setTempDay3(String tempDay3) {
		this.tempDay3 = tempDay3;
	}

	public String getWindDay3() {
		return windDay3;
	}

	public void setWindDay3(String windDay3) {
		this.windDay3 = windDay3;
	}

	public String getDatetimeDay3() {
		return datetimeDay3;
	}

	public void setDatetimeDay3(String datetimeDay3) {
		this.datetimeDay3 = datetimeDay3;
	}

	/**
	 * Returns IS_FIRST (1) or IS_NOT_FIRST (0) when set through those constants, though setIsFirst
	 * accepts any int.
	 */
	public int getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}

	public void setNameCz(String nameCz) {
		this.nameCz = nameCz;
	}

	public void setConditionDay1(String conditionDay1) {
		this.conditionDay1 = conditionDay1;
	}

	public void setTempDay1(String tempDay1) {
		this.tempDay1 = tempDay1;
	}

	public void setImgIdDay2(String imgIdDay2) {
		this.imgIdDay2 = imgIdDay2;
	}

	public void setImgIdDay3(String imgIdDay3) {
		this.imgIdDay3 = imgIdDay3;
	}

}
