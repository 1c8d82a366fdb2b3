/*
 * Fetches the hot brand list from "sjpp/kwrm.php" through getDataFromServer, has HeadParser turn
 * it into Head items, and shows them in a ListView. A tapped brand either returns its name to the
 * caller or stores its position in shared settings and opens MainActivity; both paths finish this
 * screen. A server error or missing network shows a failure layout, and clicking it runs
 * processLogic again. The activity also adds itself to Constant.activityList.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.HotBrandAdapter;
import com.gardalix.buycarforprice.parser.HeadParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.view.Loading;
import com.gardalix.buycarforprice.vo.Head;
import com.gardalix.buycarforprice.vo.RequestVo;

import java.util.ArrayList;

public class HotBrandActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton img_back;// 返回按钮
	private RelativeLayout clickable_region;// 扩大的点击区域
	private ListView listView;
	private View no_net_layout;//数据访问失败
	private TextView tip;
	private Loading pro;//正在加载的进度条
	private Toast toast;//“请稍后再试”
	private SharedPreferences.Editor editor;
	/**
	 * The launching Intent; it is reused as the result Intent, so the caller gets back its own
	 * extras plus "br".
	 */
	private Intent data;
	private String from;
	private ArrayList<Head> list;
	@Override
	protected void findViewById() {
		// 返回按钮
		img_back = (ImageButton) findViewById(R.id.img_back);
		// 扩大的点击区域
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		// 显示品牌的列表
		listView = (ListView) findViewById(R.id.listview_hotbrand);
		//数据访问失败
		no_net_layout = findViewById(R.id.findbook_no_net);
		tip = (TextView) findViewById(R.id.tip);
		//正在加载的进度条
		pro = (Loading) findViewById(R.id.pro);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_hotbrand);
	}

	@Override
	protected void processLogic() {
		// The "from" extra picks what a tap does; "comp" means return a result instead of opening
		// MainActivity.
		data = getIntent();
		from = data.getStringExtra("from");
		editor = Constant.settings.edit();
		// The list stays hidden until a parse succeeds, so a retry does not show stale rows while
		// loading.
		listView.setVisibility(View.GONE);
		//标识当前访问数据在find中
		Constant.REQUEST_TYPE = "find";
		if (context != null) {
			RequestVo rv = new RequestVo();
			rv.setRequestUrl("sjpp/kwrm.php");// 最热品牌的URL
			rv.setContext(context);
			rv.setJsonParser(new HeadParser());// 数据访问成功的话，进行数据解析
			if (NetUtil.hasNetwork(context)) {
				// processData and serverError run when the request completes, after the following
				// statements have already run.
				getDataFromServer(rv, NetUtil.GET, new DataCallback<ArrayList<Head>>() {
					//数据解析成功，更新页面
					@Override
					public void processData(ArrayList<Head> heads,
							boolean status) {
						if (heads != null) {
							list = heads;
							// The last parsed element is dropped before display; for example 11
							// parsed heads give 10 rows.
							list.remove(list.size()-1);
							// heads is the same list object as list, so adapter positions
							// match list after the removal.
							HotBrandAdapter adapter = new HotBrandAdapter(context,heads);
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent,
										View convertView, int position,
										long id) {
									// A missing extra makes from null, which gives false here, so
									// null or any value other than "comp" takes the MainActivity
									// branch.
									if(!"".equals(from)&&"comp".equals(from)){
										data.putExtra("br", list.get(position).getBrand_name());
										// The caller gets result code 10007 with the brand name
										// under "br".
										setResult(10007, data);
										finish();
									}else{
										//把position传递给MainActivity
										editor = Constant.settings.edit();
										// position indexes the trimmed list, the same one the
										// adapter shows.
										editor.putInt("position", position);
										//标识从热门品牌列表跳转到产品名称列表
										editor.putInt("first", 4);
										// commit writes synchronously, so the values are stored
										// before MainActivity is started.
										editor.commit();
										Intent intent = new Intent(HotBrandActivity.this,MainActivity.class);
										startActivity(intent);
										finish();
									}
								}

							});
						}

					}
					//数据访问失败
					@Override
					public void serverError() {
						// 数据访问失败
						no_net_layout.setVisibility(View.VISIBLE);
						tip.setText("当前网络较慢或者服务器内容有误，点击屏幕，重新加载");
					}
				});
				// Runs right after the request starts, hiding any earlier failure layout; a later
				// serverError shows it again.
				no_net_layout.setVisibility(View.GONE);
			}
			// 没有网络
			else {
				no_net_layout.setVisibility(View.VISIBLE);
				toast = Toast.makeText(context, "无法连接到网络，请稍后再试",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				// No request was made, so the loading bar is hidden here.
				pro.setVisibility(View.GONE);// 正在加载的进度条
			}
		}
	}

	@Override
	protected void setListener() {
		// 返回按钮
		img_back.setOnClickListener(this);
		// 扩大的点击区域
		clickable_region.setOnClickListener(this);
		//数据访问失败
		no_net_layout.setOnClickListener(this);
	}

	@Override
	protected void addActivity() {
		Constant.activityList.add(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		//返回上一层
		case R.id.img_back:
		//关闭页面
		case R.id.clickable_region:
			//关闭页面
			finish();
			break;
		case R.id.findbook_no_net:
			// Retrying rereads the extras, resets REQUEST_TYPE and issues a new request.
			processLogic();
			break;
		default:
			break;
		}
	}

	@Override
	protected void showProgressDialog() {
		pro.setVisibility(View.VISIBLE);
	}

	@Override
	protected void closeProgressDialog() {
		pro.setVisibility(View.GONE);
	}

}
