/*
 * Binds a list of Head records to list rows. Every row except the last shows a car card with name,
 * brand, price and picture, and the last row uses its own layout. getItemViewType and
 * getViewTypeCount tell the list which of the two layouts a position needs, so getView only
 * receives recycled views of the matching type and can cast their tags to the right holder.
 * Pictures go through ImageUtil: a returned bitmap is drawn at once, otherwise a placeholder
 * shows, and the callback draws what it is handed only if the row still expects that image.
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

public class HeadFragmentAdapter extends BaseAdapter {
	private ArrayList<Head> list;
	private LayoutInflater inflater;
	/**
	 * View type ids must stay within 0 to getViewTypeCount()-1, which here means 0 and 1.
	 */
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;

	public HeadFragmentAdapter(Context context, ArrayList<Head> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	/**
	 * Ids are the positions themselves, so an item's id changes when items before it are added or
	 * removed.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public int getItemViewType(int position) {
		System.out.println("position---" + position);
		// Only the final position gets TYPE_2: with 5 items, positions 0 to 3 are car cards and
		// position 4 uses the last-item layout.
		return position == getCount()-1 ? TYPE_2 : TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder01 holder01 = null;
		ViewHolder02 holder02 = null;
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				// Inflating against the parent with attach set to false keeps the layout's own
				// size attributes and leaves adding the row to the list.
				convertView = inflater.inflate(
						R.layout.fragment_head_item, parent, false);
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
				break;
			// The last row takes its content from its layout only; no Head field is bound to it.
			case TYPE_2:
				convertView = inflater.inflate(R.layout.fragment_head_lastitem,
						parent, false);
				// 设置ViewHolder
				holder02 = new ViewHolder02();
				holder02.itImageView = (ImageView) convertView
						.findViewById(R.id.ItemImage);
				holder02.itemTextView = (TextView) convertView
						.findViewById(R.id.ItemText);
				convertView.setTag(holder02);
				break;
			}

		} else {
			switch (type) {
			case TYPE_1:
				holder01 = (ViewHolder01) convertView.getTag();
				break;
			case TYPE_2:
				holder02 = (ViewHolder02) convertView.getTag();
				break;
			}
		}
		// Holders are rebound on every call because a recycled view still shows the data of the
		// row it last displayed.
		switch (type) {
		case TYPE_1:
			holder01.car_name.setText(list.get(position).getName());
			holder01.car_brand.setText(list.get(position).getBrand_name());
			holder01.car_price.setText(list.get(position).getPrice());
			String img_car = list.get(position).getImg_url();//网络路径
			// The cache file name is the cache folder plus the MD5 of the URL, so the same URL
			// always maps to the same file.
			String imagePath = ImageUtil.getCacheImgPath().concat(ImageUtil.md5(img_car));
			final ImageView im_car = holder01.img_car;
			// The tag must be set before loadImage so that a late callback can compare its path
			// with the one the row now expects.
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
			// A non-null return is drawn at once; otherwise the placeholder img01 fills the slot.
			if (bm != null) {
				im_car.setImageBitmap(bm);
			} else {
				holder01.img_car.setImageResource(R.drawable.img01);
			}
			break;
		case TYPE_2:
		}
		return convertView;

	}

	class ViewHolder01 {
		TextView car_name;
		TextView car_price;
		TextView car_brand;
		ImageView img_car;
	}

	class ViewHolder02 {
		ImageView itImageView;
		TextView itemTextView;
	}

}
