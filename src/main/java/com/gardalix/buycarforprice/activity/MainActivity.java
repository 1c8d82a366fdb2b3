/*
 * Runs the app's main screen: a five-item bottom bar swaps fragments in the main_center container,
 * and a double back press ends the process. processLogic shows HeadFragment first, while onClick
 * handles taps from each tab's layout, icon and label alike, restyling all tabs and replacing the
 * fragment with a new instance. The fourth item opens QuizActivity instead. exit() and mHandler
 * share the isExit flag, which a delayed message clears two seconds after the first back press.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.fragment.ActivitiesFragment;
import com.gardalix.buycarforprice.fragment.HeadFragment;
import com.gardalix.buycarforprice.fragment.QuizFragment;
import com.gardalix.buycarforprice.fragment.SelfFragment;
import com.gardalix.buycarforprice.utils.Constant;

public class MainActivity extends BaseActivity {
	private LinearLayout lin_one,lin_two,lin_three,lin_five;
	private RelativeLayout rel0,rel1,rel2,rel3,rel4;
	private ImageButton ib0,ib1,ib2,ib3,ib4;
	private TextView tv0,tv1,tv2,tv3,tv4;
	private SelfFragment selfFragment;
	private HeadFragment headFragment;
	private QuizFragment quizFragment;
	private ActivitiesFragment activitiesFragment;
	private FragmentManager fragmentManager;
	/**
	 * Each tab tap begins a fresh transaction; these fields only hold the latest one per tab and
	 * are never reused.
	 */
	private FragmentTransaction transaction,ft_head,ft_questions,ft_activities,ft_self;
	private SharedPreferences.Editor editor;
	/**
	 * True between the first back press and the delayed reset from mHandler; a second press inside
	 * that window ends the process.
	 */
	private boolean isExit;
	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialises ShareSDK, which LoginActivity's QQ and Weibo logins reach through
		// ShareSDK.getPlatform.
		ShareSDK.initSDK(context);
	}
	@Override
	protected void findViewById() {
		rel0 = (RelativeLayout) findViewById(R.id.bar_one_layout);
		rel1 = (RelativeLayout) findViewById(R.id.bar_two_layout);
		rel2 = (RelativeLayout) findViewById(R.id.bar_three_layout);
		rel3 = (RelativeLayout) findViewById(R.id.bar_four_layout);
		rel4 = (RelativeLayout) findViewById(R.id.bar_five_layout);
		lin_one = (LinearLayout) findViewById(R.id.lin_one);
		lin_two = (LinearLayout) findViewById(R.id.lin_two);
		lin_three = (LinearLayout) findViewById(R.id.lin_three);
		lin_five = (LinearLayout) findViewById(R.id.lin_five);
		ib0 = (ImageButton) findViewById(R.id.bar_one);
		ib1 = (ImageButton) findViewById(R.id.bar_two);
		ib2 = (ImageButton) findViewById(R.id.bar_three);
		ib3 = (ImageButton) findViewById(R.id.bar_four);
		ib4 = (ImageButton) findViewById(R.id.bar_five);
		tv0 = (TextView) findViewById(R.id.bar_one_text);
		tv1 = (TextView) findViewById(R.id.bar_two_text);
		tv2 = (TextView) findViewById(R.id.bar_three_text);
		tv3 = (TextView) findViewById(R.id.bar_four_text);
		tv4 = (TextView) findViewById(R.id.bar_five_text);
	}

	@Override
	protected void addActivity() {

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_main);

	}

	@Override
	protected void processLogic() {
		fragmentManager = getSupportFragmentManager();
		// Tab one starts selected, so its three views are made non-clickable to match the state
		// onClick gives a selected tab.
		rel0.setClickable(false);
		ib0.setClickable(false);
		tv0.setClickable(false);
		transaction = fragmentManager.beginTransaction();
		headFragment = new HeadFragment();
		transaction.replace(R.id.main_center, headFragment);
		// commitAllowingStateLoss lets the replace go through even after state has been saved, at
		// the cost of the change being lost if the activity is restored.
		transaction.commitAllowingStateLoss();
		// Records in the shared settings that the first launch has passed.
		editor = Constant.settings.edit();
		editor.putBoolean("isfirst", false);
		editor.commit();
		// Finishes every activity held in the shared Constant.activityList; the list itself is not
		// cleared here.
		for (int i = 0; i < Constant.activityList.size(); i++) {
			Constant.activityList.get(i).finish();
		}
	}

	@Override
	protected void setListener() {
		// The icon, label and surrounding layout of each tab all get this listener, so a tap
		// anywhere on a tab reaches onClick.
		ib0.setOnClickListener(this);
		ib1.setOnClickListener(this);
		ib2.setOnClickListener(this);
		ib3.setOnClickListener(this);
		ib4.setOnClickListener(this);
		tv0.setOnClickListener(this);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		rel0.setOnClickListener(this);
		rel1.setOnClickListener(this);
		rel2.setOnClickListener(this);
		rel3.setOnClickListener(this);
		rel4.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each visible-tab case repaints every icon and label: black text and the drawable without
		// the 2 suffix for the chosen tab, gray and the 2 variant for the others, and bottom_bg
		// moves to the chosen tab's container.
		switch (v.getId()) {
		case R.id.bar_one_layout:
		case R.id.bar_one:
		case R.id.bar_one_text:
			ib0.setBackgroundResource(R.drawable.head);
			tv0.setTextColor(getResources().getColor(R.color.black));
			ib1.setBackgroundResource(R.drawable.activities2);
			tv1.setTextColor(getResources().getColor(R.color.font_gray));
			ib2.setBackgroundResource(R.drawable.questions2);
			tv2.setTextColor(getResources().getColor(R.color.font_gray));
			ib4.setBackgroundResource(R.drawable.my2);
			tv4.setTextColor(getResources().getColor(R.color.font_gray));
			lin_one.setBackground(getResources().getDrawable(R.drawable.bottom_bg));
			lin_two.setBackground(null);
			lin_three.setBackground(null);
			lin_five.setBackground(null);
			// The selected tab's views stop accepting clicks, so tapping it again cannot rebuild
			// its fragment; every other tab is re-enabled, tab four included.
			rel0.setClickable(false);
			ib0.setClickable(false);
			tv0.setClickable(false);
			rel1.setClickable(true);
			ib1.setClickable(true);
			tv1.setClickable(true);
			rel2.setClickable(true);
			ib2.setClickable(true);
			tv2.setClickable(true);
			rel3.setClickable(true);
			ib3.setClickable(true);
			tv3.setClickable(true);
			rel4.setClickable(true);
			ib4.setClickable(true);
			tv4.setClickable(true);
			ft_head = fragmentManager.beginTransaction();
			// replace removes the previous fragment and adds a new instance, so returning to a tab
			// starts it afresh rather than restoring its earlier state.
			headFragment = new HeadFragment();
			ft_head.replace(R.id.main_center, headFragment);
			ft_head.commitAllowingStateLoss();
			break;
		case R.id.bar_two_layout:
		case R.id.bar_two:
		case R.id.bar_two_text:
			ib0.setBackgroundResource(R.drawable.head2);
			tv0.setTextColor(getResources().getColor(R.color.font_gray));
			ib1.setBackgroundResource(R.drawable.activities);
			tv1.setTextColor(getResources().getColor(R.color.black));
			ib2.setBackgroundResource(R.drawable.questions2);
			tv2.setTextColor(getResources().getColor(R.color.font_gray));
			ib4.setBackgroundResource(R.drawable.my2);
			tv4.setTextColor(getResources().getColor(R.color.font_gray));
			lin_one.setBackground(null);
			lin_two.setBackground(getResources().getDrawable(R.drawable.bottom_bg));
			lin_three.setBackground(null);
			lin_five.setBackground(null);
			rel0.setClickable(true);
			ib0.setClickable(true);
			tv0.setClickable(true);
			rel1.setClickable(false);
			ib1.setClickable(false);
			tv1.setClickable(false);
			rel2.setClickable(true);
			ib2.setClickable(true);
			tv2.setClickable(true);
			rel3.setClickable(true);
			ib3.setClickable(true);
			tv3.setClickable(true);
			rel4.setClickable(true);
			ib4.setClickable(true);
			tv4.setClickable(true);
			ft_activities = fragmentManager.beginTransaction();
			activitiesFragment = new ActivitiesFragment();
			ft_activities.replace(R.id.main_center, activitiesFragment);
			ft_activities.commitAllowingStateLoss();
			break;
		case R.id.bar_three_layout:
		case R.id.bar_three:
		case R.id.bar_three_text:
			ib0.setBackgroundResource(R.drawable.head2);
			tv0.setTextColor(getResources().getColor(R.color.font_gray));
			ib1.setBackgroundResource(R.drawable.activities2);
			tv1.setTextColor(getResources().getColor(R.color.font_gray));
			ib2.setBackgroundResource(R.drawable.questions);
			tv2.setTextColor(getResources().getColor(R.color.black));
			ib4.setBackgroundResource(R.drawable.my2);
			tv4.setTextColor(getResources().getColor(R.color.font_gray));
			lin_one.setBackground(null);
			lin_two.setBackground(null);
			lin_three.setBackground(getResources().getDrawable(R.drawable.bottom_bg));
			lin_five.setBackground(null);
			rel0.setClickable(true);
			ib0.setClickable(true);
			tv0.setClickable(true);
			rel1.setClickable(true);
			ib1.setClickable(true);
			tv1.setClickable(true);
			rel2.setClickable(false);
			ib2.setClickable(false);
			tv2.setClickable(false);
			rel3.setClickable(true);
			ib3.setClickable(true);
			tv3.setClickable(true);
			rel4.setClickable(true);
			ib4.setClickable(true);
			tv4.setClickable(true);
			ft_questions = fragmentManager.beginTransaction();
			quizFragment = new QuizFragment();
			ft_questions.replace(R.id.main_center, quizFragment);
			ft_questions.commitAllowingStateLoss();
			break;
		case R.id.bar_four_layout:
		case R.id.bar_four:
		case R.id.bar_four_text:
			// Tab four leaves the bar styling and clickability untouched and opens QuizActivity
			// over this screen, passing from=comp; tab three's QuizFragment is a separate path.
			Intent intent = new Intent(this, QuizActivity.class);
			intent.putExtra("from", "comp");
			startActivity(intent);

			break;
		case R.id.bar_five_layout:
		case R.id.bar_five:
		case R.id.bar_five_text:
			// As in the other cases, ib3 keeps its background and no container for tab four
			// receives bottom_bg.
			ib0.setBackgroundResource(R.drawable.head2);
			tv0.setTextColor(getResources().getColor(R.color.font_gray));
			ib1.setBackgroundResource(R.drawable.activities2);
			tv1.setTextColor(getResources().getColor(R.color.font_gray));
			ib2.setBackgroundResource(R.drawable.questions2);
			tv2.setTextColor(getResources().getColor(R.color.font_gray));
			ib4.setBackgroundResource(R.drawable.my);
			tv4.setTextColor(getResources().getColor(R.color.black));
			lin_one.setBackground(null);
			lin_two.setBackground(null);
			lin_three.setBackground(null);
			lin_five.setBackground(getResources().getDrawable(R.drawable.bottom_bg));
			rel0.setClickable(true);
			ib0.setClickable(true);
			tv0.setClickable(true);
			rel1.setClickable(true);
			ib1.setClickable(true);
			tv1.setClickable(true);
			rel2.setClickable(true);
			ib2.setClickable(true);
			tv2.setClickable(true);
			rel3.setClickable(true);
			ib3.setClickable(true);
			tv3.setClickable(true);
			rel4.setClickable(false);
			ib4.setClickable(false);
			tv4.setClickable(false);
			ft_self = fragmentManager.beginTransaction();
			selfFragment = new SelfFragment();
			ft_self.replace(R.id.main_center, selfFragment);
			ft_self.commitAllowingStateLoss();
			break;

		default:
			break;
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOK=false;
		// Only the back key is consumed here, and because the default onKeyDown is not called for
		// it, back goes to exit() instead of closing the screen.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exit();
			isOK=true;
			System.out.println("---退出程序---");
		}
		return isOK;

	}


	// 两秒内连按两次返回键退出程序
	public void exit() {
		// Example: a press at 0 s sets isExit and queues what=0 for 2000 ms; a press at 1.5 s
		// finds isExit true and calls System.exit(0), while a press at 2.5 s finds it reset and
		// shows the toast again.
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Message msg = Message.obtain();
			msg.what = 0;
			mHandler.sendMessageDelayed(msg, 2000);
		} else {
			System.exit(0);
		}
	}


	// 超时后重置退出标志
	Handler mHandler = new Handler(){

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Only what=0 is acted on; other messages are ignored.
			switch (msg.what) {
			case 0:
				isExit=false;
				break;

			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



}
