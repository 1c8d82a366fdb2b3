/*
 * Shows one question with its answers, and lets a logged-in user post an answer or have a best
 * answer set through the handler given to the list adapter. processLogic loads the question by aid
 * from one of two server paths. It fills the header and hands the answer list, the accepted answer
 * id and the handler to QuestionAdapter. The submit button posts the typed answer and appends the
 * returned answer to that same list. The handler posts a chosen answer id and reloads the page
 * when the server accepts it.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.QuestionAdapter;
import com.gardalix.buycarforprice.parser.CommitAnswerParser;
import com.gardalix.buycarforprice.parser.QuestionDetailParser;
import com.gardalix.buycarforprice.parser.SelectedParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.Answers;
import com.gardalix.buycarforprice.vo.CommitAnswer;
import com.gardalix.buycarforprice.vo.Question;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.gardalix.buycarforprice.vo.User;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问题详情页
 * 
 * 
 */
public class QuestionDetailActivity extends BaseActivity {
	private RelativeLayout clickable_region;
	private ImageButton img_back;
	private TextView title_content, title_click, title_time, question_content;// 标题，提问人，时间，问题内容
	private String aid, isfrom;
	private ListView listView;
	private LinearLayout ll_wolaihuida, fr_wolaihuida;
	private TextView tv_tijiao, tv_qvxiao;// 我来回答框 的提交，取消
	private EditText et_wolaihuida;
	private Toast toast;
	private Question ques;
	private User user;// 用户的登录状态
	private DBManager dbManager;
	private ArrayList<Answers> list;
	private Loading pro;
	private QuestionAdapter adapter;
	/**
	 * Sent as gdp on the request for questions not opened from "my"; no code in this class changes
	 * it from 1.
	 */
	private int page = 1;// 分页
	private View no_net_layout, head;// 没有网络时的布局和头布局
	private TextView tip;
	/**
	 * mid, mname and ip stay null while no user is stored.
	 */
	private String content, mid, mname, ip, issolved;// 我来回答提交需要的参数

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
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		img_back = (ImageButton) findViewById(R.id.img_back);
		title_content = (TextView) findViewById(R.id.title_content);
		title_click = (TextView) findViewById(R.id.title_click);
		title_time = (TextView) findViewById(R.id.title_time);
		question_content = (TextView) findViewById(R.id.question_content);
		listView = (ListView) findViewById(R.id.list);
		ll_wolaihuida = (LinearLayout) findViewById(R.id.ll_wolaihuida);
		fr_wolaihuida = (LinearLayout) findViewById(R.id.fr_wolaihuida);
		tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
		tv_qvxiao = (TextView) findViewById(R.id.tv_qvxiao);
		et_wolaihuida = (EditText) findViewById(R.id.et_wolaihuida);
		pro = (Loading) findViewById(R.id.pro);
		no_net_layout = findViewById(R.id.findbook_no_net);
		head = findViewById(R.id.head);
		tip = (TextView) no_net_layout.findViewById(R.id.tip);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_question_detail);
	}

	@Override
	protected void processLogic() {
		// This is set before every load, including reloads from the retry view and after a best
		// answer is set.
		Constant.REQUEST_TYPE = "other";
		dbManager = new DBManager(context);
		user = dbManager.getUserInfo();
		aid = this.getIntent().getStringExtra("aid");// 得到传递是来的参数
		isfrom = this.getIntent().getStringExtra("isfrom");
		// mid, mname and ip are filled when a user is stored at load time, and again when the
		// answer entry is tapped after logging in from this page.
		if (user != null) {
			mid = user.getMid();
			mname = user.getMname();
			ip = NetUtil.getLocalIpAddress(context);
		}
		issolved = this.getIntent().getStringExtra("issolved");
		// 发送网络请求，得到问题详情的内容
		RequestVo rv = new RequestVo();
		// Questions opened from the "my" list use their own endpoint. Both endpoints get aid in
		// the POST body; only the other one also takes the page in its query.
		if ("my".equals(isfrom)) {
			rv.setRequestUrl("sjpp/mywdinfo.php");// 请求路径
		} else {
			rv.setRequestUrl("sjpp/sjwd.php?isa=1&gdp=" + page);// 请求路径
		}
		rv.setContext(context);
		rv.setJsonParser(new QuestionDetailParser());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("aid", aid);
		rv.setRequestDataMap(map);
		if (NetUtil.hasNetwork(rv.getContext())) {
			getDataFromServer(rv, NetUtil.POST,
					new DataCallback<HashMap<String, Object>>() {
						@Override
						public void processData(
								HashMap<String, Object> data,
								boolean status) {
							if (data != null) {
								// 给页面上控件赋值
								ques = (Question) data.get("sub");
								title_content.setText(ques.getQsubject());
								title_click.setText(ques.getQname());
								// qcreatedate is taken as seconds, and appending "000" turns it
								// into milliseconds. For example, "60" becomes 60000, one minute
								// after the epoch.
								title_time
										.setText(formatdate(ques
												.getQcreatedate() + "000"));
								head.setVisibility(View.VISIBLE);
								// The body row is shown only when the question has text; an empty
								// string keeps it hidden.
								if (!"".equals(ques.getQuestion())) {
									question_content.setText(ques
											.getQuestion());
									question_content.setVisibility(View.VISIBLE);
								}

								list = (ArrayList<Answers>) data
										.get("info");
								// 赋值
								adapter = new QuestionAdapter(context, list,
										ques.getAnswercid(), isfrom, handler);
								listView.setAdapter(adapter);
								// The answer entry appears only for an open question: issolved is
								// "unsolved", or no answer is accepted (answercid "0"). With a
								// user stored, it also appears only if that user is not the asker
								// by member id or by name. With no user stored it is shown, and a
								// tap on it opens login.
								if ("unsolved".equals(issolved)
										|| "0".equals(ques.getAnswercid())) {
									if (user == null) {
										ll_wolaihuida.setVisibility(View.VISIBLE);
									} else if (user != null
											&& !(ques.getQmid().equals(user
													.getMid()) || ques
													.getQname()
													.equals(user.getMname()))) {
										ll_wolaihuida
												.setVisibility(View.VISIBLE);
									}
								}
							}
						}

						@Override
						public void serverError() {
							no_net_layout.setVisibility(View.VISIBLE);
							tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
						}
					});
			// The no-network view is hidden once the request is issued; serverError shows it again
			// with the retry text.
			no_net_layout.setVisibility(View.GONE);
		} else {
			no_net_layout.setVisibility(View.VISIBLE);
			toast = Toast.makeText(context, "无法连接到网络，请稍后再试", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 200);
			toast.show();
			// No request is made on this path, so the loader is hidden here.
			pro.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置点击监听器
	 */
	@Override
	protected void setListener() {
		clickable_region.setOnClickListener(this);
		img_back.setOnClickListener(this);
		ll_wolaihuida.setOnClickListener(this);
		tv_qvxiao.setOnClickListener(this);
		tv_tijiao.setOnClickListener(this);
		no_net_layout.setOnClickListener(this);
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.findbook_no_net:
			// Tapping the no-network view reruns the whole load, including the user lookup.
			processLogic();
			break;
		case R.id.tv_tijiao:
			// The text is sent as typed; an empty box is not checked.
			content = et_wolaihuida.getText().toString();
			// 发送网络请求，提交回答
			RequestVo rv = new RequestVo();
			rv.setRequestUrl("sjpp/ansin.php");// 请求路径
			rv.setContext(context);
			rv.setJsonParser(new CommitAnswerParser());
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("aid", aid);
			// mid, mname and ip come from the stored user, set either at load or when the answer
			// entry was tapped.
			map.put("mid", mid);
			map.put("mname", mname);
			map.put("content", content);
			map.put("ip", ip);
			rv.setRequestDataMap(map);
			if (NetUtil.hasNetwork(rv.getContext())) {
				getDataFromServer(rv, NetUtil.POST,
						new DataCallback<CommitAnswer>() {
							@Override
							public void processData(CommitAnswer data,
									boolean status) {
								if (data != null) {
									// isans "1" means the answer was saved. The returned name,
									// date and text are appended to the loaded list, so the answer
									// shows without a reload.
									if ("1".equals(data.getIsans())) {
										Answers answers=new Answers();
										answers.setMname(data.getMname());
										answers.setCreatedate(data.getCreatedate());
										answers.setContent(data.getContent());
										list.add(answers);
										adapter.notifyDataSetChanged();
										toast = Toast.makeText(context, "回答成功",
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 200);
										toast.show();
										// On success the input box closes and the entry button
										// returns, the same as on cancel.
										fr_wolaihuida.setVisibility(View.GONE);
										ll_wolaihuida
												.setVisibility(View.VISIBLE);
									} else {
										toast = Toast.makeText(context, "回答失败",
												Toast.LENGTH_SHORT);
										toast.setGravity(Gravity.CENTER, 0, 200);
										toast.show();
									}
								}
							}

							@Override
							public void serverError() {
								no_net_layout.setVisibility(View.VISIBLE);
								tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
							}
						});
				no_net_layout.setVisibility(View.GONE);
			} else {
				no_net_layout.setVisibility(View.VISIBLE);
				toast = Toast.makeText(context, "无法连接到网络，请稍后再试",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				pro.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_qvxiao:
			fr_wolaihuida.setVisibility(View.GONE);
			ll_wolaihuida.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_wolaihuida:
			// The user is read again so that a login finished after the page opened is seen.
			// Without a user the login page opens and the input box stays closed.
			user = dbManager.getUserInfo();
			if (user != null) {
				mid = user.getMid();
				mname = user.getMname();
				ip = NetUtil.getLocalIpAddress(context);
				fr_wolaihuida.setVisibility(View.VISIBLE);
				ll_wolaihuida.setVisibility(View.GONE);
			} else {
				startActivity(new Intent(QuestionDetailActivity.this,
						LoginActivity.class));
			}
			break;
		case R.id.img_back:
			finish();
			break;
		case R.id.clickable_region:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike PriceActivity, this page is not added to Constant.activityList.
	 */
	@Override
	protected void addActivity() {

	}

	/**
	 * 将消息中的回答id设为最佳答案
	 */
	public Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Every message is handled as a best-answer request: msg.obj must be the answer id as
			// a String, and it is posted as cid.
			String cid = (String) msg.obj;
			RequestVo rv = new RequestVo();
			rv.setRequestUrl("sjpp/besta.php");// 请求路径
			rv.setContext(context);
			rv.setJsonParser(new SelectedParser());
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("cid", cid);
			rv.setRequestDataMap(map);
			if (NetUtil.hasNetwork(rv.getContext())) {
				getDataFromServer(rv, NetUtil.POST,
						new DataCallback<String>() {
							@Override
							public void processData(String data,
									boolean status) {
								if (data != null) {
									if ("1".equals(data)) {
										// On "1" the whole page is loaded again, so the best
										// answer and the answer-entry visibility follow the
										// server.
										processLogic();// 设置成功后再重新加载一遍
									} else {
										Toast.makeText(context, "设置失败！",
												Toast.LENGTH_SHORT).show();
									}
								}
							}

							@Override
							public void serverError() {
							}
						});
			}
		}
	};

	// 格式化时间
	private String formatdate(String time) {
		// time must be a decimal count of milliseconds; Long.parseLong throws
		// NumberFormatException on anything else.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(Long.parseLong(time)));
	}

}
