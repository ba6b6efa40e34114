/*
 * Holds a city name with a raw list of districts; toString prints the list through each element's
 * own toString.
 */
package com.syrotix.weixiamitv.model;

import java.util.List;

public final class CityModel {
	private String name;
	private List districts;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List getDistricts() {
		return districts;
	}
	public void setDistricts(List districts) {
		this.districts = districts;
	}
	@Override
	public String toString() {
		// The list is labelled districtList here, not districts, in the printed form.
		return "CityModel [name=" + name + ", districtList=" + districts + "]";
	}
	
	
}
