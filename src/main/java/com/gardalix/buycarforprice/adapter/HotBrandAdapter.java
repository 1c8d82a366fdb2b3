/*
 * Shows Head records as rows with a picture, name and price, and reuses row views through a
 * ViewHolder stored as the view's tag. Each bind builds a cache path from the image URL and tags
 * the ImageView with it. It then draws any bitmap ImageUtil returns at once and otherwise shows
 * img01, while the callback draws only when the ImageView still carries the path it was asked for.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.BaseActivity;
import com.gardalix.buycarforprice.utils.ImageUtil;
import com.gardalix.buycarforprice.vo.Head;

import java.util.ArrayList;

public class HotBrandAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Head> list;

	public HotBrandAdapter(Context context, ArrayList<Head> list) {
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
	 * Ids are plain positions and shift when the list changes.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View converview, ViewGroup arg2) {
		ViewHolder holder = null;
		if (converview == null) {
			// With a null root, the row's own layout_ size attributes are not applied and the list
			// gives it default parameters.
			converview = LayoutInflater.from(context).inflate(
					R.layout.fragment_find_cover_listview_item, null);
			holder = new ViewHolder();
			holder.img_car = (ImageView) converview
					.findViewById(R.id.cover_list_item_content_img);
			holder.car_name = (TextView) converview
					.findViewById(R.id.cover_list_item_content_name);
			holder.car_price = (TextView) converview
					.findViewById(R.id.cover_list_item_content_price);
			converview.setTag(holder);
		} else {
			holder = (ViewHolder) converview.getTag();
		}
		holder.car_name.setText(list.get(position).getName());
		holder.car_price.setText(list.get(position).getPrice());
		String img_car = list.get(position).getImg_url();//网络路径
		// The same URL always yields the same cache file, because the name is the MD5 of the URL
		// appended to the cache folder.
		String imagePath = ImageUtil.getCacheImgPath().concat(ImageUtil.md5(img_car));
		final ImageView im_car = holder.img_car;
		// The tag is set before the load starts, so a stale callback for a reused row fails the
		// tag comparison.
		im_car.setTag(imagePath);
		Bitmap bm = ImageUtil.loadImage(imagePath, img_car, new BaseActivity.ImageCallback() {

			@Override
			public void loadImage(Bitmap bitmap, String imagePath) {
				// A recycled row now shows another image: this late one is not drawn.
				if (!imagePath.equals(im_car.getTag())) {
					return;
				}
				if (bitmap != null) {
					im_car.setImageBitmap(bitmap);
				} else {
					im_car.setImageResource(R.drawable.img01);
				}
			}
		});
		if (bm != null) {
			im_car.setImageBitmap(bm);
		} else {
			holder.img_car.setImageResource(R.drawable.img01);
		}
		return converview;
	}


	class ViewHolder {
		ImageView img_car;
		TextView car_name;
		TextView car_price;
	}

}
