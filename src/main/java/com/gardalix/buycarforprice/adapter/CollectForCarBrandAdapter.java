/*
 * Shows the car series a user follows, one row per Head item with name, brand, price and a
 * picture. The layout inflater is fetched once in the constructor and reused for every row. Rows
 * are recycled through ViewHolder01 kept in each row's tag. Pictures resolve to a cache file named
 * by the md5 of the image URL; a bitmap returned at once is drawn, otherwise img01 is shown and
 * the callback can replace it while the same path is still tagged on the view.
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

/**
 * 
 * 功能：查看关注车系信息Activity所用的Adapter，ListView中的每一项显示车系名称
 * 、指导价、品牌，其图片利用异步加载进行加载，如图片没有加载完毕，先用统一的图片显示
 * 
 */

public class CollectForCarBrandAdapter extends BaseAdapter {
	private ArrayList<Head> list;
	private LayoutInflater inflater;

	public CollectForCarBrandAdapter(Context context, ArrayList<Head> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		ViewHolder01 holder01;
		if (convertView == null) {
			// Passing parent with attachToRoot false lets the row take the list's layout params
			// without being added to it here; the ListView adds it itself.
			convertView = inflater.inflate(R.layout.fragment_head_item, parent,
					false);
			holder01 = new ViewHolder01();
			holder01.car_name = (TextView) convertView
					.findViewById(R.id.car_name);
			holder01.car_price = (TextView) convertView
					.findViewById(R.id.car_price);
			holder01.car_brand = (TextView) convertView
					.findViewById(R.id.car_brand);
			holder01.img_car = (ImageView) convertView
					.findViewById(R.id.img_car);
			convertView.setTag(holder01);
		} else {
			holder01 = (ViewHolder01) convertView.getTag();
		}
		holder01.car_name.setText(list.get(position).getName());

		holder01.car_brand.setText(list.get(position).getBrand_name());
		// Price is set as returned by getPrice, with no formatting added here.
		holder01.car_price.setText(list.get(position).getPrice());

		final String img_car = list.get(position).getImg_url();
		String imagePath = ImageUtil.getCacheImgPath().concat(
				ImageUtil.md5(img_car));
		final ImageView im_car = holder01.img_car;
		// The tag is what the callback checks, so it is set before loadImage is called.
		im_car.setTag(imagePath);
		Bitmap bm = ImageUtil.loadImage(imagePath, img_car,
				new BaseActivity.ImageCallback() {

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
			holder01.img_car.setImageResource(R.drawable.img01);
		}

		return convertView;
	}

	class ViewHolder01 {
		TextView car_brand;
		TextView car_name;
		TextView car_price;
		ImageView img_car;
	}
}
