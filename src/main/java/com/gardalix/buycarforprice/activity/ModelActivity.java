/*
 * Shows a grid of nine vehicle-size tiles; tapping one saves the choice to the shared settings and
 * may open brand selection. findViewById must run before processLogic and setListener, since both
 * use the grid it looks up.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.PictureAdapter;
import com.gardalix.buycarforprice.utils.Constant;

public class ModelActivity extends BaseActivity implements OnItemClickListener{
	private GridView model_gridview;
	/**
	 * Parallel to images: entry i of each array makes up tile i, so both must keep the same length
	 * and order.
	 */
	private String titles[] ={"微型车","小型车","紧凑型车","中型车","中大型车","豪华车","MPV商务","SUV越野","跑车"};
	private int images[] ={R.drawable.wei,R.drawable.xiao,R.drawable.jincou,R.drawable.zhong,R.drawable.zhongda,R.drawable.haohua,R.drawable.mpv,R.drawable.suv,R.drawable.pao};
	private PictureAdapter adapter;
	private Editor editor;
	
	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

	@Override
	protected void findViewById() {
		model_gridview = (GridView) findViewById(R.id.model_gridview);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_model);
	}

	@Override
	protected void processLogic() {
		adapter = new PictureAdapter(titles, images, this);
		model_gridview.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		model_gridview.setOnItemClickListener(this);
	}

	@Override
	protected void addActivity() {
		Constant.activityList.add(this);
	}
	
	
	private void nextActivity(int first) {
		Intent in=null;
		// Only a FIRST value of 3 opens BrandActivity; any other value leaves this screen showing.
		switch (first) {
		case 3:
			in=new Intent(ModelActivity.this,BrandActivity.class);
			startActivity(in);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		editor=Constant.settings.edit();
		// The stored value is the tapped position plus 365, so the third tile (position 2) saves
		// 367.
		editor.putInt("model", arg2+365);
		editor.commit();
		nextActivity(Constant.FIRST); 
	}
}
