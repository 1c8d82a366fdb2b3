/*
 * Feeds a grid with one cell per title, each showing the image resource at the same index next to
 * its title. getView inflates a cell only when no recycled view is offered. It keeps the cell's
 * two child views in a holder stored as the view's tag, so recycled cells skip the findViewById
 * lookups.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;

/**
 * 车型级别网格的adapter：titles 与 images 一一对应
 */
public class PictureAdapter extends BaseAdapter {
	private String[] titles;
	private int[] images;
	private Context context;

	public PictureAdapter(String[] titles, int[] images, Context context) {
		super();
		this.titles = titles;
		this.images = images;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from titles alone, so images must have at least as many entries or
		// getView throws for the extra positions.
		return titles.length;
	}

	@Override
	public String getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.model_gradview_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.ItemImage);
			holder.name = (TextView) convertView.findViewById(R.id.ItemText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.img.setImageResource(images[position]);
		holder.name.setText(titles[position]);
		return convertView;
	}

}
