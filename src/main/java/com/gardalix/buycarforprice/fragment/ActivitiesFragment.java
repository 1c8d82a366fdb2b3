/*
 * Lists activities fetched from "sjpp/kwhd.php" through ActivityParser and opens CampaignActivity
 * for a tapped row, passing its url, name, image and date as extras. BaseFragment builds the view
 * and then calls processLogic. processLogic hides the list, sets Constant.REQUEST_TYPE to "find",
 * and either queues the request or shows the no-network layout with a toast. Tapping that layout
 * runs processLogic again, so the first load and every retry take the same path. The callback runs
 * on the main thread with the parsed list.
 */
package com.gardalix.buycarforprice.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.CampaignActivity;
import com.gardalix.buycarforprice.adapter.ActivitiesAdapter;
import com.gardalix.buycarforprice.parser.ActivityParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.MyActivity;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;

public class ActivitiesFragment extends BaseFragment
{ 
	/**
	 * Root of the inflated layout; findViewById reads from it, so loadViewLayout must run first.
	 */
	private View view;
    private ListView listView;
    private Context context;
    /**
     * Replaced by each successful response; the item click listener reads this field, so taps
     * always index the list the adapter shows.
     */
    private ArrayList<MyActivity> list;
    private Loading pro;
    private Toast toast;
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
		listView = (ListView) view.findViewById(R.id.listview_activities);
		pro = (Loading)view.findViewById(R.id.pro);
		no_net_layout = view.findViewById(R.id.findbook_no_net);
		tip = (TextView) no_net_layout.findViewById(R.id.tip);
	}

	@Override
	protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_activitis, null);
		return view;
	}

	@Override
	protected void processLogic()
	{
        list = new ArrayList<MyActivity>();
		// INVISIBLE keeps the list's layout space while it stays hidden until data arrives.
		listView.setVisibility(View.INVISIBLE);
		Constant.REQUEST_TYPE = "find";
		context = getActivity();
		// getActivity returns null when the fragment is detached; in that case no request is made
		// and no layout changes.
		if (context != null) {
			RequestVo rv = new RequestVo();
			rv.setRequestUrl("sjpp/kwhd.php");
			rv.setContext(context);
			rv.setJsonParser(new ActivityParser());
			if (NetUtil.hasNetwork(context)) {
				getDataFromServer(rv, NetUtil.GET, new DataCallback<ArrayList<MyActivity>>() {

					@Override
					public void processData(ArrayList<MyActivity> data,
							boolean isSuccess) {
						if (data != null) {
							list = data;
							ActivitiesAdapter adapter = new ActivitiesAdapter(context, list);
	                        listView.setAdapter(adapter);
	                        listView.setVisibility(View.VISIBLE);
	                    	listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
	    						@Override
	    						public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
	    							Intent intent = new Intent(getActivity(), CampaignActivity.class);
	    							intent.putExtra("url",list.get(position).getActivity_url());
	    							intent.putExtra("name",list.get(position).getActivity_name());
	    							intent.putExtra("img",list.get(position).getActivity_img());
	    							intent.putExtra("date",list.get(position).getActivity_date());
	    							startActivity(intent);
	    						}
	    					});
						}
					}

					@Override
					public void serverError() {
						no_net_layout.setVisibility(View.VISIBLE);
						tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
						tip.setTextColor(context.getResources().getColor(R.color.main_font));
					}
				});
				// Runs right after the task is queued, before any reply, hiding an earlier error
				// layout; serverError may show it again later.
				no_net_layout.setVisibility(View.GONE);
			} else {
				no_net_layout.setVisibility(View.VISIBLE);
				toast = Toast.makeText(
						context,
						"无法连接到网络，请稍后再试",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				// No request is queued on this path, so the progress view is hidden here instead
				// of by the handler.
				pro.setVisibility(View.GONE);
			}

		}
	}

	@Override
	protected void setListener() {
		// Taps on the error layout reach onClick below, which reloads.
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
