/*
 * Shows the details of one item picked in MotorcycleActivity. It reads aid and title from the
 * Intent, puts the title in the top bar and requests details for that aid. On success the first
 * parsed Parameter fills nk, pl, jg, lx and the image, and linear_info becomes visible. On a
 * server error or with no network the info block is hidden and a tap-to-retry layout is shown.
 */
package com.gardalix.buycarforprice.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.parser.MotorcyDetailInfoParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.ImageUtil;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.Parameter;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;

public class MotorcycleDetailInfoActivity extends BaseActivity {
	private RelativeLayout clickable_region;
	private Loading pro;
	private View no_net_layout;
	private Toast toast;
	private TextView jg;
	private TextView nk;
	private TextView pl;
	private TextView lx;
	private ImageView img;
	private ImageButton img_back;
	private LinearLayout linear_info;
	private TextView titlename;
	/**
	 * These start as empty strings, but processLogic overwrites them with the Intent extras, which
	 * are null when an extra is absent.
	 */
	private String aid="",name="";
	private TextView tip;
	private ArrayList<Parameter> parameters=new ArrayList<Parameter>();
	
	@Override
	protected void showProgressDialog() {
		pro.setVisibility(View.VISIBLE);
	}

	@Override
	protected void closeProgressDialog() {
		// INVISIBLE keeps the spinner's space in the layout, unlike the GONE used elsewhere for
		// the same view.
		pro.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void findViewById() {
		titlename = (TextView)findViewById(R.id.titlename);
		clickable_region = (RelativeLayout)findViewById(R.id.clickable_region);
		img_back = (ImageButton)findViewById(R.id.img_back);
		pro = (Loading) findViewById(R.id.pro);
		no_net_layout = findViewById(R.id.findbook_no_net);
		img = (ImageView)findViewById(R.id.img);
		nk = (TextView)findViewById(R.id.nk);
		pl = (TextView)findViewById(R.id.pl);
		jg = (TextView)findViewById(R.id.price);
		lx = (TextView)findViewById(R.id.lx);
		linear_info = (LinearLayout)findViewById(R.id.linear_info);
		tip = (TextView)no_net_layout.findViewById(R.id.tip);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.motorcycledetailinfo);
	}

	@Override
	protected void processLogic() {
		Constant.REQUEST_TYPE = "find";
		aid = getIntent().getStringExtra("aid");
		name = getIntent().getStringExtra("title");
		titlename.setText(name);
		RequestVo rv = new RequestVo();
		rv.setRequestUrl("sjpp/kwinfo.php?aid="+aid);
		rv.setContext(context);
		rv.setJsonParser(new MotorcyDetailInfoParser());
		if (NetUtil.hasNetwork(context)) {
			getDataFromServer(rv, NetUtil.GET, new DataCallback<ArrayList<Parameter>>() {
				@Override
				public void processData(ArrayList<Parameter> data,boolean status) {
					if (data != null) {
						parameters = data;
						// Only element 0 is displayed, and any further entries are ignored. Each
						// value gets a unit suffix appended, so a pl of 1.5 shows as 1.5L.
						nk.setText(parameters.get(0).getNf()+"年");
						pl.setText(parameters.get(0).getPl()+"L");
						jg.setText(parameters.get(0).getPrice()+"万");
						lx.setText(parameters.get(0).getLx());
						String img_car = parameters.get(0).getThumb();
						String imagePath = ImageUtil.getCacheImgPath().concat(ImageUtil.md5(img_car));
						// This uses the same cache scheme as the list screen: the cache directory
						// plus ImageUtil.md5 of the address. The returned bitmap is shown now, the
						// callback covers a later load, and img01 is the fallback in both cases.
						Bitmap bm = ImageUtil.loadImage(imagePath, img_car, new ImageCallback() {
							@Override
							public void loadImage(Bitmap bitmap,String imagePath) {
								if (bitmap != null) {
									img.setImageBitmap(bitmap);
								} else {
									img.setImageResource(R.drawable.img01);
								}
							}
						});
						if (bm != null) {
							img.setImageBitmap(bm);
						} else {
							img.setImageResource(R.drawable.img01);
						}
						// The info block is revealed only after every field and the image have
						// been set.
						linear_info.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void serverError() {
					// Hides the block and the spinner together, so only the retry message remains;
					// tapping it reruns processLogic.
					no_net_layout.setVisibility(View.VISIBLE);
					linear_info.setVisibility(View.GONE);
					pro.setVisibility(View.GONE);
					tip.setText("解析的内容有误，点击屏幕，重新加载");
				}
			});
			no_net_layout.setVisibility(View.GONE);
		} else {
			// No request is made offline; the info block is hidden and tapping the error layout
			// calls processLogic again.
			no_net_layout.setVisibility(View.VISIBLE);
			pro.setVisibility(View.GONE);
			linear_info.setVisibility(View.GONE);
			toast = Toast.makeText(context, "无法连接到网络，请稍后再试", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 200);
			toast.show();
			pro.setVisibility(View.GONE);
		}

	}

	@Override
	protected void setListener() {
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
		no_net_layout.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clickable_region:
		case R.id.img_back:
			finish();
			break;
		case R.id.findbook_no_net:
			processLogic();
			break;
		}
	}
}
