/*
 * Lists the questions asked by the locally stored user. processLogic reads the user from DBManager
 * and requests that user's questions by mid. A non-empty result is shown through
 * UnSolvedProAdapter in its "myques" mode, and tapping a row opens QuestionDetailActivity with its
 * aid and an isfrom of "my". An empty result shows a toast instead; a server error or missing
 * network shows a retry layout that reruns processLogic when tapped.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.UnSolvedProAdapter;
import com.gardalix.buycarforprice.parser.MyQuestionParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.gardalix.buycarforprice.vo.SolvedItem;
import com.gardalix.buycarforprice.vo.User;

import java.util.ArrayList;

public class MyQuesActivity extends BaseActivity{

	private RelativeLayout clickable_region;
	private User userinfo;
	private DBManager dbManager;
	private ArrayList<SolvedItem> list;
	private ListView listView;
	private Loading pro;
	private View no_net_layout;
	private ImageButton img_back;
	private Toast toast;
	private TextView tip;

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
		listView = (ListView) findViewById(R.id.listview);
		pro = (Loading) findViewById(R.id.pro);
		no_net_layout = findViewById(R.id.findbook_no_net);
		tip = (TextView)no_net_layout.findViewById(R.id.tip);
		img_back = (ImageButton)findViewById(R.id.img_back);
		clickable_region=(RelativeLayout)findViewById(R.id.clickable_region);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_myquestion);
	}

	@Override
	protected void processLogic() {
		// Unlike the motorcycle screens, which set "find", this screen sets "other" on the shared
		// Constant before its request.
		Constant.REQUEST_TYPE = "other";
		dbManager = new DBManager(context);
		// The request URL needs this user's mid, so a user must already be saved in the local
		// database.
		userinfo = dbManager.getUserInfo();
		RequestVo rv = new RequestVo();
		rv.setRequestUrl("sjpp/mywd.php?mid="+userinfo.getMid());
		rv.setContext(context);
		rv.setJsonParser(new MyQuestionParser());
		if (NetUtil.hasNetwork(context)) {
			getDataFromServer(rv, NetUtil.GET, new DataCallback<ArrayList<SolvedItem>>() {
				@Override
				public void processData(ArrayList<SolvedItem> data,boolean status) {
					if (data != null) {
						list = data;
						// A non-null empty list means the user has no questions yet; that branch
						// only shows a toast and leaves the list without an adapter.
						if (list.size() > 0) {
							UnSolvedProAdapter adapter = new UnSolvedProAdapter("myques",context, list);
							listView.setAdapter(adapter);
							listView.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
									Intent intent = new Intent(context,QuestionDetailActivity.class);
									// No header view is added here, so arg2 indexes list directly.
									intent.putExtra("aid", list.get(arg2).getAid());
									intent.putExtra("isfrom", "my");
									startActivity(intent);
								}
							});
						} else {
							toast = Toast.makeText(context, "您还没有提问过问题，赶紧去提问一个吧！", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 200);
							toast.show();
						}
					}
				}

				@Override
				public void serverError() {
					no_net_layout.setVisibility(View.VISIBLE);
					// Replaces the layout's default tip with a retry message; tapping the layout
					// reruns processLogic.
					tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
				}
			});
			// Clears an error layout left from an earlier failed attempt.
			no_net_layout.setVisibility(View.GONE);
		} else {
			// Offline, no request is sent; the spinner is hidden and a toast is shown.
			no_net_layout.setVisibility(View.VISIBLE);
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
