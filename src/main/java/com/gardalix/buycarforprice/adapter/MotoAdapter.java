/*
 * Lists MotoList items as plain text rows of subject and price. It inflates moto_item only when
 * the list offers no view to reuse and keeps the row's two TextViews in a ViewHolder tag, so later
 * binds skip findViewById.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.vo.MotoList;

import java.util.ArrayList;

public class MotoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MotoList> list;

	public MotoAdapter(Context context, ArrayList<MotoList> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	/**
	 * Ids are just the positions.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int arg0, View converview, ViewGroup arg2) {
		ViewHolder holder = null;
		if (converview == null) {
			// No parent is given, so the row's root layout_ attributes are dropped.
			converview = LayoutInflater.from(context).inflate(
					R.layout.moto_item, null, false);
			holder = new ViewHolder();
			holder.moto_name = (TextView) converview
					.findViewById(R.id.moto_name);
			holder.moto_price = (TextView) converview
					.findViewById(R.id.moto_price);
			converview.setTag(holder);
		} else {
			holder = (ViewHolder) converview.getTag();
		}
		// Both fields are set on every bind because a reused view still holds the previous row's
		// text.
		holder.moto_name.setText(list.get(arg0).getSubject());
		holder.moto_price.setText(list.get(arg0).getPrices());

		return converview;
	}

	class ViewHolder {
		TextView moto_name;
		TextView moto_price;
	}

}
