/*
 * Feeds an expandable brand list: titleList orders the group headings and map holds the Info
 * children shown under each heading. Group rows are plain TextViews built in code. Child rows are
 * inflated once per group and child position and kept in viewMap, whatever view the list offers
 * for reuse. Through SectionIndexer, the SideBar asks getPositionForSection for a letter, and the
 * adapter selects the first group starting with it and flashes the letter in a centre TextView,
 * which HideIndex hides again through the shared Handler.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.BaseActivity;
import com.gardalix.buycarforprice.utils.ImageUtil;
import com.gardalix.buycarforprice.view.SideBar;
import com.gardalix.buycarforprice.vo.Info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAdapter extends BaseExpandableListAdapter implements
		SectionIndexer {

	/**
	 * The key is "group-child", for example "2-5" for the sixth child of the third group, and
	 * entries are never removed.
	 */
	private Map<String, View> viewMap = new HashMap<String, View>();// 加载过的view放入缓存
	private ViewHolder holder;
	private Context context;
	private ArrayList<String> titleList;
	private Map<String, ArrayList<Info>> map;
	private SideBar indexBar;// 侧边索引栏
	private Handler mHandler;
	private ExpandableListView listview;
	private TextView textView_more_index;// 中间的显示字母的TextView；索引指示器
	private HideIndex mHideIndicator = new HideIndex();
	/**
	 * Milliseconds the letter indicator stays visible after the last jump.
	 */
	private int indicatorDuration = 1000;

	public MyAdapter(Context context, Map<String, ArrayList<Info>> map,
			ArrayList<String> titleList, ExpandableListView listview,
			TextView textView_more_index, Handler handler, SideBar indexBar) {
		this.titleList = titleList;
		this.context = context;
		this.map = map;
		this.textView_more_index = textView_more_index;
		mHandler = handler;
		this.listview = listview;
		this.indexBar = indexBar;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Every heading in titleList needs an entry in map; without one, the lookup yields null
		// and this call throws.
		return map.get(titleList.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		return map.get(titleList.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return titleList.get(groupPosition);
	}

	public int getGroupCount() {
		return titleList.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// New heading views are built in code at full width and wrapped height, with
			// AbsListView.LayoutParams as the row parameter type the list expects.
			convertView = new TextView(context);
			convertView
					.setLayoutParams(new AbsListView.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			convertView.setBackgroundColor(context.getResources().getColor(R.color.pinnedhead));
			convertView.setPadding(20, 10, 10, 10);
			((TextView) convertView).setTextColor(context.getResources().getColor(R.color.brand_group_tcolor));
		}
		((TextView) convertView).setText(getGroup(groupPosition).toString());
		convertView.setTag(groupPosition);
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		holder = null;

		// 当不存在该View时，“子View”还是空的
		View newView = viewMap.get(String.valueOf(groupPosition) + "-"
				+ String.valueOf(childPosition));
		// A miss inflates the view and caches it, so each group-child pair inflates at most once
		// and convertView is never used.
		if (newView == null) {
			newView = LayoutInflater.from(context).inflate(
					R.layout.dashen_more_list_body, null);
			holder = new ViewHolder();

			holder.daShenImg = (ImageView) newView
					.findViewById(R.id.dashen_more_list_img);
			holder.name = (TextView) newView.findViewById(R.id.dashen_more_list_name);
			holder.top_halvingline = (ImageView) newView.findViewById(R.id.top_halvingline);

			newView.setTag(holder);
			viewMap.put(String.valueOf(groupPosition) + "-"
					+ String.valueOf(childPosition), newView);
		} else {
			holder = (ViewHolder) newView.getTag();
		}
		// Only the last child of a group hides its divider line.
		if(isLastChild){
			holder.top_halvingline.setVisibility(View.GONE);
		}
		String brandname = map.get(titleList.get(groupPosition)).get(childPosition).getName();
		// Any '?' in a brand name is shown as a middle dot '·'.
		if(brandname.contains("?")){
			brandname = brandname.replace("?", "·");
		}
		holder.name.setText(brandname);
		String img_car = map.get(titleList.get(groupPosition)).get(childPosition).getImgurl();// 网络路径
		String imagePath = ImageUtil.getCacheImgPath().concat(ImageUtil.md5(img_car));
		final ImageView im_car = holder.daShenImg;
		im_car.setTag(imagePath);
		Bitmap bm = ImageUtil.loadImage(imagePath, img_car, new BaseActivity.ImageCallback() {

			@Override
			public void loadImage(Bitmap bitmap, String imagePath) {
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
			holder.daShenImg.setImageResource(R.drawable.img01);
		}
		return newView;
	}

	final class HideIndex implements Runnable {
		public void run() {
			textView_more_index.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public int getPositionForSection(int section) {
		indexBar.setBackgroundResource(R.drawable.more_dashen_index_shu);
		// The '#' entry jumps to position 0 and shows no indicator.
		if (section == '#') {
			return 0;
		}
		// The loop scans for the first heading whose upper-cased first letter equals the section,
		// so for headings ["A","B","C"] and section 'B' it returns 1. Each heading needs at least
		// one character, and no match returns -1 with the selection unchanged.
		for (int i = 0; i < this.getGroupCount(); i++) {
			String l = getGroup(i).toString();
			char firstChar = l.toUpperCase().charAt(0);
			if (firstChar == section) {
				textView_more_index.setVisibility(View.VISIBLE);
				textView_more_index
						.setText(String.valueOf(firstChar));
				// Removing the pending hide first keeps a single timer, so the letter disappears
				// 1000 ms after the most recent jump rather than after the first one.
				mHandler.removeCallbacks(mHideIndicator);
				mHandler.postDelayed(mHideIndicator, indicatorDuration);
				this.setSelect(i);
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Moves the list's selection to the given group.
	 */
	private void setSelect(int pos) {
		listview.setSelectedGroup(pos);
	}

}
