/*
 * Lists the price ranges from a string array resource. On a tap it saves the tapped row index
 * under "price" in Constant.settings and opens the next page. Constant.FIRST picks the path: 1
 * opens BrandActivity at once. 2 first asks the server whether the brand stored under "brand" has
 * cars in that range, and opens MainActivity only on a "1" reply.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.adapter.PriceAdapter;
import com.gardalix.buycarforprice.parser.IsSetParser;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.NetUtil;
import com.gardalix.buycarforprice.vo.RequestVo;

/**
 * 价格区间选择页面
 */
public class PriceActivity extends BaseActivity {
	private String[] prices;
	private PriceAdapter adapter;
	private String id;
	private ListView listview_price;
	private SharedPreferences.Editor editor;

	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

	@Override
	protected void findViewById() {
		listview_price = (ListView) findViewById(R.id.listview_price);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_price);
	}

	@Override
	protected void processLogic() {
		// The brand id is read once, when the list is set up, so a brand saved later is not seen
		// until processLogic runs again.
		id = Constant.settings.getString("brand", "");// 品牌id
		prices = getResources().getStringArray(R.array.prices);
		adapter = new PriceAdapter(context, prices);
		listview_price.setAdapter(adapter);
		listview_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (Constant.FIRST == 1) {
					nextActivity(Constant.FIRST, position);
				} else if (Constant.FIRST == 2) {
					Constant.REQUEST_TYPE = "find";
					// Without a context or a network the tap is ignored: no request is sent and no
					// message is shown.
					if (context != null && NetUtil.hasNetwork(context)) {
						RequestVo rv = new RequestVo();
						// The listener's own id parameter hides the field, so the brand id is
						// reached through PriceActivity.this. jgsx carries the row index; for
						// example, tapping the third row sends 2.
						rv.setRequestUrl("sjpp/kwpj.php?jgsx=" + position + "&id=" + PriceActivity.this.id);// 访问服务器端地址
						rv.setContext(context);
						rv.setJsonParser(new IsSetParser());
						getDataFromServer(rv, NetUtil.GET, new DataCallback<String>() {
							@Override
							public void processData(String data, boolean status) {
								// A null reply, or any text other than "1" or "0", leaves the page
								// as it is.
								if (data != null) {
									if ("1".equals(data)) {
										nextActivity(Constant.FIRST, position);
									} else if ("0".equals(data)) {
										Toast.makeText(context, "该品牌下的该价格区间内无符合的车型，请重新选择！", Toast.LENGTH_SHORT).show();
									}
								}
							}

							@Override
							public void serverError() {
							}
						});
					}
				}
			}
		});
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void addActivity() {
		Constant.activityList.add(this);// 吧当前的类加入集合中
	}

	/**
	 * 将用户选择的价格范围存入到SharedPreferences中，并跳转到相应的页面
	 * 
	 * @param first
	 *            上一个传过来的identify，若是1，则跳转到BrandActivity；若是2，则跳转到MainActivity
	 */
	private void nextActivity(int first, int position) {
		if (first == 1) {
			startActivity(new Intent(this, BrandActivity.class));
		} else if (first == 2) {
			startActivity(new Intent(this, MainActivity.class));
		}
		// The index is written after the next activity is started, and commit writes it
		// synchronously. For example, position 2 is saved as price=2.
		editor = Constant.settings.edit();
		editor.putInt("price", position);
		editor.commit();
	}

}
