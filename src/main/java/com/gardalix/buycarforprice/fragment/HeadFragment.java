/*
 * Shows a grid of Head items whose request depends on saved settings, and opens MotorcycleActivity
 * for an item or SelectionActivity for the last cell. processLogic reads brand, model, price,
 * first and position from Constant.settings. The value of first picks the endpoint: 1 or 2 filter
 * by price, 3 filters by model, and 4 asks for the kwrm list. With first 4, only the item at the
 * saved position is kept, followed by an empty Head. A tap on the error layout runs processLogic
 * again, which re-reads the settings, so a retry uses their latest values.
 */
package com.gardalix.buycarforprice.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.MotorcycleActivity;
import com.gardalix.buycarforprice.activity.SelectionActivity;
import com.gardalix.buycarforprice.adapter.HeadFragmentAdapter;
import com.gardalix.buycarforprice.parser.HeadParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.Head;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;

public class HeadFragment extends BaseFragment {
	private GridView gv;
    private Loading pro;
    private Context context;
    private Toast toast;
	private ArrayList<Head> list;
	private String brand;
	private int model;
	private int price;
	/**
	 * Read with a default of 1, so an unset value takes the price-filter URL.
	 */
	private int first;
	/**
	 * Saved index into the first 4 response; the click listener's parameter of the same name
	 * shadows it.
	 */
	private int position;
	private View view;
	private View no_net_layout;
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
		gv = (GridView) view.findViewById(R.id.gv_head);
		no_net_layout = view.findViewById(R.id.findbook_no_net);
		tip = (TextView) no_net_layout.findViewById(R.id.tip);
		pro = (Loading)view.findViewById(R.id.pro);
	}

	@Override
	protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so the fragment framework adds the view to its container.
		view = inflater.inflate(R.layout.fragment_head, null, false);
		return view;

	}

    @Override
	protected void processLogic()
	{
    	// The grid stays GONE on error or without network, because only a successful callback
    	// makes it visible.
    	gv.setVisibility(View.GONE);
		brand = Constant.settings.getString("brand", "");
		model = Constant.settings.getInt("model", 0);
		price = Constant.settings.getInt("price", 0);
		first = Constant.settings.getInt("first", 1);
		position = Constant.settings.getInt("position", 0);
		Constant.REQUEST_TYPE="find";
		context = getActivity();
		list = new ArrayList<Head>();
		if (context != null) {
			if (NetUtil.hasNetwork(context)) {
				RequestVo rv = new RequestVo();
				// For any other value of first no request URL is set on rv before it is queued.
				if(first==1||first==2){
					// For example, price 2 and brand "7" give "sjpp/kwjg.php?jgsx=2&id=7".
					rv.setRequestUrl("sjpp/kwjg.php?jgsx="+price+"&id="+brand);
				}else if(first == 3){
					rv.setRequestUrl("sjpp/kwcp.php?cckjb="+model+"&ppid="+brand);
				}else if(first == 4){
					rv.setRequestUrl("sjpp/kwrm.php");					
				}				
				rv.setJsonParser(new HeadParser());
				rv.setContext(context);
				getDataFromServer(rv, NetUtil.GET, new DataCallback<ArrayList<Head>>() {
					@Override
					public void processData(ArrayList<Head> data, boolean isSuccess) {
						if (data != null) {
							if(first==4){
								// position must be below data.size(), or get throws
								// IndexOutOfBoundsException on the main thread.
								Head head = data.get(position);
								list.add(head);
								// The empty Head fills the final cell, so with first 4 the grid
								// has two cells: the saved item and the selection entry.
								list.add(new Head());
							}else{
								// Here the response itself is shown, so its last item opens
								// SelectionActivity rather than MotorcycleActivity.
								list = data;
							}
							HeadFragmentAdapter adapter = new HeadFragmentAdapter(context, list);
							gv.setAdapter(adapter);
	                        gv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
									
								// position here is the tapped cell's index, not the saved field,
								// and list is read at tap time.
								@Override
								public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
									// the last cell opens the selection screen
									if(position==list.size()-1){
										Intent intent = new Intent(getActivity(), SelectionActivity.class);
					                    startActivity(intent);
									}else{
										Intent intent = new Intent(getActivity(), MotorcycleActivity.class);
										intent.putExtra("id", list.get(position).getId());
										intent.putExtra("price", list.get(position).getPrice());
										intent.putExtra("img", list.get(position).getImg_url());
										intent.putExtra("brandname", list.get(position).getBrand_name());
					                    startActivity(intent);
									}
								}
							});
	                        gv.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void serverError() {
						no_net_layout.setVisibility(View.VISIBLE);
						tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
					}
				});
				// Runs right after the task is queued, hiding an earlier error layout until
				// serverError may show it again.
				no_net_layout.setVisibility(View.GONE);
			} else {
				no_net_layout.setVisibility(View.VISIBLE);
				toast = Toast.makeText(
						context,
						"无法连接到网络，请稍后再试",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				// No request is queued on this path, so progress is hidden here directly.
				pro.setVisibility(View.GONE);
			}

		}
	}

	@Override
	protected void setListener() {
		// Registers this fragment so a tap on the error layout triggers a reload through onClick.
		no_net_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.findbook_no_net:
			processLogic();
			break;

		default:
			break;
		}
	}

}
