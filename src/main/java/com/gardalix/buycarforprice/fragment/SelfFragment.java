/*
 * Profile screen that shows the stored user's name and a sign-out control, and sends taps to
 * login, profile details, settings, questions, follows and brand favourites. processLogic and
 * onActivityResult both reload the user from DBManager; a non-null user fills in the name and
 * shows the exit control. userinfo is the shared state: the click handler uses it to choose
 * between the signed-in screens and LoginActivity, and signing out clears it. The avatar and name
 * taps judge sign-in differently, by whether the name text still equals the nick string.
 */
package com.gardalix.buycarforprice.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.BasicInfoActivity;
import com.gardalix.buycarforprice.activity.CollectForCampActivity;
import com.gardalix.buycarforprice.activity.CollectForCarBrandActivity;
import com.gardalix.buycarforprice.activity.LoginActivity;
import com.gardalix.buycarforprice.activity.MyQuesActivity;
import com.gardalix.buycarforprice.activity.SettingActivity;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.vo.User;

/**
 * 我 Fragment
 */
public class SelfFragment extends BaseFragment{
	//显示用户信息
	private View view;
	private TextView name;
	//用户头像
	private ImageView personcenter_img;
	//设置
	private TextView btn_setting;
	private RadioButton exit;
	private RelativeLayout rel_setting,rel_collection,rel_myconcern;
	private DBManager db;
	/**
	 * Cached signed-in user, or null when none is stored or after sign-out; onClick reads it.
	 */
	private User userinfo;
	@Override
	protected void showProgressDialog() {
	}
	@Override
	protected void closeProgressDialog() {
	}
	@Override
	protected void findViewById() {
		btn_setting=(TextView)view.findViewById(R.id.btn_setting);
		rel_setting=(RelativeLayout)view.findViewById(R.id.rel_setting);
		rel_collection=(RelativeLayout)view.findViewById(R.id.rel_collection);
		personcenter_img=(ImageView)view.findViewById(R.id.personcenter_img);
		name=(TextView)view.findViewById(R.id.name);
		exit=(RadioButton)view.findViewById(R.id.exit);
		rel_myconcern=(RelativeLayout)view.findViewById(R.id.rel_myconcern);

	}
	@Override
	protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view=inflater.inflate(R.layout.fragment_self, null);
		return view;
	}

	@Override
	protected void processLogic() {
		db=new DBManager(getActivity());
		userinfo=db.getUserInfo();
		// With no stored user nothing changes, so the name keeps its layout text and exit keeps
		// its layout visibility.
		if(userinfo!=null){
			name.setText(userinfo.getMname());
			exit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListener() {
		btn_setting.setOnClickListener(this);
		personcenter_img.setOnClickListener(this);
		name.setOnClickListener(this);
		exit.setOnClickListener(this);
		rel_setting.setOnClickListener(this);
		rel_collection.setOnClickListener(this);
		rel_myconcern.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.personcenter_img:
			case R.id.name:
				// The placeholder nick text marks the signed-out state; login is started for a
				// result so that onActivityResult refreshes the header when it returns.
				if(name.getText().equals(getResources().getString(R.string.nick))){
					//跳转到登录页面
					startActivityForResult(new Intent(getActivity(),
							LoginActivity.class), 0);
				}else{
					if(userinfo!=null){
						Intent intent=new Intent(getActivity(),
								BasicInfoActivity.class);
						// The profile screen receives the id, name and password of the cached
						// user.
						intent.putExtra("mid", userinfo.getMid());
						intent.putExtra("mname", userinfo.getMname());
						intent.putExtra("pwd", userinfo.getPwd());
						startActivity(intent);
					}else{
						// Reached only when the name text differs from nick while no user is
						// cached; the tap then changes nothing on screen.
						System.out.println("userinfo is null !");
					}

				}
				break;
			case R.id.btn_setting:
				//跳转到设置页面
				startActivity(new Intent(getActivity(),
						SettingActivity.class));
				break;
			case R.id.rel_setting:      //跳转到我的问答界面
				// MyQuesActivity needs a cached user; otherwise LoginActivity opens with plain
				// startActivity, so onActivityResult does not run for it.
				if(userinfo!=null){
					startActivity(new Intent(getActivity(),
							MyQuesActivity.class));
				}else{
					startActivity(new Intent(getActivity(),
							LoginActivity.class));
				}

				break;
			case R.id.rel_myconcern:
				// 我的关注
				startActivity(new Intent(getActivity(),
						CollectForCampActivity.class));

				break;
			case R.id.rel_collection:
				//我的收藏 - 车品牌
				startActivity(new Intent(getActivity(),
						CollectForCarBrandActivity.class));
				break;
			case R.id.exit:     //点击退出时，退出登录
				if(userinfo!=null){
					// The stored login state for this user id is set to 0; the controls and the
					// cache are reset only when that update reports success, so a failed update
					// leaves the screen signed in.
					boolean flag=db.updateUserLoginState("userinfo", userinfo.getMid(), 0);
					if(flag){
						exit.setVisibility(View.GONE);
						name.setText(getResources().getString(R.string.nick));
						userinfo=null;
					}
				}
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are ignored: any returning result reloads the user, and a null
		// user leaves the header as it was.
		db=new DBManager(getActivity());
		userinfo=db.getUserInfo();
		if(userinfo!=null){
			name.setText(userinfo.getMname());
			exit.setVisibility(View.VISIBLE);
		}
	}
}
