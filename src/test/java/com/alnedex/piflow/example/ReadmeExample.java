package com.alnedex.piflow.example;

import android.content.Context;
import android.os.Environment;

import com.alnedex.piflow.dao.SdcardDao;
import com.alnedex.piflow.dao.WeatherDao;
import com.alnedex.piflow.entity.dbmodel.WeaBean;
import com.alnedex.piflow.entity.dbmodel.WeatherCity;
import com.alnedex.piflow.tools.commontools.MkdirFileTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's example: the library called as the app's other parts call it, with Robolectric as
 * the host. Not part of the normal test run; start it with: mvn -q test -Dtest=ReadmeExample
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// the host's SD card is mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		WeatherDao weatherDao = WeatherDao.getInstance(context);
		for (String name : new String[] { "北京", "长沙" }) {
			WeaBean bean = new WeaBean();
			bean.setCcityname(name);
			System.out.println("add " + name + ": " + weatherDao.insertOneWeatherCity(bean));
		}
		weatherDao.updateOneWeatherCityIsFirst(weatherDao.getWeatherCityList().get(1), WeatherCity.IS_FIRST);
		for (WeatherCity city : weatherDao.getWeatherCityList()) {
			System.out.println("city: " + city.getNameCz() + (city.getIsFirst() == WeatherCity.IS_FIRST ? " (first)" : ""));
		}

		// a client-info file left by an earlier install
		MkdirFileTools.saveJsonStrToFile("{\"clientInfo\":{\"clientId\":\"c-1001\",\"smsnumber\":\"10690000\","
				+ "\"mobile\":\"13800138000\"}}", MkdirFileTools.CAMN_TXT_PATH);
		System.out.println("client id: " + SdcardDao.getInstance(context).getClientId());
	}
}
