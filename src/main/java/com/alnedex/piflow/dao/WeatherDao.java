/*
 * Stores the user's weather cities in flyshare.db and refreshes their data over HTTP. The city
 * list puts the row flagged IS_FIRST at the front, and a single refresh prefers that row. Both
 * refresh paths fetch by city name, parse the reply into a new WeatherCity, carry over the stored
 * isFirst flag and update the row. Inserts look up the name first so each name is saved once, and
 * names reach SQL text only through escapeSql.
 */
package com.alnedex.piflow.dao;

import android.content.Context;

import com.alnedex.piflow.database.FlyshareDb;
import com.alnedex.piflow.download.HttpDownload;
import com.alnedex.piflow.download.ParseDownloadJson;
import com.alnedex.piflow.entity.dbmodel.WeaBean;
import com.alnedex.piflow.entity.dbmodel.WeatherCity;

import java.io.IOException;
import java.util.List;

import org.apache.commons.httpclient.HttpException;

public class WeatherDao
{
	private static WeatherDao mWeatherDao = null;

	private FlyshareDb flyshareDb;

	private Context mContext;

	private WeatherDao( Context context )
	{
		flyshareDb = FlyshareDb.create( context, "flyshare.db", true, 7, null );
		mContext = context;
	}

	public static synchronized WeatherDao getInstance( Context context )
	{

		if ( mWeatherDao == null )
		{
			mWeatherDao = new WeatherDao( context );
		}
		return mWeatherDao;
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql( String value )
	{
		// Doubling quotes keeps a name such as O'Hare inside the literal as 'O''Hare'. A null name
		// becomes the text null, so the query compares against the word null.
		return value == null ? "null" : value.replace( "'", "''" );
	}

	/**
	 * 获取城市列表
	 * 
	 * @return
	 */
	public List<WeatherCity> getWeatherCityList()
	{
		// Two queries are run: first all other cities, then the flagged city, which is inserted at
		// index 0. If several rows are flagged, only the first is used.
		List<WeatherCity> weatherCities = flyshareDb.findAllByWhere( WeatherCity.class, "isFirst!=" + WeatherCity.IS_FIRST );
		List<WeatherCity> w = flyshareDb.findAllByWhere( WeatherCity.class, "isFirst=" + WeatherCity.IS_FIRST );
		if ( w != null && w.size() > 0 )
		{
			weatherCities.add( 0, w.get( 0 ) );
		}
		return weatherCities;
	}

	/**
	 * 删除城市
	 * 
	 * @param cityName
	 */
	public int delWeatherCityByCityName( String cityName )
	{
		// Returns 1 whatever number of rows is removed, including none.
		flyshareDb.deleteByWhere( WeatherCity.class, "nameCz like '" + escapeSql( cityName ) + "'" );
		return 1;
	}

	/**删除所有城市*/
	public boolean delAllWeatherCity(){
		// Clears the table in one transaction. It returns false only when the delete throws, and
		// the transaction is ended either way.
		flyshareDb.beginTransaction();
		try {
			flyshareDb.deleteByWhere(WeatherCity.class, null);
			flyshareDb.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			flyshareDb.endTransaction();
		}
		return true;
	}

	/**
	 * 查询并且保存城市
	 * 
	 * @param weatherCity
	 */
	public void insertOneWeatherCity( WeatherCity weatherCity )
	{
		// Saves only when no stored row matches the name.
		List<WeatherCity> weatherCities = flyshareDb.findAllByWhere( WeatherCity.class, "nameCz like '"
				+ escapeSql( weatherCity.getNameCz() ) + "'" );
		if ( weatherCities.size() == 0 )
		{
			flyshareDb.save( weatherCity );
		}

	}

	/**
	 * 查询并且保存城市
	 * 
	 * @param weaBean
	 */
	public long insertOneWeatherCity( WeaBean weaBean )
	{
		// The limit counts all rows: with six stored it returns -2 before the name check, while
		// with five a sixth city can still be added. Otherwise it returns -1 for a duplicate name,
		// or 1 after saving a new city that holds only its two names.
		List<WeatherCity> weatherCities = flyshareDb.findAll(WeatherCity.class);
		if(weatherCities.size() > 5){
			return -2;
		}
		weatherCities = flyshareDb.findAllByWhere( WeatherCity.class, "nameCz like '" + escapeSql( weaBean.getCcityname() ) + "'" );
		if ( weatherCities.size() == 0 )
		{
			WeatherCity city = new WeatherCity();
			city.setNameCz( weaBean.getCcityname() );
			city.setNamePinyin( weaBean.getEcityname() );
			flyshareDb.save( city );
			return 1L;
		}
		return -1L;

	}

	/**
	 * 修改城市
	 * 
	 * @param weatherCity
	 */
	public int updateOneWeatherCity( WeatherCity weatherCity )
	{
		// A null city, such as a failed parse during refresh, is skipped; the result is 1 either
		// way.
		if(weatherCity != null)
		{
			flyshareDb.update( weatherCity );
		}
		
		return 1;

	}

	/**
	 * 
	 * @param weatherCity
	 * @param isFirst
	 * @return
	 */
	public int updateOneWeatherCityIsFirst( WeatherCity weatherCity, int isFirst )
	{
		
		// Sets the flag on the passed object and writes the whole row, without clearing the flag
		// on any other city.
		weatherCity.setIsFirst( isFirst );
		flyshareDb.update( weatherCity );

		return 1;
	}

	/**
	 * 刷新城市天气数据
	 * 
	 */
	public void refreshWeather()
	{
		try
		{
			// An HTTP or IO failure stops the loop, so the remaining cities are not refreshed. A
			// null parse result is skipped by updateOneWeatherCity. isFirst is carried over from
			// the stored row, as in refreshOneWeather.
			List<WeatherCity> weatherCityList = getWeatherCityList();
			String json = "";
			int len = weatherCityList.size();
			for ( int i = 0; i < len; i++ )
			{
				json = HttpDownload.requestJsonStr( mContext, ParseDownloadJson.getWeatherUrl(
						weatherCityList.get( i ).getNameCz(), mContext ), null, null, HttpDownload.METHOD_GET );
				WeatherCity weatherCity = WeatherCity.parse( json );
				if ( weatherCity != null )
				{
					weatherCity.setIsFirst( weatherCityList.get( i ).getIsFirst() );
				}
				updateOneWeatherCity( weatherCity );
			}
		}
		catch ( HttpException e )
		{
			e.printStackTrace();
		}
		catch ( IOException e )
		{
			e.printStackTrace();
		}
	}

	/**单个刷新数据方法*/
	public String refreshOneWeather(){
		String json = "";
		try
		{
			// "OK" also means there was no city to refresh. An empty string means the reply did
			// not parse or the request threw an IOException. isFirst is saved before the parse
			// replaces the object.
			WeatherCity weatherCity = getOneWeatherCity();
			if(weatherCity == null){
				return "OK";
			}
			int isFirst = weatherCity.getIsFirst();
			json = HttpDownload.requestJsonStr( mContext, ParseDownloadJson.getWeatherUrl(
					weatherCity.getNameCz(), mContext ), null, null, HttpDownload.METHOD_GET );
			weatherCity = WeatherCity.parse( json );
			if(weatherCity != null){
				weatherCity.setIsFirst(isFirst);
				updateOneWeatherCity(weatherCity);
				return "OK";
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return "";
	}

	/**单个刷新数据获取本地信息*/
	public WeatherCity getOneWeatherCity(){
		// Prefers the flagged city; otherwise the where text "0=0 limit 1" returns any one stored
		// row, and null means the table is empty.
		List<WeatherCity> weatherCityList = flyshareDb.findAllByWhere( WeatherCity.class, "isfirst = " + WeatherCity.IS_FIRST );
		if(weatherCityList != null && weatherCityList.size() > 0){
			return weatherCityList.get(0);
		}
		weatherCityList = flyshareDb.findAllByWhere( WeatherCity.class, "0=0 limit 1");
		if(weatherCityList != null && weatherCityList.size() > 0){
			return weatherCityList.get(0);
		}
		return null;
	}

}
