/*
 * Start menu offering three ways to look for a car: by price, by brand or by model. Each choice
 * opens its screen and stores its number in the static Constant.FIRST. The same number is saved
 * under "first" in the preferences held by Constant.settings, which must be set before any click.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.utils.Constant;

/**
 * 
 * @ClassName: SelectionActivity
 * 
 */
public class SelectionActivity extends BaseActivity {

	private TextView select_price,select_brand,select_model;
	
	private SharedPreferences.Editor editor;

	@Override
	protected void showProgressDialog() {
		
	}

	@Override
	protected void closeProgressDialog() {
		
	}

	@Override
	protected void findViewById() {
		select_price = (TextView) findViewById(R.id.select_price);
		select_brand = (TextView) findViewById(R.id.select_brand);
		select_model = (TextView) findViewById(R.id.select_model);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_selection);
	}

	@Override
	protected void processLogic() {

	}
	@Override
	protected void addActivity() {
		// Registers this screen in the shared activity list held by Constant.
		Constant.activityList.add(this);
	}
	@Override
	protected void setListener() {
		select_price.setOnClickListener(this);
		select_brand.setOnClickListener(this);
		select_model.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.select_price:
			// Choice numbers are 1 for price, 2 for brand and 3 for model; commit writes the
			// preference synchronously before the handler returns.
			Constant.FIRST = 1;
			startActivity(new Intent(this, PriceActivity.class));
			editor  =  Constant.settings.edit();
			editor.putInt("first", Constant.FIRST);
			editor.commit();
			break;
		case R.id.select_brand:
			Constant.FIRST = 2;
			startActivity(new Intent(this,BrandActivity.class));
			editor  =  Constant.settings.edit();
			editor.putInt("first", Constant.FIRST);
			editor.commit();
			break;
		case R.id.select_model:
			Constant.FIRST = 3;
			startActivity(new Intent(this, ModelActivity.class));
			editor  =  Constant.settings.edit();
			editor.putInt("first", Constant.FIRST);
			editor.commit();
			break;
		}
	}

}
