/*
 * Lets the user pick a province, city and district on three linked wheels and sends the choice to
 * PersonalInfoActivity. The data comes from BaseActivity.loadProvinceData. Turning the province
 * wheel rebuilds the city wheel, which in turn rebuilds the district wheel, and each rebuilt wheel
 * is reset to its first item. The current* fields inherited from BaseActivity hold the selection,
 * which the confirm button joins into one string.
 */
package com.syrotix.weixiamitv.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.date.adapter.ArrayWheelAdapter;
import com.syrotix.weixiamitv.date.widget.OnWheelChangedListener;
import com.syrotix.weixiamitv.date.widget.WheelView;

/**
 * 地址选择
 *
 */
public class CheckLocationActivity extends BaseActivity implements View.OnClickListener,
		OnWheelChangedListener {
	/**
	 * 省份 的 PickerView 控件
	 */
	private WheelView provinceWheel;
	/**
	 * 城市 的 PickerView 控件
	 */
	private WheelView cityWheel;
	/**
	 * 区县 的 PickerView 控件
	 */
	private WheelView districtWheel;
	/**
	 * 取消的按钮
	 */
	private Button cancelButton;
	/**
	 * 确定的按钮
	 */
	private Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_my_check_location);
		provinceWheel = (WheelView) this.findViewById(R.id.check_location_city_province);
		cityWheel = (WheelView) this.findViewById(R.id.check_location_city_city);
		districtWheel = (WheelView) this.findViewById(R.id.check_location_city_district);
		cancelButton = (Button) this.findViewById(R.id.checklocation_cancel_btn);
		confirmButton = (Button) this.findViewById(R.id.checklocation_confirm_btn);
		// 布置事件
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// 加载数据
		this.loadProvinceData();
		ArrayWheelAdapter provinceAdapter = new ArrayWheelAdapter(this, provinceNames);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.invalidateWheel();
		cityWheel.invalidateWheel();
		districtWheel.invalidateWheel();

		// updateCities already ends with updateDistricts, so the district wheel is built twice on
		// start.
		updateCities();
		updateDistricts();
	}

	@Override
	public final void onChanged(WheelView wheelView, int newValue) {
		if (wheelView == this.provinceWheel) {
			updateCities();
		} else if (wheelView == this.cityWheel) {
			updateDistricts();
		} else if (wheelView == this.districtWheel) {
			// newValue is the new district index. It is read from currentCity's list, which
			// updateDistricts keeps in step with the wheel's adapter.
			this.currentDistrict = ((String[]) this.cityDistricts.get(this.currentCity))[newValue];
			// The zip code is looked up by district name only, so equal names in different cities
			// yield the same code.
			this.currentDistrictCode = ((String) this.districtCodes.get(this.currentDistrict));
		}
	}

	private void updateDistricts() {
		int i = cityWheel.getCurrentItem();
		// Reads currentProvince, so updateCities must have set it first; the city wheel index
		// picks from that province's city array.
		currentCity = ((String[]) provinceCities.get(currentProvince))[i];
		String[] arrayOfString = (String[]) this.cityDistricts.get(this.currentCity);
		// A city with no entry gets a single empty item, so the wheel is never empty and index 0
		// below stays valid.
		if (arrayOfString == null) {
			arrayOfString = new String[] { "" };
		}
		ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter(this, arrayOfString);
		districtWheel.setViewAdapter(wheelAdapter);
		districtWheel.setCurrentItem(0);
		currentDistrict = arrayOfString[0];
	}

	private void updateCities() {
		int i = this.provinceWheel.getCurrentItem();
		this.currentProvince = this.provinceNames[i];
		String[] arrayOfString = (String[]) this.provinceCities.get(this.currentProvince);
		if (arrayOfString == null) {
			arrayOfString = new String[] { "" };
		}
		ArrayWheelAdapter wheelAdapter = new ArrayWheelAdapter(this, arrayOfString);
		cityWheel.setViewAdapter(wheelAdapter);
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		// 取消的按钮
			case R.id.checklocation_cancel_btn:
				this.finish();
				break;
			// 确定的按钮
			case R.id.checklocation_confirm_btn:
				// Joins the three names with commas, so 广东省, 广州市 and 天河区 give "广东省,广州市,天河区",
				// passed as the location extra; a new PersonalInfoActivity is started and this
				// screen finishes.
				String address = currentProvince+","+currentCity+","+currentDistrict;
				Intent intent = new Intent();
				intent.putExtra("location", address);
				intent.setClass(this, PersonalInfoActivity.class);
				startActivity(intent);
				finish();
				break;
		}
	}
}
