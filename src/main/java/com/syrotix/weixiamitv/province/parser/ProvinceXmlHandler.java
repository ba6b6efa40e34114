/*
 * Builds a province, city and district tree while a SAX parser walks the XML. A province element
 * opens a new province, a city element is added to the last province opened, and a district is
 * added to the last city opened. Nesting therefore follows element order alone; end tags are never
 * handled.
 */
package com.syrotix.weixiamitv.province.parser;

import com.syrotix.weixiamitv.model.CityModel;
import com.syrotix.weixiamitv.model.DistrictModel;
import com.syrotix.weixiamitv.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析省市区数据: &lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;...
 */
public class ProvinceXmlHandler extends DefaultHandler {
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	/**
	 * The latest province and city seen; the elements that follow attach to them.
	 */
	private ProvinceModel province;
	private CityModel city;

	/**
	 * The province list, complete once the parser has finished.
	 */
	public List getProvinceList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("province")) {
			province = new ProvinceModel();
			province.setName(attributes.getValue("name"));
			province.setCities(new ArrayList<CityModel>());
			provinceList.add(province);
		} else if (qName.equals("city")) {
			city = new CityModel();
			city.setName(attributes.getValue("name"));
			city.setDistricts(new ArrayList<DistrictModel>());
			province.getCities().add(city);
		} else if (qName.equals("district")) {
			city.getDistricts().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
		}
	}
}
