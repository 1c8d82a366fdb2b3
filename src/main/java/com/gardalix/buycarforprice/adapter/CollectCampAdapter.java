/*
 * Lists the activities a user follows, each row with name, closing date and picture, bound the
 * same way as the activities list but with its own row layout. Row views are cached in a
 * ViewHolder stored as the row's tag. Each picture is looked up by a cache path built from the md5
 * of its URL; an image returned straight away is shown, otherwise the placeholder img01 stands in
 * until the callback delivers one.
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
import com.gardalix.buycarforprice.view.RoundImageView;
import com.gardalix.buycarforprice.vo.MyActivity;

import java.util.ArrayList;

/**
 * 
 * 功能：显示用户关注活动的界面
 * 
 */

public class CollectCampAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyActivity> list;

	public CollectCampAdapter(Context context, ArrayList<MyActivity> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View converview, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows bring their holder
		// in the tag.
		if (converview == null) {
			converview = LayoutInflater.from(context).inflate(R.layout.activity_collectcamp_item, null);
			holder = new ViewHolder();
			holder.img_car = (RoundImageView) converview.findViewById(R.id.img_car);
			holder.activity_name = (TextView) converview.findViewById(R.id.tv_activityname);
			holder.activity_date = (TextView) converview.findViewById(R.id.tv_activitydes);
			converview.setTag(holder);
		} else {
			holder = (ViewHolder) converview.getTag();
		}
		holder.activity_name.setText(list.get(position).getActivity_name());
		String date = list.get(position).getActivity_date();
		// Calling equals on the literal means a null date does not throw here and falls to the
		// else branch.
		if("".equals(date)){
			holder.activity_date.setText("该活动无截止日期，快来参加吧！");
		}else{
			holder.activity_date.setText(date);
		}
		
		final String img_car = list.get(position).getActivity_img();
		String imagePath = ImageUtil.getCacheImgPath().concat(ImageUtil.md5(img_car));
		final ImageView im_car = holder.img_car;
		// Tagging the view with the path lets a late callback see whether this row has since been
		// rebound to another image.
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
				}else{
					im_car.setImageResource(R.drawable.img01);
				}
				
			}
		});
		// A null result means no ready bitmap, so the placeholder covers the row until the
		// callback, if any, supplies one.
		if (bm != null) {
				im_car.setImageBitmap(bm);
		} else {
			holder.img_car.setImageResource(R.drawable.img01);
		}
		return converview;
	}

	class ViewHolder {
		RoundImageView img_car;
		TextView activity_name;
		TextView activity_date;
	}
}
