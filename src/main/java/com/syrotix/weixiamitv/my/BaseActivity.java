/*
 * Reads province_data.xml from the app assets with a SAX parser and flattens the province, city
 * and district tree into name arrays and name-keyed maps that subclasses use for location pickers.
 * Call loadProvinceData before reading those tables. It also presets currentProvince, currentCity
 * and currentDistrict to the first entry at each level as a default selection. Subclasses then
 * update the current* fields as the user picks.
 */
package com.syrotix.weixiamitv.my;

import android.app.Activity;
import android.content.res.AssetManager;

import com.syrotix.weixiamitv.model.CityModel;
import com.syrotix.weixiamitv.model.DistrictModel;
import com.syrotix.weixiamitv.model.ProvinceModel;
import com.syrotix.weixiamitv.province.parser.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 提供省市区数据加载的基础Activity.
 */
public class BaseActivity extends Activity {
	/**
	 * 省
	 */
	protected String[] provinceNames;
	/**
	 * 每省下面的 城市
	 */
	protected Map<String, String[]> provinceCities = new HashMap<String, String[]>();
	/**
	 * 每市 下面的区县
	 */
	protected Map<String, String[]> cityDistricts = new HashMap<String, String[]>();
	/**
	 * 每区县下的 邮编
	 */
	protected Map<String, String> districtCodes = new HashMap<String, String>();
	/**
	 * Zip code of currentDistrict; it stays empty until a load or a selection fills it.
	 */
	protected String currentDistrictCode = "";
	/**
	 * 选择的省份
	 */
	public String currentProvince;
	/**
	 * 选择的城市
	 */
	public String currentCity;
	/**
	 * 选择的区县
	 */
	public String currentDistrict = "";

	/**
	 * 说明: <br>
	 * 函数作用: 加载省的数据 <br>
	 */
	protected final void loadProvinceData() {
		AssetManager assetManager = getAssets();
		try {
			InputStream provinceXmlInputStream = assetManager.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			ProvinceXmlHandler pxHandler = new ProvinceXmlHandler();
			sp.parse(provinceXmlInputStream, pxHandler);
			provinceXmlInputStream.close();
			List provinceList = pxHandler.getProvinceList();
			// Defaults come from the first province and its first city only; if that first
			// province has no cities, currentCity and currentDistrict keep their earlier values.
			if ((provinceList != null) && (!provinceList.isEmpty())) {
				this.currentProvince = ((ProvinceModel) provinceList.get(0)).getName();
				List cityList = ((ProvinceModel) provinceList.get(0)).getCities();
				if ((cityList != null) && (!cityList.isEmpty())) {
					this.currentCity = ((CityModel) cityList.get(0)).getName();
					List districtList = ((CityModel) cityList.get(0)).getDistricts();
					this.currentDistrict = ((DistrictModel) districtList.get(0)).getName();
					this.currentDistrictCode = ((DistrictModel) districtList.get(0)).getZipcode();
				}
			}
			this.provinceNames = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				this.provinceNames[i] = ((ProvinceModel) provinceList.get(i)).getName();
				List cityNames = ((ProvinceModel) provinceList.get(i)).getCities();
				String[] arrayOfString1 = new String[cityNames.size()];
				for (int j = 0; j < cityNames.size(); j++) {
					arrayOfString1[j] = ((CityModel) cityNames.get(j)).getName();
					List districtInfo = ((CityModel) cityNames.get(j)).getDistricts();
					String[] arrayOfString2 = new String[districtInfo.size()];
					DistrictModel[] arrayOfDistrict = new DistrictModel[districtInfo.size()];
					for (int k = 0; k < districtInfo.size(); k++) {
						DistrictModel local5 = new DistrictModel(((DistrictModel) districtInfo.get(k)).getName(), ((DistrictModel) districtInfo.get(k)).getZipcode());
						// districtCodes is keyed by district name alone, so two districts with the
						// same name in different cities share one entry and the one parsed last
						// wins.
						this.districtCodes.put(((DistrictModel) districtInfo.get(k)).getName(), ((DistrictModel) districtInfo.get(k)).getZipcode());
						arrayOfDistrict[k] = local5;
						arrayOfString2[k] = local5.getName();
					}
					// cityDistricts is likewise keyed by city name, so a repeated city name
					// replaces the earlier city's district array.
					this.cityDistricts.put(arrayOfString1[j], arrayOfString2);
				}
				this.provinceCities.put(((ProvinceModel) provinceList.get(i)).getName(), arrayOfString1);
			}
		} catch (Throwable e) {
			// Any failure, such as a missing asset or malformed XML, is only printed; tables
			// filled before it stay as they are.
			e.printStackTrace();
		}
	}
}
