/*
 * A centered, indeterminate spinner built in code, so it looks the same whether it is created
 * directly or inflated from a layout; both constructors call init to add its single ProgressBar
 * child.
 */
package com.gardalix.buycarforprice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 加载中的提示：居中显示一个转动的进度圈
 */
public class Loading extends LinearLayout {

	public Loading(Context context) {
		super(context);
		init(context);
	}

	public Loading(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setGravity(Gravity.CENTER);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
	}
}
