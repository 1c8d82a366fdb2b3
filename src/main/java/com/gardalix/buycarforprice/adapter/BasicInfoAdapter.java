package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;

import java.util.ArrayList;

/**
 * 
 * 功能：显示车系基本信息，每项为标签和对应内容
 * 
 */
public class BasicInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * array holds the labels and list the contents at the same index.
	 */
	private String[] array;
	private ArrayList<String> list;

	public BasicInfoAdapter(Context context, String[] array,
			ArrayList<String> list) {
		this.context = context;
		this.array = array;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count comes from array, so list must be at least as long or getView throws.
		return array.length;
	}

	@Override
	public String getItem(int position) {
		return array[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated anew for each position without reusing convertView.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.list_basicinfo_item, null);
		TextView tv_label = (TextView) convertView.findViewById(R.id.tv_label);
		TextView tv_content = (TextView) convertView
				.findViewById(R.id.tv_content);
		tv_label.setText(getItem(position));
		tv_content.setText(list.get(position));
		return convertView;
	}
}
