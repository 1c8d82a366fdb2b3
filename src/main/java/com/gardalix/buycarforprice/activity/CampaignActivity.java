/*
 * Shows one campaign page in a WebView and lets the user add it to or remove it from the
 * "collectcamp" table. processLogic needs the views from findViewById to be set first. It reads
 * the name, url, img and date extras from the launching Intent, sets the title and shows the
 * collected image if the name is already stored. It then loads the page only when NetUtil reports
 * a network. onClick closes the screen, retries processLogic from the failure layout, or flips the
 * stored state, with a toast and button image for the result.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;

/**
 * 活动界面
 */
public class CampaignActivity extends BaseActivity {

	private ImageButton img_back;// 返回按钮
	private RelativeLayout clickable_region, main_top_addtocollection;// 扩大的点击区域
	private TextView titlename;// 标题
	private WebView show;// 显示的网页
	/**
	 * Lookups and deletes in the collectcamp table go by this value alone, so campaigns are told
	 * apart only by name.
	 */
	private String name;// 活动的名称
	private String url;// 活动的URL
	/**
	 * Not shown on screen; date and img are only passed on to the database when the campaign is
	 * collected.
	 */
	private String date;
	private String img;
	private View no_net_layout;// 数据访问失败
	private Loading pro;
	private DBManager db;
	private Toast toast;
	private ImageButton addtocollection;
	private Intent intent;

	@Override
	protected void findViewById() {
		// 返回按钮
		img_back = (ImageButton) findViewById(R.id.img_back);
		// 扩大的点击区域
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		// 标题
		titlename = (TextView) findViewById(R.id.titlename);
		// 数据访问失败
		no_net_layout = findViewById(R.id.findbook_no_net);
		pro = (Loading) findViewById(R.id.pro);
		main_top_addtocollection = (RelativeLayout) findViewById(R.id.main_top_addtocollection);
		addtocollection = (ImageButton) findViewById(R.id.addtocollection);// 收藏按钮

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_campaign);
	}

	@Override
	protected void processLogic() {
		// A new DBManager is made on every processLogic call, including each retry from the
		// failure layout.
		db = new DBManager(context);
		intent = getIntent();
		name = intent.getStringExtra("name");// 获取活动的名称
		url = intent.getStringExtra("url");// 获取活动的URL
		img = intent.getStringExtra("img");// 获取活动的图片URL
		date = intent.getStringExtra("date");// 获取活动期限
		titlename.setText(name);
		//判断是否已经收藏过这个活动
		if(db.isExistinCamp("collectcamp",name)){
			addtocollection.setBackgroundResource(R.drawable.add_success);//改变收藏按钮的图片
		}
		// Without a network the page is never loaded. Only the failure layout is shown, and
		// clicking it runs processLogic again, which hides it once the page loads.
		if (NetUtil.hasNetwork(context)) {
			no_net_layout.setVisibility(View.GONE);
			// The WebView is looked up here rather than in findViewById, so show stays null until
			// a run with a network.
			show = (WebView) findViewById(R.id.show);
			show.loadUrl(url);
			show.getSettings().setJavaScriptEnabled(true);
			show.setWebViewClient(new HelloWebViewClient());
		} else {
			no_net_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListener() {
		// 返回按钮
		img_back.setOnClickListener(this);
		// 扩大的点击区域
		clickable_region.setOnClickListener(this);
		// 数据访问失败，刷新数据
		no_net_layout.setOnClickListener(this);
		main_top_addtocollection.setOnClickListener(this);
		addtocollection.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回上一层
		case R.id.img_back:
			// 关闭页面
		case R.id.clickable_region:
			// 关闭页面
			finish();
			break;
		// 数据访问失败，刷新数据
		case R.id.findbook_no_net:
			// A retry rereads the extras, recreates the DBManager and reloads the page if a
			// network is now present.
			processLogic();
			break;
		case R.id.main_top_addtocollection:
		case R.id.addtocollection:{
			// The stored state decides the action, so each tap flips it: not stored means insert,
			// stored means delete by name. The button image changes only when the database call
			// reports success.
			if(!db.isExistinCamp("collectcamp", name)){
				//将该条活动添加到数据库
				boolean ok = db.insertColle_Camp("collectcamp", url, name, img, date);
				if(ok){
					toast = Toast.makeText(getApplicationContext(), "已添加到收藏夹",
						Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
					addtocollection.setBackgroundResource(R.drawable.add_success);
				}else{
					toast = Toast.makeText(getApplicationContext(), "添加到收藏夹失败",
							Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
				}
			}else{
				boolean isdelete = db.deletecollectfromcamp("collectcamp", name);
				if(isdelete){
					toast = Toast.makeText(getApplicationContext(), "取消收藏成功",
							Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 200);
						toast.show();
						addtocollection.setBackgroundResource(R.drawable.addtocollection);
				}else{
					toast = Toast.makeText(getApplicationContext(), "取消收藏失败",
							Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 200);
						toast.show();
				}
			}
		}
		default:
			break;
		}

	}

	/**
	 * Keeps navigation inside this WebView and shows the Loading view while a page loads.
	 */
	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each requested URL is loaded again in the same view, and returning true stops the
			// WebView from handling the link any other way.
			view.loadUrl(url);
			return true;
		}

		// 当开始加载网页的时候
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Shown at the start of every page load, including links followed inside the view.
			pro.setVisibility(View.VISIBLE);
		}

		// 当加载网页结束的时候
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hidden when a load finishes, so a view shown in onPageStarted does not stay on
			// screen.
			pro.setVisibility(View.GONE);
		}
	}

	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}


}
