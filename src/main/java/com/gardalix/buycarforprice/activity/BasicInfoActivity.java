/*
 * Displays a member's basic profile. processLogic reads the member id, name and password from the
 * launching intent and posts them to the member endpoint. On success it pairs the returned strings
 * with eight fixed labels in a list. Without a network, or after a server error, a reload layout
 * is shown, and tapping it runs processLogic again.
 */
package com.gardalix.buycarforprice.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.BasicInfoAdapter;
import com.gardalix.buycarforprice.parser.BasicInfoParser;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 基本信息
 * 
 */
public class BasicInfoActivity extends BaseActivity{
	private ListView listView;
	private ImageButton img_back;
	private RelativeLayout clickable_region;
	private BasicInfoAdapter adapter;
	private Loading pro;
	private RelativeLayout findbook_no_net;
	private TextView tip;
	private Toast toast;
	private String mid;
	private String mname;
	private String pwd;
	/*头部标题*/
	private String[] array={"昵称","生日","QQ","性别","职业","学历","电话","地区"};

	@Override
	protected void addActivity() {
		
	}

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
		listView=(ListView)findViewById(R.id.list_basicinfo);
		img_back=(ImageButton)findViewById(R.id.img_back);
		clickable_region=(RelativeLayout)findViewById(R.id.clickable_region);
		pro = (Loading) findViewById(R.id.pro);
		findbook_no_net = (RelativeLayout) findViewById(R.id.findbook_no_net);
		tip = (TextView) findViewById(R.id.tip);
	}

	@Override
	protected void processLogic() {
		//接收获取上个Activity得到的参数值
		mid=getIntent().getStringExtra("mid");
		mname=getIntent().getStringExtra("mname");
		pwd=getIntent().getStringExtra("pwd");
		
		// The password is sent under the key password, together with mid and mname, as POST
		// fields.
		RequestVo rv = new RequestVo();
		rv.setRequestUrl("sjpp/mebmer.php");
		rv.setContext(getApplicationContext());
		rv.setJsonParser(new BasicInfoParser());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mid", mid);
		map.put("mname", mname);
		map.put("password", pwd);
		rv.setRequestDataMap(map);
		// 网络是否连通
		if (NetUtil.hasNetwork(rv.getContext())) {
			findbook_no_net.setVisibility(View.GONE);
			getDataFromServer(rv, NetUtil.POST, new DataCallback<ArrayList<String>>() {
				
				@Override
				public void processData(ArrayList<String> data, boolean status) {
					// With null data nothing is drawn and the reload layout stays hidden.
					if (data != null) {
						adapter = new BasicInfoAdapter(getApplicationContext(), array, data);
						listView.setAdapter(adapter);
						listView.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void serverError() {
					findbook_no_net.setVisibility(View.VISIBLE);
					tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
				}
			});
			// Runs right after the request is queued, before any reply, so a later serverError can
			// still show the layout.
			findbook_no_net.setVisibility(View.GONE);
		} else {
			// Showing the layout here gives the user a tap target to retry through onClick.
			findbook_no_net.setVisibility(View.VISIBLE);
			toast = Toast.makeText(context, "无法连接到网络，请稍后再试",Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 200);
			toast.show();
		}
	}

	@Override
	protected void setListener() {
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
		findbook_no_net.setOnClickListener(this);
	}
	/*加载布局界面*/
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_basicinfochange);
	}
	/*点击事件处理*/
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_back:
		case R.id.clickable_region:
			finish();
			break;
		case R.id.findbook_no_net:
			// Retrying rereads the intent extras and issues a fresh request.
			processLogic();
		default:
			break;
		}
	}
	
}
