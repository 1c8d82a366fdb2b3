/*
 * Launch screen: on creation it initialises the push SDK, then processLogic records screen density
 * and size into Constant statics, keeps the "MyPrefsFile" preferences in Constant.settings and
 * starts a version check through VersionManager.
 */
package com.gardalix.buycarforprice.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.VersionManager;
import com.igexin.sdk.PushManager;

/**
 * 功能：启动页面，记录屏幕参数并检查版本
 * 
 * 
 */
public class SplashActivity extends BaseActivity {
	DBManager db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 推送初始化
		PushManager.getInstance().initialize(this.getApplicationContext());
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		return false;
	}

	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void addActivity() {
		// Unlike SettingActivity, this screen registers itself in the shared
		// Constant.activityList.
		Constant.activityList.add(this);
	}

	@Override
	protected void processLogic() {
		WindowManager manage = getWindowManager();
		Display display = manage.getDefaultDisplay();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// These values are shared through Constant statics rather than passed to other screens.
		Constant.density = dm.density; // 屏幕密度（0.75 / 1.0 / 1.5）
		Constant.screenWidth = display.getWidth();
		Constant.screenHeight = display.getHeight();
		// The database helper is given the application context rather than the activity.
		db = new DBManager(getApplicationContext());
		Constant.settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		new VersionManager(SplashActivity.this, db, 0, 0, "").checkAPKVersion(1);
	}

	@Override
	protected void setListener() {

	}
}
