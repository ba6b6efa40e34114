/*
 * Holds a province name with a raw list of cities. toString prints that list, labelled cityList,
 * through each element's own toString.
 */
package com.syrotix.weixiamitv.model;

import java.util.List;

public final class ProvinceModel {
	private String name;
	private List cities;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getCities() {
		return cities;
	}

	public void setCities(List cities) {
		this.cities = cities;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cities + "]";
	}

	
}
