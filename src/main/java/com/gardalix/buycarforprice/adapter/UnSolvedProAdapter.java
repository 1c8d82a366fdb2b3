/*
 * Shows SolvedItem entries as rows giving the title, the asker name and a formatted time. The list
 * is held by reference, so entries added to it elsewhere appear once the adapter is told to
 * refresh. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.vo.SolvedItem;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 问题列表的adapter：每行显示标题、提问人和提问时间
 */
public class UnSolvedProAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SolvedItem> list;

	/**
	 * from 为列表来源（"fragques" 问答页，"myques" 我的问答），两处的行显示相同
	 */
	public UnSolvedProAdapter(String from, Context context, ArrayList<SolvedItem> list) {
		// The from value is not stored, so both constructors leave the adapter in the same state.
		this(context, list);
	}

	public UnSolvedProAdapter(Context context, ArrayList<SolvedItem> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SolvedItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.quiz_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title_content);
			holder.name = (TextView) convertView.findViewById(R.id.title_click);
			holder.time = (TextView) convertView.findViewById(R.id.title_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(list.get(position).getTitle());
		holder.name.setText(list.get(position).getQname());
		// 时间是秒数，补"000"成为毫秒
		holder.time.setText(formatdate(list.get(position).getTime() + "000"));
		return convertView;
	}

	/**
	 * Takes milliseconds as text: a seconds value "1400000000" arrives as "1400000000000" and is
	 * formatted in the device's default time zone. A value that is not all digits, including a
	 * null time that arrives as "null000", makes parseLong throw inside getView.
	 */
	private String formatdate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(Long.parseLong(date)));
	}

	class ViewHolder {
		TextView title;
		TextView name;
		TextView time;
	}

}
