/*
 * Shows the signed-in user's own questions. processLogic reads the stored user, requests that
 * user's list by mid, and on success fills the ListView; tapping a row opens
 * QuestionDetailActivity with the item's aid and an "isfrom" value of "my". With no network, or on
 * a server error, the no-network panel appears, and tapping it runs processLogic again.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.UnSolvedProAdapter;
import com.gardalix.buycarforprice.parser.MyQuestionParser;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.gardalix.buycarforprice.vo.SolvedItem;
import com.gardalix.buycarforprice.vo.User;

import java.util.ArrayList;

public class MyQuizActivity extends BaseActivity {
	private Loading pro;
	private ListView listView;
	/**
	 * Holds the last loaded items; the row click listener indexes this list by position, so it
	 * must be the same list the adapter was built from.
	 */
	private ArrayList<SolvedItem> list;
	private View no_net_layout;
	private TextView tip;
	private Toast toast;
	private ImageButton img_back;
	private DBManager db;
	private User userinfo;
	private RelativeLayout clickable_region;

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
		// tip is looked up inside no_net_layout rather than the whole content view, so that panel
		// must contain the tip view.
		listView = (ListView) this.findViewById(R.id.listview);
		pro = (Loading) this.findViewById(R.id.pro);
		no_net_layout = this.findViewById(R.id.findbook_no_net);
		tip = (TextView) no_net_layout.findViewById(R.id.tip);
		img_back = (ImageButton) findViewById(R.id.img_back);
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.fragment_myquestion);
	}

	@Override
	protected void processLogic() {
		// A new DBManager is created on every call, including each retry from the no-network
		// panel.
		db = new DBManager(context);
		userinfo = db.getUserInfo();

		RequestVo rv = new RequestVo();
		// getUserInfo must return a user here, since getMid is called on it without a check.
		rv.requestUrl = "sjpp/mywd.php?mid=" + userinfo.getMid();
		rv.context = context;
		rv.jsonParser = new MyQuestionParser();

		if (NetUtil.hasNetwork(context)) {

			getDataFromServer(rv, NetUtil.GET,
					new DataCallback<ArrayList<SolvedItem>>() {

						@Override
						public void processData(ArrayList<SolvedItem> data,
								boolean status) {
							// A null result leaves the list and the adapter unchanged. An empty
							// list shows a prompt toast instead of replacing the adapter.
							if (data != null) {
								list = data;
								if (list.size() > 0) {
									UnSolvedProAdapter adapter = new UnSolvedProAdapter(
											context, list);
									listView.setAdapter(adapter);

									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											Intent intent = new Intent(
													context,
													QuestionDetailActivity.class);
											// The position goes straight into list, which holds
											// only while the adapter shows that same list.
											intent.putExtra("aid",
													list.get(position).aid);
											intent.putExtra("isfrom", "my");
											startActivity(intent);
										}
									});
								} else {
									toast = Toast
											.makeText(context,
													"您还没有提问过问题，赶紧去提问一个吧！",
													Toast.LENGTH_SHORT);
									// The toast is centred and then moved 200 pixels down from the
									// centre.
									toast.setGravity(Gravity.CENTER, 0, 200);
									toast.show();
								}
							}
						}

						@Override
						public void serverError() {
							// The panel stays clickable, so a tap on it starts the reload through
							// onClick.
							no_net_layout.setVisibility(View.VISIBLE);
							tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");

						}
					});

			// Runs on every networked call, so a retry hides a panel left visible by an earlier
			// failure.
			no_net_layout.setVisibility(View.GONE);// 隐藏无网络界面

		} else {
			no_net_layout.setVisibility(View.VISIBLE);// 显示无网络界面
			toast = Toast.makeText(context, "无法连接到网络，请稍后再试",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 200);
			toast.show();
			// This branch makes no request, so the progress view is hidden here.
			pro.setVisibility(View.GONE);
		}

	}

	@Override
	protected void setListener() {
		no_net_layout.setOnClickListener(this);
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The base class handler runs first for every click.
		super.onClick(v);
		switch (v.getId()) {
		// The clickable region closes the screen the same way the back button does, with the same
		// fade transition.
		case R.id.clickable_region:
		case R.id.img_back:
			finish();
			this.overridePendingTransition(R.anim.fade, R.anim.hold);
			break;
		case R.id.findbook_no_net:
			// Retry: the whole load is repeated from the start.
			processLogic();
			break;

		default:
			break;
		}
	}

	@Override
	protected void addActivity() {

	}

}
