/*
 * Collects a title, a body and a brand, and posts them as a complaint or as a question, depending
 * on the "from" extra. The brand comes back from SelectBrandActivity through onActivityResult.
 * That method keeps the brand's alias_id for the request and shows its name in the select label.
 * On commit a stored user is required; without one the login page opens instead. A successful post
 * returns result 101 to the caller and closes the page.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.parser.CommitQuestionParser;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.vo.CommitAnswer;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.gardalix.buycarforprice.vo.User;

import java.util.HashMap;

/**
 * 提问/投诉页面
 */
public class QuizActivity extends BaseActivity {
	private ImageButton img_back;
	private RelativeLayout clickable_region;
	private EditText title, content;
	private TextView commit, select;
	private LinearLayout top_center, ll_ll_first;
	private RelativeLayout ll_re_first;
	/**
	 * These hold the last submitted text and are refilled on every commit tap.
	 */
	private String tj_title = "", tj_content = "", tj_brand = "";
	private Toast toast;
	private ImageView down;
	private Button btn_miss;
	private DBManager db;
	private User user;
	/**
	 * alias_id stays null until a brand is picked, and it is sent as the brand field either way.
	 */
	private String alias_id, name, from;// 品牌id，品牌名称，从那个页面过来

	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

	/** 得到页面上每个控件 */
	@Override
	protected void findViewById() {
		img_back = (ImageButton) findViewById(R.id.img_back);
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		commit = (TextView) findViewById(R.id.commit);
		select = (TextView) findViewById(R.id.titlename);
		top_center = (LinearLayout) findViewById(R.id.top_center);
		down = (ImageView) findViewById(R.id.down);
		title = (EditText) findViewById(R.id.et_title);
		content = (EditText) findViewById(R.id.et_content);
		ll_ll_first = (LinearLayout) findViewById(R.id.ll_ll_first);// 第一次投诉时弹出的东西
		ll_re_first = (RelativeLayout) findViewById(R.id.ll_re_first);
		btn_miss = (Button) findViewById(R.id.btn_miss);
	}

	/** 设置布局文件 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_complain);
	}

	/** 核心处理方法 */
	@Override
	protected void processLogic() {
		db = new DBManager(context);
		user = db.getUserInfo();
		// "comp" makes commit use the complaint endpoint; any other value, null included, posts a
		// question.
		from = this.getIntent().getStringExtra("from");// 得到传过来的参数
	}

	/** 设置监听器 */
	@Override
	protected void setListener() {
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
		commit.setOnClickListener(this);
		select.setOnClickListener(this);
		top_center.setOnClickListener(this);
		down.setOnClickListener(this);
		ll_re_first.setOnClickListener(this);
		btn_miss.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_back:// 返回
			finish();
			break;
		case R.id.clickable_region:// 返回
			finish();
			break;
		case R.id.titlename:// 品牌选择
		case R.id.top_center:// 品牌选择
		case R.id.down:// 品牌选择
			Intent intent2 = new Intent(QuizActivity.this,
					SelectBrandActivity.class);
			intent2.putExtra("from", "complain");// 发送对应的
			// Request 10004 is matched in onActivityResult, which accepts a brand only with result
			// 10005.
			startActivityForResult(intent2, 10004);
			break;
		case R.id.commit:
			if (context != null) {
				tj_title = title.getText().toString();
				tj_content = content.getText().toString();
				tj_brand = select.getText().toString();
				// The brand check reads the label text, not alias_id. An empty title or label
				// shows the fill-in message and sends nothing; the body may be empty.
				if (!"".equals(tj_title) && !"".equals(tj_brand)) {
					// The user is taken again here, as the user may have logged in after this page loaded.
					user = db.getUserInfo();
					if (user == null) {
						startActivity(new Intent(QuizActivity.this, LoginActivity.class));
						break;
					}
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("mid", user.getMid());
					map.put("mname", user.getMname());
					map.put("content", tj_content);
					RequestVo rv = new RequestVo();
					// Complaints and questions differ in endpoint and field names: title and ccid
					// against subject and ccid1. Each carries the brand alias_id.
					if ("comp".equals(from)) {
						rv.setRequestUrl("sjpp/kwts.php");// 请求路径
						map.put("title", tj_title);
						map.put("ccid", alias_id);
					} else {
						rv.setRequestUrl("sjpp/qusin.php");// 请求路径
						map.put("subject", title.getText().toString());
						map.put("ccid1", alias_id);
					}
					rv.setContext(context);
					rv.setJsonParser(new CommitQuestionParser());

					rv.setRequestDataMap(map);
					// Without a network nothing is sent and no message is shown.
					if (NetUtil.hasNetwork(context)) {
						getDataFromServer(rv, NetUtil.POST,
								new DataCallback<CommitAnswer>() {
									@Override
									public void processData(
											CommitAnswer answer,
											boolean status) {
										if (answer != null) {
											if ("1".equals(answer
													.getIsans())) {
												toast = Toast.makeText(context,
														"提问成功",
														Toast.LENGTH_SHORT);
												toast.setGravity(
														Gravity.CENTER, 0, 200);
												toast.show();
												Intent data = new Intent();
												// Result 101 with an empty Intent tells the caller
												// that a post succeeded.
												setResult(101, data);
												finish();
											} else {
												toast = Toast.makeText(context,
														"提问失败",
														Toast.LENGTH_SHORT);
												toast.setGravity(
														Gravity.CENTER, 0, 200);
												toast.show();
											}
										}
									}

									@Override
									public void serverError() {

									}
								});
					}
				} else {
					toast = Toast.makeText(context, "请填写完整的信息",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();
				}
			}
			break;
		// The first-time hint panel is shown by tapping ll_re_first and hidden by btn_miss.
		case R.id.ll_re_first:
			ll_ll_first.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_miss:
			ll_ll_first.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10004) {
			// Only result 10005 carries a brand; any other result keeps the earlier choice and
			// label.
			if (resultCode == 10005) {
				alias_id = data.getStringExtra("alias_id");
				name = data.getStringExtra("name");
				select.setText(name);
			}
		}

	}

	@Override
	protected void addActivity() {

	}

}
