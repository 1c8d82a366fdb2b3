/*
 * Base class for the app's screens. onCreate registers a receiver that finishes the activity on
 * the kill_activity_action broadcast, then runs the subclass hooks in a fixed order.
 * getDataFromServer shows the progress indicator, runs a BaseTask on the shared ThreadPoolManager,
 * and routes the task's result through a BaseHandler back to the caller's DataCallback. The task
 * reports with message codes 0 (no parsed object), 1 (data) and 2 (no network), and the handler
 * turns these into callbacks or toasts. onDestroy unregisters the receiver and removes the
 * activity from Constant.activityList.
 */
package com.gardalix.buycarforprice.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.LogUtil;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.utils.ThreadPoolManager;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.lang.ref.SoftReference;

/**
 * 所有activity的基类
 * 
 */
@SuppressLint("HandlerLeak")
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener, View.OnTouchListener {
	protected int activityCase;
	protected Context context;
	private Toast toast;
	private ThreadPoolManager threadPoolManager = ThreadPoolManager
			.getInstance();
	public killReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction("kill_activity_action");
		receiver = new killReceiver();
		registerReceiver(receiver, filter);
		initView();
	}

	/**
	 * Order matters: views exist only after loadViewLayout sets the content view, and listeners
	 * need the views already found. processLogic runs last because subclasses use the views there
	 * and may start requests.
	 */
	private void initView() {
		loadViewLayout();
		findViewById();
		addActivity();
		setListener();
		processLogic();
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void addActivity();

	protected abstract void setListener();

	@SuppressWarnings("rawtypes")
	protected abstract void processLogic();

	/**
	 * 显示进度条
	 * 
	 * 
	 */
	protected abstract void showProgressDialog();

	/**
	 * 关闭进度条
	 */
	protected abstract void closeProgressDialog();

	@SuppressWarnings("rawtypes")
	protected void getDataFromServer(RequestVo reqVo, int flag,
			DataCallback callBack) {
		showProgressDialog();

		// The handler binds to the looper of the thread calling this method, so the callback and
		// progress hooks run there rather than on the pool thread.
		Handler handler = new BaseHandler(context, callBack, reqVo);
		BaseTask taskThread = new BaseTask(context.getApplicationContext(),
				reqVo, flag, handler);

		threadPoolManager.addTask(taskThread);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	@Override
	public void onClick(View v) {

	}

	@SuppressWarnings("rawtypes")
	class BaseHandler extends Handler {
		private Context context;
		private DataCallback callBack;
		private RequestVo reqVo;

		public BaseHandler(Context context, DataCallback callBack,
				RequestVo reqVo) {
			this.context = context;
			this.callBack = callBack;
			this.reqVo = reqVo;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// The indicator is hidden for every reply before the code is examined.
			closeProgressDialog();
			// Code 1 carries the parsed object, which is passed to the callback with status true.
			if (msg.what == 1) {

				if (msg.obj == null) {
					showProgressDialog();
				} else {
					callBack.processData(msg.obj, true);
				}

			} else if (msg.what == 0) {
				// 弹出解析错误提示
				toast = Toast.makeText(getApplicationContext(), "解析的内容有误，请重新加载",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				callBack.serverError();
			} else if (msg.what == 2) {
				LogUtil.i("error", "掉这里");
				// 请求不成功
				toast = Toast.makeText(context, R.string.net_not_connect,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
			}
		}
	}

	class BaseTask implements Runnable {
		private Context context;
		private RequestVo reqVo;
		private int flag;
		private Handler handler;

		public BaseTask(Context context, RequestVo reqVo, int flag,
				Handler handler) {
			this.context = context;
			this.reqVo = reqVo;
			this.handler = handler;
			this.flag = flag;
		}

		@Override
		public void run() {
			Object obj = null;
			Message msg = new Message();
			// Network presence is checked on the pool thread before NetUtil.getData performs the
			// request with the given flag.
			if (NetUtil.hasNetwork(context)) {

				obj = NetUtil.getData(reqVo, flag);

				// A null result from getData, whatever its cause, is reported as code 0.
				if (obj == null) {
					msg.what = 0;
					msg.obj = obj;
					handler.sendMessage(msg);

				} else {
					msg.what = 1;
					msg.obj = obj;
					handler.sendMessage(msg);
				}

			} else {
				// 连网失败
				msg.what = 2;
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 注销广播
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		Constant.activityList.remove(this);
	}

	// 当服务端返回数据时，程序会调用processData方法
	public interface DataCallback<T> {
		void processData(T data, boolean status);

		void serverError();
	}

	public interface ImageCallback {
		void loadImage(Bitmap image, String imgurl);
	}

	public interface ImageListCallback {
		void loadListImage(SoftReference<Bitmap> image, String imgurl);

	}

	public interface ImageListNatCallback {
		void loadListNatImage(Bitmap image, String imgurl);
	}

	// 收到关闭广播时结束当前activity
	public class killReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			finish();
		}
	}

}
