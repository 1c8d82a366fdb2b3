/*
 * A frame that receives its ExpandableListView at runtime and stretches it to fill the frame. Only
 * the constructor taking attributes exists, as used when inflating from a layout.
 */
package com.gardalix.buycarforprice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

/**
 * 承载代码中创建的ExpandableListView的容器
 */
public class PHExpandableListView extends FrameLayout {
	public PHExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 放入列表，铺满本容器
	 */
	public void setExpandableListView(ExpandableListView listView) {
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
