/*
 * Supplies a list with one text row per price-range string; the row count, the item and the shown
 * text all come from the same array. A row is inflated only when convertView is null, and its
 * TextView is then cached in a ViewHolderTitle tag for reuse.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;

/**
 * 价格区间列表的adapter
 */
public class PriceAdapter extends BaseAdapter {
	private Context context;
	private String[] prices;

	public PriceAdapter(Context context, String[] prices) {
		super();
		this.context = context;
		this.prices = prices;
	}

	@Override
	public int getCount() {
		return prices.length;
	}

	@Override
	public String getItem(int position) {
		return prices[position];
	}

	@Override
	public long getItemId(int position) {
		// Rows have no key of their own, so the array index doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderTitle holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.price_item, null);
			holder = new ViewHolderTitle();
			holder.title = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderTitle) convertView.getTag();
		}
		holder.title.setText(prices[position]);
		return convertView;
	}

}
