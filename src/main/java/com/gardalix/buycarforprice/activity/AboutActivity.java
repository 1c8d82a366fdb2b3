/*
 * Shows a fixed about screen. The view hooks from BaseActivity inflate the layout, bind the list
 * to an AboutAdapter, and close the screen when the back button or the region around it is tapped.
 * No server request is made, so the progress hooks stay empty.
 */
package com.gardalix.buycarforprice.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.AboutAdapter;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity{
	private ListView list_about;
	private ImageButton img_back;
	private RelativeLayout clickable_region;
	private AboutAdapter adapter;
	
	/**
	 * Left empty, so this screen is never put in Constant.activityList.
	 */
	@Override
	protected void addActivity() {
		
	}

	@Override
	protected void showProgressDialog() {
		
	}

	@Override
	protected void closeProgressDialog() {
		
	}

	@Override
	protected void findViewById() {
		list_about = (ListView) findViewById(R.id.list_about);
		img_back = (ImageButton) findViewById(R.id.img_back);
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
	}

	@Override
	protected void processLogic() {
		adapter = new AboutAdapter(getApplicationContext());
		list_about.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_about);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Both the back icon and its larger touch region finish the activity.
		case R.id.clickable_region:
		case R.id.img_back:
			finish();
			break;

		default:
			break;
		}
	}
}
