/*
 * Signs a user in, either with a typed name and password or through QQ or Sina Weibo
 * authorization, then stores the account the server returns in the local userinfo table and
 * closes. The password path posts to sjpp/login.php straight from onClick. The third-party path
 * starts in onClick with showUser, arrives in onComplete, onError or onCancel, and is relayed as a
 * message to handleMessage, which posts the platform user id to sjpp/reg.php. Both replies are
 * parsed by RegisterParser into a list read by position, and both fill the same fields.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.parser.RegisterParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click listener, ShareSDK action listener and Handler.Callback, so every button,
 * authorization outcome and relayed message lands in a method of this class.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback,PlatformActionListener{
	private EditText username,password;
	private Button commit;
	private ImageButton loginbyqq,img_back,loginbysina;
	private LinearLayout left,right;
	private String result;
	private DBManager db;
	/**
	 * mname, mid and pwd are filled from positions 1, 2 and 3 of the server reply; id instead
	 * holds the third-party user id taken in onComplete.
	 */
	private String mname,id,mid,pwd;
	private TextView regist;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private RelativeLayout clickable_region;
	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

	@Override
	protected void findViewById() {
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		commit = (Button) findViewById(R.id.commit);
		loginbyqq = (ImageButton) findViewById(R.id.loginbyqq);
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		loginbysina = (ImageButton) findViewById(R.id.loginbysinaweibo);
		regist = (TextView) findViewById(R.id.regist);
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		img_back = (ImageButton) findViewById(R.id.img_back);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.login);

	}

	@Override
	protected void processLogic() {
		db = new DBManager(context);
		// Sets shared static request state before any request is built; handleMessage sets it
		// again before the openid request.
		Constant.REQUEST_TYPE = "other";

	}

	@Override
	protected void setListener() {
		commit.setOnClickListener(this);
		loginbyqq.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		loginbysina.setOnClickListener(this);
		regist.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
		img_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// img_back and clickable_region both just close the screen; left and right are larger tap
		// areas routed to the same QQ and Weibo logins as the icons.
		switch (v.getId()) {
		case R.id.img_back:
		case R.id.clickable_region:
			finish();
			break;
		case R.id.commit:
			// Only an exactly empty field is rejected; a name made of a single space passes and is
			// sent.
			if( "".equals(username.getText().toString()) || "".equals(password.getText().toString())){
				Toast.makeText(context, "请填写完整的用户名和密码！", Toast.LENGTH_SHORT).show();
			}else{
				// Result code 10002 is set before the request, so it is what the caller receives
				// whenever this activity finishes from here on, whatever the login outcome.
				setResult(10002, getIntent());
				System.out.println("setResult---");
				RequestVo rv = new RequestVo();
				rv.setRequestUrl("sjpp/login.php");
				rv.setContext(LoginActivity.this);
				rv.setJsonParser(new RegisterParser());
				HashMap<String, String > map = new HashMap<String, String >();
				map.put("mname", username.getText().toString());
				map.put("password", password.getText().toString());
				rv.setRequestDataMap(map);
				if(NetUtil.hasNetwork(LoginActivity.this)){
					getDataFromServer(rv, NetUtil.POST, new DataCallback<ArrayList<String>>() {

						@Override
						public void processData(ArrayList<String> data,
								boolean status) {
							if(data != null){
								result = data.get(0);
								mname = data.get(1);
								mid = data.get(2);
								pwd = data.get(3);
								// For this endpoint "1" means success, while the openid path
								// treats "0" as success; for example a reply of [1, tom, 42, x]
								// stores mid 42 and closes the screen.
								if("1".equals(result)){
									Toast.makeText(context, "登录成功！", Toast.LENGTH_LONG).show();
									// Updates the row if mid is already stored, otherwise inserts;
									// the screen closes only when that write reports true, so a
									// failed write leaves it open after the success toast.
									if(db.isExistUserInfo("userinfo", mid)){
										boolean isupdate = db.updateUserInfo("userinfo", mid, mname, pwd, 1);
										if(isupdate)
											finish();
									}else{
										boolean isinsert = db.insertUserInfo("userinfo", mid, mname, pwd, 1);
										if(isinsert)
											finish();
									}


								}else{
									Toast.makeText(context, "登录失败！", Toast.LENGTH_LONG).show();
								}
							}
						}

						@Override
						public void serverError() {
							Toast.makeText(context, "请稍后重试！", Toast.LENGTH_SHORT).show();
						}
					});
				}else{
					Toast.makeText(context, "无法连接到网络，请稍后再试", Toast.LENGTH_SHORT).show();
				}

			}

			break;
		case R.id.regist:
			startActivity(new Intent(context, RegisterActivity.class));
			break;
		case R.id.left:
		case R.id.loginbyqq:
			// showUser(null) starts authorization and fetches the user's own profile; the outcome
			// comes back through onComplete, onError or onCancel on the listener registered just
			// above.
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(this);
			qq.showUser(null);// 授权并获取用户信息
			break;
		case R.id.right:
		case R.id.loginbysinaweibo:
			Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
			sina.setPlatformActionListener(this);
			sina.showUser(null);// 授权并获取用户信息
			break;

		default:
			break;
		}

	}

	// 回调点
	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object>res) {
		// arg1 encodes the outcome (1 complete, 2 error, 3 cancel) and arg2 the platform action;
		// the three callbacks differ only in these and in obj.
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		// id must be read here, before the message is sent, because handleMessage posts it as the
		// openid.
		PlatformDb platDB= plat.getDb();
		id = platDB.getUserId();
		UIHandler.sendMessage(msg, this);

	}
	// 失败点
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
		ShareSDK.logDemoEvent(4, plat);

	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public boolean handleMessage(Message msg) {

		// Handles the relayed authorization outcome; only case 1 talks to the server.
		switch (msg.arg1) {
		case 1:
			// 第三方授权成功，用openid登录
			setResult(10002, getIntent());
			System.out.println("setResult---");
			Constant.REQUEST_TYPE = "other";
			RequestVo rv = new RequestVo();
			rv.setRequestUrl("sjpp/reg.php");
			rv.setContext(getApplicationContext());
			rv.setJsonParser(new RegisterParser());
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("openid", id);
			rv.setRequestDataMap(dataMap);
			// The network check uses the application context stored on rv; with no network nothing
			// is sent and no toast appears.
			if(NetUtil.hasNetwork(rv.getContext())){
				getDataFromServer(rv, NetUtil.POST,new DataCallback<ArrayList<String>>() {

					@Override
					public void processData(ArrayList<String> data,
							boolean status) {
						if(data != null){
							result = data.get(0);
							mname = data.get(1);
							mid = data.get(2);
							pwd = data.get(3);
							// Here success is result "0"; storing the row and closing follow the
							// same update-or-insert rule as the password path.
							if("0".equals(result)){
								if(db.isExistUserInfo("userinfo", mid)){
									boolean isupdate = db.updateUserInfo("userinfo", mid, mname, pwd, 1);
									if(isupdate)
										finish();
								}else{
									boolean isinsert = db.insertUserInfo("userinfo", mid, mname, pwd, 1);
									if(isinsert)
										finish();
								}
								Toast.makeText(context, "登录成功！", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(context, "登录失败！", Toast.LENGTH_LONG).show();
							}

						}
					}

					@Override
					public void serverError() {

					}
				});
			}

			break;
		case 2:
			// 授权失败
			Toast.makeText(this, "...失败", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// 授权取消
			Toast.makeText(this, "取消·····", Toast.LENGTH_SHORT).show();
			break;
		}

		return false;
	}
}
