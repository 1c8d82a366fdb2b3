/*
 * Lists the campaigns saved in the "collectcamp" table and opens CampaignActivity for the one
 * tapped. processLogic reads every row into list. It attaches a CollectCampAdapter and item
 * listener only when the table has at least one row, so an empty table leaves the ListView with no
 * adapter. A tap passes the row's url, name, img and date under the extra keys CampaignActivity
 * reads, so that screen can show the same entry and remove it again.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.CollectCampAdapter;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.vo.MyActivity;

import java.util.ArrayList;

/**收藏的活动
 */
public class CollectForCampActivity extends BaseActivity{
	private ListView listView_camp;
	private ImageButton img_back;// 返回按钮
	private RelativeLayout clickable_region;// 扩大的点击区域
	private DBManager db;
	/**
	 * Shared by the adapter and the click listener; a list position picks the same MyActivity in
	 * both.
	 */
	private ArrayList<MyActivity> list;
	private CollectCampAdapter adapter;
	/**
	 * Used only to test whether the table returned any rows.
	 */
	private int count = 0;
	@Override
	protected void findViewById() {
		listView_camp = (ListView) findViewById(R.id.listview_camp);
		// 返回按钮
		img_back = (ImageButton) findViewById(R.id.img_back);
		// 扩大的点击区域
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_collect_camp);
	}

	@Override
	protected void processLogic() {
		db = new DBManager(context);
		list = db.collectInfo_Camp("collectcamp");
		count = list.size();
		if(count > 0){
			adapter = new CollectCampAdapter(context, list);
			listView_camp.setAdapter(adapter);
			listView_camp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View convertView,
						int position, long id) {
					Intent intent = new Intent(CollectForCampActivity.this,
							CampaignActivity.class);
					// These four keys must match the getStringExtra names in CampaignActivity, or
					// that screen gets null values.
					intent.putExtra("url", list.get(position).getActivity_url());// 活动的URL
					intent.putExtra("name", list.get(position).getActivity_name());// 活动的名字
					intent.putExtra("img",list.get(position).getActivity_img());//活动的图片URL
					intent.putExtra("date",list.get(position).getActivity_date());//活动期限
					CollectForCampActivity.this.startActivity(intent);
				}
				
			});
		}
	}

	@Override
	protected void setListener() {
		// 返回按钮
		img_back.setOnClickListener(this);
		// 扩大的点击区域
		clickable_region.setOnClickListener(this);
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
		default:
			break;
		}
	}

	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

}
