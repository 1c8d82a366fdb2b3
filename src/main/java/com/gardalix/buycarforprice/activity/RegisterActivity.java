/*
 * Registration screen: a non-empty username and password are posted to the registration endpoint.
 * When the result is "1", the returned id, name and password are stored in the local userinfo
 * table and the screen closes. The base-class hooks supply the layout, the views, the listeners
 * and the database helper, and onClick drives the request. All feedback is shown as centered
 * toasts. Tapping the outer region or the back button closes the screen without registering.
 */
package com.gardalix.buycarforprice.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.parser.RegisterParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @ClassName: RegisterActivity
 * @Description: 注册页面
 * 
 */
public class RegisterActivity extends BaseActivity {
	/** 用户名,密码输入框 */
	private EditText username, password;
	/** 提交按钮,可点击区域,返回按钮 */
	private Button commit;
	private RelativeLayout clickable_region;
	private ImageButton img_back;
	private DBManager db;
	private Loading pro;
	private Toast toast;
	/** 结果,用户名,密码,编号 */
	private String result, mname, pwd, mid;

	@Override
	protected void showProgressDialog() {
		// The Loading view is the progress indicator; it only switches between visible and
		// invisible, so it keeps its layout space.
		pro.setVisibility(View.VISIBLE);// 显示进度条
	}

	@Override
	protected void closeProgressDialog() {
		pro.setVisibility(View.INVISIBLE);// 关闭进度条
	}

	@Override
	protected void findViewById() {
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		commit = (Button) findViewById(R.id.commit);
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		img_back = (ImageButton) findViewById(R.id.img_back);
		pro = (Loading) findViewById(R.id.pro);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.register);
	}

	@Override
	protected void processLogic() {
		// The database helper is created here, so a registration result can only be saved after
		// this hook has run.
		db = new DBManager(context);
		// Writes the shared static request type, which stays "other" for any later code that reads
		// it until something else changes it.
		Constant.REQUEST_TYPE = "other";
	}

	@Override
	protected void setListener() {
		commit.setOnClickListener(this);// 注册
		clickable_region.setOnClickListener(this);// 点击空白区域关闭页面
		img_back.setOnClickListener(this);// 返回
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commit:// 提交按钮
			/** 判断输入的用户名密码是否完整 */
			if (!"".equals(username.getText().toString())
					&& !"".equals(password.getText().toString())) {
				RequestVo rv = new RequestVo();
				rv.setRequestUrl("sjpp/reg.php");
				rv.setContext(context);
				rv.setJsonParser(new RegisterParser());
				// 参数集合
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("mname", username.getText().toString());
				map.put("password", password.getText().toString());
				rv.setRequestDataMap(map);
				// Without a connection no request is made and only a toast is shown.
				if (NetUtil.hasNetwork(this)) {
					getDataFromServer(rv, NetUtil.POST,
							new DataCallback<ArrayList<String>>() {
								@Override
								public void processData(
										ArrayList<String> data,
										boolean status) {
									// A null list ends the callback silently, with no toast and
									// the screen left open.
									if (data != null) {
										// The parser's list is read by position, so it must hold
										// at least four entries in this order: result code, user
										// name, id, password.
										result = data.get(0);// 结果
										mname = data.get(1);// 用户名
										mid = data.get(2);// 编号
										pwd = data.get(3);// 密码
										if ("1".equals(result)) {// 如果注册成功
											// The values returned by the server are stored, not
											// the typed ones; if the insert fails, no toast
											// appears and the screen stays open.
											boolean flag = db.insertUserInfo(
													"userinfo", mid, mname,
													pwd, 0);
											if (flag) {// 插数据成功
												toast = Toast.makeText(
														context, "注册成功！",
														Toast.LENGTH_SHORT);
												// Toasts on this screen are centered and shifted 200
												// pixels down.
												toast.setGravity(
														Gravity.CENTER, 0, 200);
												toast.show();
												finish();
											}

										} else {
											// Any result other than "1" counts as a failed
											// registration.
											toast = Toast.makeText(context,
													"注册失败！",
													Toast.LENGTH_SHORT);
											toast.setGravity(Gravity.CENTER, 0,
													200);
											toast.show();
										}
									}
								}

								@Override
								public void serverError() {
									toast = Toast.makeText(context,
											"请稍后重试！", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 200);
									toast.show();
								}
							});
					// 网络不畅通
				} else {
					toast = Toast.makeText(context, "无法连接到网络，请稍后再试",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 200);
					toast.show();

				}// 输入的用户名密码不完整
			} else {
				toast = Toast.makeText(context, "请填写完整的用户名和密码！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
			}
			break;
		// Tapping the region around the form closes the screen just as the back button does.
		case R.id.clickable_region:
			finish();
			break;
		// 返回
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void addActivity() {

	}

}
