/*
 * The 27 characters share the view's height equally for both drawing and hit-testing, so a touch's
 * y picks the same cell the character is drawn in. Every touch event is consumed, and only press
 * and drag change the list's selection.
 */
package com.gardalix.buycarforprice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SectionIndexer;

/**
 * 品牌列表旁的字母索引栏：'#'、A-Z 自上而下排列，按下或滑到某个字母时，
 * 由列表的适配器（SectionIndexer）找到以该字母开头的分组并选中
 */
public class SideBar extends View {
	private char[] letters;
	private ExpandableListView list;
	private Paint paint;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		letters = new char[27];
		letters[0] = '#';
		for (int i = 1; i < letters.length; i++) {
			letters[i] = (char) ('A' + i - 1);
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setListView(ExpandableListView list) {
		this.list = list;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// A touch's height scales to a cell: with a height of 540 px, y = 100 gives 100 * 27 / 540
		// = 5, the letter 'E'. The clamp keeps drags above or below the bar on '#' or 'Z'.
		int idx = (int) (event.getY() * letters.length / getHeight());
		if (idx < 0) {
			idx = 0;
		} else if (idx >= letters.length) {
			idx = letters.length - 1;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (list != null && list.getExpandableListAdapter() instanceof SectionIndexer) {
				SectionIndexer sectionIndexer = (SectionIndexer) list.getExpandableListAdapter();
				// The char is passed as its int code; a result of -1 leaves the selection as it
				// is.
				int position = sectionIndexer.getPositionForSection(letters[idx]);
				if (position != -1) {
					list.setSelectedGroup(position);
				}
			}
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float height = (float) getHeight() / letters.length;
		float x = getWidth() / 2f;
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(String.valueOf(letters[i]), x, height * (i + 1) - height / 4, paint);
		}
	}
}
