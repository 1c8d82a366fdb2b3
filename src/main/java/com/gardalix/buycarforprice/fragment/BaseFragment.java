/*
 * Base for fragments that build their view in a fixed order and load server data off the main
 * thread. onCreateView calls loadViewLayout, findViewById, setListener and processLogic in that
 * order, so a subclass must inflate before looking up views and have its listeners set before
 * loading starts. getDataFromServer shows the subclass's progress view and queues a BaseTask on
 * the shared ThreadPoolManager. The task fetches through NetUtil.getData and posts a Message to a
 * BaseHandler: what 1 carries the parsed result, 0 means a null result, and 2 means no network.
 * The handler hides progress and, for 1 and 0, calls the DataCallback.
 */
package com.gardalix.buycarforprice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.utils.LogUtil;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.utils.ThreadPoolManager;
import com.gardalix.buycarforprice.vo.RequestVo;

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Shared pool obtained once per fragment instance; every request from this fragment is queued
	 * on it.
	 */
	private ThreadPoolManager threadPoolManager;
	private LayoutInflater inflater;
	private ViewGroup container;

	public BaseFragment() {
		threadPoolManager = ThreadPoolManager.getInstance();
	}

	/**
	 * Reused by BaseHandler for each error toast it shows.
	 */
	private Toast toast;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		this.container = container;
		return initView(this.inflater, this.container);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The order matters: subclasses look up views from the layout returned by loadViewLayout, and
	 * processLogic uses those views.
	 */
	private View initView(LayoutInflater inflater, ViewGroup container) {
		View view = loadViewLayout(inflater, container);
		findViewById();
		setListener();
		processLogic();
        
		return view;
	}

	/**
	 * Default does nothing; subclasses call super and then switch on the view id.
	 */
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 加载布局文件
	 * 
	 * @param inflater
	 * @param container
	 * @return
	 */
	protected abstract View loadViewLayout(LayoutInflater inflater,
			ViewGroup container);

	/**
	 * 查找布局文件中的控件
	 */
	protected abstract void findViewById();

	/**
	 * 为控件设置监听器
	 */
	protected abstract void setListener();

	/**
	 * 处理业务逻辑
	 */
	protected abstract void processLogic();
	
	/**
	 * 显示加载动画
	 */
	protected abstract void showProgressDialog();
	
	/**
	 * 关闭加载动画
	 */
	protected abstract void closeProgressDialog();

	/**
	 * 从服务器获取数据
	 * 
	 * @param callBack
	 */
	protected void getDataFromServer(RequestVo reqVo,int flag,DataCallback<?> callBack) {
		// The isAdded check guards the getActivity() calls below, which would be null for a
		// detached fragment.
		showProgressDialog();
		if (isAdded()) {
			// BaseHandler uses the no-argument Handler constructor, so it binds to the calling
			// thread's Looper; called from the main thread, its callbacks run there.
			BaseHandler handler = new BaseHandler(getActivity()
					.getApplicationContext(), callBack,reqVo);
			BaseTask taskThread = new BaseTask(
					getActivity().getApplicationContext(),reqVo, flag, handler);
			threadPoolManager.addTask(taskThread);
		}
	}

	/**
	 *JSON解析完成后回调接口 
	 *
	 * @param <T>
	 */
	public interface DataCallback<T> {
		public void processData(T t, boolean isSuccess);
		
		public void serverError();
	}
	
	/**
	 * Delivers a BaseTask's result on the thread that created it and turns the what code into
	 * progress, toast and callback actions.
	 */
	class BaseHandler extends Handler{
		private Context context;
		private DataCallback<?> callBack;
		private RequestVo reqVo;

		@SuppressWarnings("unused")
		public BaseHandler(Context context,DataCallback<?> callBack,RequestVo reqVo) {
			this.context = context;
			this.callBack = callBack;
			this.reqVo = reqVo;
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Progress is closed for every message; a what 1 message with a null obj shows it
			// again and runs no callback.
			closeProgressDialog();
			if (msg.what == 1) {// JSON解析成功
				// The cast is unchecked, so obj must match the callback's type argument or the
				// subclass callback throws ClassCastException.
				if (msg.obj == null) {
					showProgressDialog();
				} else {

					((DataCallback<Object>)callBack).processData(msg.obj, true);
				}
			} else if (msg.what == 0) {// JSON解析失败
				LogUtil.i("error", "掉这里");
				toast = Toast.makeText(context,
						"当前网络较慢或服务器数据出现问题，请重新加载",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				// Called after the toast so the subclass can show its own error layout.
				callBack.serverError();
			}else if(msg.what==2){//无网路连接的情况下
    			toast = Toast.makeText(context,R.string.net_not_connect,Toast.LENGTH_SHORT);
    			toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();	
    		}
		}
	}
	
	/**
	 * Runs on a pool thread, fetches data and reports through the handler with exactly one message
	 * per run.
	 */
	class BaseTask implements Runnable{
		private Context context;
		private RequestVo reqVo;
		private Handler handler;
		private int flag;
		
		public BaseTask(Context context,RequestVo reqVo,int flag,Handler handler) {
			this.context=context;
			this.reqVo=reqVo;
			this.handler=handler;
			this.flag = flag;
		}


		@Override
		public void run() {
			Message msg = new Message();
			 Object obj = null;
			// Network is checked again on the worker thread, so a connection lost after the
			// subclass's own check yields what 2.
			if(NetUtil.hasNetwork(context)){//有网络连接的情况下
    			obj = NetUtil.getData(reqVo,flag);				
				// A null result from getData is reported as what 0, which makes BaseHandler call
				// serverError.
				if(obj==null){//服务器端数据错误
    				msg.what = 0;
    				msg.obj = obj;
    				handler.sendMessage(msg);
				}else{//成功的情况
					msg.what = 1;
					msg.obj = obj;
					handler.sendMessage(msg);
				}
    		}else{//无网络连接的情况下
				msg.what = 2;
				msg.obj = obj;
				handler.sendMessage(msg);
    		}
		}
	}
}
