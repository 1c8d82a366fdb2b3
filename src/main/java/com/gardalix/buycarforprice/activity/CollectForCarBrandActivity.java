/*
 * Shows the car brands saved in the "carbrand" table in a GridView and opens MotorcycleActivity
 * for the one tapped. processLogic loads every row once through collectInfo_Car. It sets the
 * CollectForCarBrandAdapter and the item listener only if at least one row exists; otherwise the
 * grid has no adapter. The tap forwards the row's id, price, image address and brand name as
 * Intent extras, and the back button and the wider region around it both finish the activity.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.CollectForCarBrandAdapter;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.vo.Head;

import java.util.ArrayList;

public class CollectForCarBrandActivity extends BaseActivity{

	private GridView gv;
	private ImageButton img_back;// 返回按钮
	private RelativeLayout clickable_region;// 扩大的点击区域
	private DBManager db;
	/**
	 * Backs the adapter and the click listener, so a grid position indexes the same Head in both.
	 */
	private ArrayList<Head> list;
	private CollectForCarBrandAdapter adapter;
	/**
	 * Only compared with zero to decide whether to fill the grid.
	 */
	private int count = 0;
	@Override
	protected void findViewById() {
		gv = (GridView) findViewById(R.id.gv_head);
		// 返回按钮
		img_back = (ImageButton) findViewById(R.id.img_back);
		// 扩大的点击区域
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_collect_carbrand);
	}

	@Override
	protected void processLogic() {
		db = new DBManager(context);
		list = db.collectInfo_Car("carbrand");
		count = list.size();
		if(count > 0){
			adapter = new CollectForCarBrandAdapter(context, list);
			gv.setAdapter(adapter);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View convertView,
						int position, long id) {
					Intent intent = new Intent(CollectForCarBrandActivity.this,
							MotorcycleActivity.class);// 车系列表界面Activity
					// The extra keys here are the ones the tap handler hands to
					// MotorcycleActivity; each value is taken from the Head at the tapped
					// position.
					intent.putExtra("id", list.get(position).getId());
					intent.putExtra("price", list.get(position).getPrice());
					intent.putExtra("img", list.get(position).getImg_url());// 图片地址
					intent.putExtra("brandname", list.get(position).getBrand_name());// 品牌名称
					CollectForCarBrandActivity.this.startActivity(intent);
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
