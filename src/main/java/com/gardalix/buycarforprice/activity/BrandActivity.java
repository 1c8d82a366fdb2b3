/*
 * Lets the user pick a car brand from an alphabetically grouped list. processLogic picks the
 * endpoint and parser from Constant.FIRST and the saved price or model, then loads the brands.
 * parser() sorts them by spelling, groups them under one header per initial and wires the side
 * letter index. A child tap or a hot-brand result either returns the chosen brand to a complaint
 * caller with result 10005, or saves it to the shared preferences and opens the next screen chosen
 * by Constant.FIRST.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.MyAdapter;
import com.gardalix.buycarforprice.parser.BrandParser;
import com.gardalix.buycarforprice.parser.SelectionBrandParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.view.PHExpandableListView;
import com.gardalix.buycarforprice.view.SideBar;
import com.gardalix.buycarforprice.vo.Brand;
import com.gardalix.buycarforprice.vo.Info;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌选择activity
 * 
 */
public class BrandActivity extends BaseActivity implements
		ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
	private ExpandableListView elistView;
	private Loading pro;
	/** 字母索引 */
	private SideBar indexBar;
	/** 字母索引的显示泡泡 */
	private TextView textView_more_index;
	private Brand brand;
	private PHExpandableListView plistView = null;
	private MyAdapter myAdapter = null;
	private ArrayList<String> strList;
	private int[] length;
	private View no_net_layout;
	private TextView tip;
	private Toast toast;
	/**
	 * Saved filter values, read in processLogic and appended to the request URL.
	 */
	private int model;
	private int price;
	/**
	 * Set from the intent extra; the value complain switches selection into return-a-result mode.
	 * A missing extra makes it null, which the literal-first equals checks tolerate.
	 */
	private String from="";
	private SharedPreferences.Editor editor;
	private Intent intent;
	/* 热门品牌 */
	private LinearLayout hotbrand;
	@Override
	protected void addActivity() {
		Constant.activityList.add(this);
	}

	@Override
	protected void showProgressDialog() {
		// The letter index is hidden while loading and shown again when the reply arrives.
		pro.setVisibility(View.VISIBLE);
		indexBar.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void closeProgressDialog() {
		pro.setVisibility(View.INVISIBLE);
		indexBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void findViewById() {
		
		textView_more_index = (TextView) findViewById(R.id.textView_more_index);
		indexBar = (SideBar) findViewById(R.id.sideBar);
		textView_more_index.setVisibility(View.INVISIBLE);
		plistView = (PHExpandableListView) findViewById(R.id.dashen_more_body);
		plistView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		// The expandable list is built in code and handed to the PHExpandableListView container
		// instead of being inflated from the layout.
		elistView = new ExpandableListView(context);
		plistView.setExpandableListView(elistView);
		pro = (Loading) findViewById(R.id.pro);
		no_net_layout = findViewById(R.id.findbook_no_net);
		tip = (TextView) no_net_layout.findViewById(R.id.tip);
		hotbrand=(LinearLayout) findViewById(R.id.hotbrand);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_brand);
	}

	@Override
	protected void processLogic() {
		intent = getIntent();
		from = intent.getStringExtra("from");
		// Constant.settings is held in a static so onChildClick and onActivityResult edit the same
		// preferences.
		Constant.REQUEST_TYPE="find";
		// price and model default to 0 when never saved.
		Constant.settings = getSharedPreferences(
				"MyPrefsFile", MODE_PRIVATE);
		price = Constant.settings.getInt("price", 0);
		model = Constant.settings.getInt("model", 0);
		mHandler = new Handler();
		if (context != null) {
			if (NetUtil.hasNetwork(context)) {
				RequestVo rv = new RequestVo();
				// FIRST chooses the source: 1 filters by price, 2 loads all brands, 3 filters by
				// model. For example, a saved price of 3 gives sjpp/kwjg.php?jgsx=3.
				if (Constant.FIRST == 1) {
					rv.setRequestUrl("sjpp/kwjg.php?jgsx="+price);
					rv.setJsonParser(new SelectionBrandParser("brand"));
				} else if (Constant.FIRST == 2) {
					rv.setRequestUrl("sjpp");
					rv.setJsonParser(new BrandParser("brand"));
				} else if (Constant.FIRST == 3) {
					rv.setRequestUrl("sjpp/kwcp.php?cckjb="+model);
					rv.setJsonParser(new SelectionBrandParser("brand"));
				}
				rv.setContext(context);
				
				getDataFromServer(rv, NetUtil.GET, new DataCallback<Brand>() {
					
					@Override
					public void processData(Brand data, boolean status) {
						if (data!=null) {
							brand=data;
							parser();
						}
					}

					@Override
					public void serverError() {
						no_net_layout.setVisibility(View.VISIBLE);
						indexBar.setVisibility(View.GONE);
						tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
					}
				});
				// Hidden right after queueing; serverError shows it again if the reply cannot be
				// parsed.
				no_net_layout.setVisibility(View.GONE);
			} else {
				indexBar.setVisibility(View.GONE);
				toast = Toast.makeText(context, "无法连接到网络，请稍后再试",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				pro.setVisibility(View.GONE);
			}
		}
	}
	@Override
	protected void setListener() {
		no_net_layout.setOnClickListener(this);
		elistView.setOnGroupClickListener(this);
		elistView.setOnChildClickListener(this);
		hotbrand.setOnClickListener(this);
	}
	
	/**
	 * 设置列表数据及字母索引
	 */
	private void parser() {
		elistView.setDivider(null);
		fillData(brand.getInfo());
		indexBar.setVisibility(View.VISIBLE);
		indexBar.setListView(elistView);
	}

	private Handler mHandler;

	/**
	 * 按字母分组填充列表
	 */
	private void fillData(List<Info> daShenList) {
		String tp = "";
		// strList holds the distinct spellings in sorted order, and daShenList is now sorted too.
		strList = resetDaShenIndex(daShenList);
		
		length = new int[strList.size()];
		HashMap<String, ArrayList<Info>> newMap = new HashMap<String, ArrayList<Info>>();
		// Each letter scans the whole list, so the cost is letters times brands. For example,
		// spellings A, A, B give strList [A, B], length [2, 1], and map A to two entries and B to
		// one.
		for (int i = 0; i < strList.size(); i++) {
			ArrayList<Info> newList = new ArrayList<Info>();
			for (int j = 0; j < daShenList.size(); j++) {
				tp = strList.get(i);
				if (tp.equals(daShenList.get(j).getNameSpell())) {
					newList.add(daShenList.get(j));
				}
			}
			length[i] = newList.size();
			newMap.put(strList.get(i), newList);
		}

		myAdapter = new MyAdapter(context, newMap, strList,
				elistView, textView_more_index, mHandler, indexBar);
		elistView.setAdapter(myAdapter);
		elistView.setGroupIndicator(null);
		// Every group is expanded so all brands show at once; onGroupClick keeps them open.
		for (int i = 0; i < strList.size(); i++) {
			elistView.expandGroup(i);
		}
	}

	/**
	 * 重新返回排好序的字母索引集合
	 */
	public ArrayList<String> resetDaShenIndex(List<Info> list) {
		ArrayList<String> newList = new ArrayList<String>();
		Comparator comp = new ComparatorTime();
		System.out.println("list--" + list + "com---" + comp);
		// Collections.sort reorders the caller's list in place. The loop then keeps the first
		// occurrence of each spelling, so the index follows the sort order.
		Collections.sort(list, comp);
		for (int i = 0; i < list.size(); i++) {
			if (!newList.contains(list.get(i).getNameSpell()))
				newList.add(list.get(i).getNameSpell());
		}
		return newList;
	}

	/**
	 * 按拼音排序
	 */
	class ComparatorTime implements Comparator<Object> {
		@Override
		public int compare(Object lhs, Object rhs) {
			Info daShen1 = (Info) lhs;
			Info daShen2 = (Info) rhs;
			// Spellings are compared with String.compareTo, so ordering is by character code and
			// case-sensitive.
			int flag = daShen1.getNameSpell().compareTo(daShen2.getNameSpell());
			if (flag == 0) {
				flag = daShen1.getNameSpell().compareTo(daShen2.getNameSpell());
			}
			return flag;
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.findbook_no_net:
			processLogic();
			break;
		case R.id.hotbrand:
			// From a complaint screen the hot-brand picker starts with request 10006 and
			// from=comp; otherwise it starts with 10003. onActivityResult handles each pair.
			if(!"".equals(from)&&"complain".equals(from)){
				Intent comp=new Intent(BrandActivity.this, HotBrandActivity.class);
				comp.putExtra("from", "comp");
				startActivityForResult(comp, 10006);
			}else{
				startActivityForResult(new Intent(BrandActivity.this, HotBrandActivity.class), 10003);
			}
			
			break;
		default:
			break;
		}
	}
	/* 跳转相应Activity */
	private void nextActivity(int first){
		// The price (1) and model (3) flows go to MainActivity and the all-brands flow (2) goes to
		// PriceActivity; other values start nothing.
		if (first == 1 || first == 3) {
			startActivity(new Intent(this, MainActivity.class));
		} else if (first == 2) {
			startActivity(new Intent(this, PriceActivity.class));
		}
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// In complaint mode the brand name goes back under the key price with result 10005.
		// Otherwise the next screen starts and the brand id is committed under brand.
		if(!"".equals(from)&&"complain".equals(from)){
			intent.putExtra("price", ((Info)myAdapter.getChild(groupPosition, childPosition)).getName());
			setResult(10005,intent);
			finish();
		}else{
			nextActivity(Constant.FIRST);
			
				editor = Constant.settings.edit();
				editor.putString("brand",((Info)myAdapter.getChild(groupPosition, childPosition)).getId());
				editor.commit();
				
		}
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes group clicks, so the expanded groups cannot be collapsed.
		return true;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 10004 from the hot-brand picker stores the returned br value as brand, then
		// continues as a list pick does.
		if(requestCode == 10003 && resultCode == 10004){
			String brandName =data.getStringExtra("br");
			editor = Constant.settings.edit();
			editor.putString("brand",brandName);
			editor.commit();
			nextActivity(Constant.FIRST);
		}else if(requestCode == 10006 && resultCode == 10007){
			intent.putExtra("price", data.getStringExtra("br"));
			setResult(10005,intent);
			finish();
		}
	}

}
