/*
 * Shows one motorcycle: a header with image, price and title above a list of related entries, each
 * of which opens MotorcycleDetailInfoActivity. processLogic reads the id, price, image and brand
 * name from the Intent and marks the collection button if the id is already stored. It then
 * fetches details by id and fills the header and list in the callback. The favourite button
 * inserts or removes the id in the local carbrand collection and swaps its background to match.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.MotoAdapter;
import com.gardalix.buycarforprice.parser.MotoParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.ImageUtil;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.Moto;
import com.gardalix.buycarforprice.vo.MotoList;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;

public class MotorcycleActivity extends BaseActivity {
	private ImageView img_car;
	private TextView price;
	private TextView car_name;
	private ListView listView;
	private Moto moto;
	private ArrayList<MotoList> list;
	private ImageButton img_back;
	private ImageButton addtocollection;
	private RelativeLayout clickable_region;
	private TextView titlename;
	/**
	 * name comes from the server title; the other four come from the Intent, and all five are
	 * written to the collection together.
	 */
	private String name,id,car_img,car_price,brandname;
	private Toast toast;
	private View no_net_layout;
	private TextView tip;
	private RelativeLayout main_top_addtocollection;
	private Loading pro;
	private DBManager dbm ;
	@Override
	protected void showProgressDialog() {
		pro.setVisibility(View.VISIBLE);
	}

	@Override
	protected void closeProgressDialog() {
		pro.setVisibility(View.GONE);
	}

	@Override
	protected void findViewById() {
		img_back = (ImageButton)findViewById(R.id.img_back);
		clickable_region=(RelativeLayout)findViewById(R.id.clickable_region);
		listView = (ListView)findViewById(R.id.listview_moto);
		titlename = (TextView)findViewById(R.id.titlename);
		no_net_layout = findViewById(R.id.findbook_no_net);
		tip = (TextView)no_net_layout.findViewById(R.id.tip);
		pro = (Loading) findViewById(R.id.pro);
		main_top_addtocollection = (RelativeLayout)findViewById(R.id.main_top_addtocollection);
		addtocollection = (ImageButton)findViewById(R.id.addtocollection);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_motorcycle);
	}

	@Override
	protected void processLogic() {
		dbm = new DBManager(context);
		id = getIntent().getStringExtra("id");
		car_price = getIntent().getStringExtra("price");
		car_img = getIntent().getStringExtra("img");
		brandname = getIntent().getStringExtra("brandname");
		listView.setVisibility(View.GONE);
		// Sets the button to its stored state on entry, so it matches what onClick will toggle.
		if (dbm.isExist("carbrand", id)) {
			addtocollection.setBackgroundResource(R.drawable.add_success);
		}
		// Set on the shared Constant before each request, retries included.
		Constant.REQUEST_TYPE = "find";
		if (context != null) {
			RequestVo rv = new RequestVo();
			rv.setRequestUrl("sjpp/kwjg_ck.php?id="+id);
			rv.setContext(context);
			rv.setJsonParser(new MotoParser());
			// Without a network no request is made: the error layout and a toast are shown and the
			// spinner is hidden. Tapping the error layout calls processLogic again.
			if (NetUtil.hasNetwork(context)) {
				getDataFromServer(rv, NetUtil.GET, new DataCallback<Moto>() {
					@Override
					public void processData(Moto data, boolean status) {
						if (data != null) {
							moto = data;
							// headView must run before the setText calls below, since it assigns
							// price, car_name and img_car. Passing false makes the header
							// unselectable, so clicks arrive only for positions 1 and up, and
							// position-1 is a valid list index.
							listView.addHeaderView(headView(),null,false);
							name = moto.getTitle();
							price.setText(car_price);
							car_name.setText(moto.getNian()+moto.getTitle());
							titlename.setText(moto.getNian()+moto.getTitle());
							final String img = moto.getThumb();
							// The cache file path is the cache directory plus ImageUtil.md5 of the
							// image address, so the same address always maps to the same file.
							String imagePath = ImageUtil.getCacheImgPath().concat(ImageUtil.md5(img));
							Bitmap bm = ImageUtil.loadImage(imagePath, img, new ImageCallback() {
								@Override
								public void loadImage(Bitmap bitmap, String imagePath) {
									if (bitmap != null){
										img_car.setImageBitmap(bitmap);
									}else {
										img_car.setImageResource(R.drawable.img01);
									}
								}
							});
							// A bitmap returned here is shown at once; when it is null,
							// placeholder img01 stays until the callback above supplies the image
							// or sets the placeholder again.
							if (bm != null) {
								img_car.setImageBitmap(bm);
							}else {
								img_car.setImageResource(R.drawable.img01);
							}
							list = moto.getList();
							MotoAdapter adapter = new MotoAdapter(context, list);
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
							listView.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1,int position, long id) {
									// position 0 is the header view
									String aid = list.get(position-1).getAid();
									String title = list.get(position-1).getSubject();
									Intent intent = new Intent(MotorcycleActivity.this,MotorcycleDetailInfoActivity.class);
									intent.putExtra("aid",aid);
									intent.putExtra("title",title);
									startActivity(intent);
								}
							});
						}
					}
					@Override
					public void serverError() {
						no_net_layout.setVisibility(View.VISIBLE);
						tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
					}});
				// Clears an error layout left from an earlier failed attempt once the request has
				// been issued.
				no_net_layout.setVisibility(View.GONE);
			} else {
				no_net_layout.setVisibility(View.VISIBLE);
				toast = Toast.makeText(context, "无法连接到网络，请稍后再试", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				pro.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void setListener() {
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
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
		// clickable_region and img_back both close the screen; the error layout retries the load.
		switch (v.getId()) {
		case R.id.clickable_region:
		case R.id.img_back:
			finish();
			break;
		case R.id.findbook_no_net:
			processLogic();
			break;
		case R.id.main_top_addtocollection:
		case R.id.addtocollection:
			// If the id is not yet in carbrand it is inserted, otherwise it is deleted. The
			// background changes only when the database call reports success, so a failure keeps
			// the old look and shows a toast.
			if (!dbm.isExist("carbrand", id)) {
				boolean ok = dbm.insertColle_Car("carbrand", id, name,car_img,car_price,brandname);
				if (ok) {
					toast = Toast.makeText(getApplicationContext(), "已添加到收藏夹", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
					addtocollection.setBackgroundResource(R.drawable.add_success);
				}else {
					 toast = Toast.makeText(getApplicationContext(), "添加到收藏夹失败", Toast.LENGTH_LONG);
					 toast.setGravity(Gravity.CENTER, 0, 200);
					 toast.show();
				}
			} else {
				boolean isdelete = dbm.deletecollectfromnews("carbrand", id);
				if (isdelete) {
					toast = Toast.makeText(getApplicationContext(), "取消收藏成功", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
					addtocollection.setBackgroundResource(R.drawable.addtocollection);
				} else {
					toast = Toast.makeText(getApplicationContext(), "取消收藏失败", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
				}
			}
			break;
		}
	}
	/**
	 * Inflates the header without a parent and keeps its three child views in fields for
	 * processData to fill.
	 */
	public View headView(){
		View view = LayoutInflater.from(context).inflate(R.layout.motorcyle_head, null);
		price = (TextView)view.findViewById(R.id.price);
		car_name = (TextView)view.findViewById(R.id.car_name);
		img_car = (ImageView)view.findViewById(R.id.img_car);
		return view;
	}
}
