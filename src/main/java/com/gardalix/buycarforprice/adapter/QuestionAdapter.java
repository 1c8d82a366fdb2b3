/*
 * Binds a list of Answers to reusable list rows, keeping each row's views in a ViewHolder stored
 * as the row's tag. Each row shows the answerer name, the creation time formatted as "yyyy-MM-dd
 * HH:mm:ss", and the content, and it shows the best-answer image only when isanswer is "1". When
 * isfrom is "my" and answercid is "0", a select control is shown, and tapping it sends that row's
 * cid to the supplied Handler in msg.obj.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.vo.Answers;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<Answers> list;
	/**
	 * Compared with "0" in getView; together with isfrom this decides whether the select control
	 * appears.
	 */
	private String answercid;
	private String isfrom;
	/**
	 * Receives one message per tap on a select control, with the answer's cid in obj and what left
	 * at its default.
	 */
	private Handler handler;

	public QuestionAdapter(Context context,ArrayList<Answers> list,String answercid,String isfrom,Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.answercid = answercid;
		this.isfrom = isfrom;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Answers getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and do not stay with an item if
		// the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated and its views looked up only when no recycled row is given; recycled
		// rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_question_item, null);
			holder = new ViewHolder();
			holder.answer_name = (TextView) convertView.findViewById(R.id.answer_name);
			holder.answer_time = (TextView) convertView.findViewById(R.id.answer_time);
			holder.answer_content = (TextView) convertView.findViewById(R.id.answer_content);
			holder.answer_bestBtn = (ImageView) convertView.findViewById(R.id.answer_bestBtn);
			holder.selected = (TextView) convertView.findViewById(R.id.selected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		System.out.println("my---"+isfrom+"----answercid---"+answercid);
        // Both fields are fixed at construction, so this test has the same outcome for every row
        // of a given adapter.
        if("my".equals(isfrom)&&"0".equals(answercid)){
            holder.selected.setVisibility(View.VISIBLE);
            holder.selected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// obtainMessage gives a pooled Message already targeted at this handler, so
					// sendMessage delivers it on the handler's thread.
					Message msg = handler.obtainMessage();
					msg.obj = list.get(position).getCid();
					handler.sendMessage(msg);
				}
			});
        }
        
		holder.answer_name.setText(list.get(position).getMname());
		// createdate is in seconds; append "000" to get milliseconds
		holder.answer_time.setText(formatdate(list.get(position).getCreatedate()+"000"));
		holder.answer_content.setText(list.get(position).getContent());
		if("1".equals(list.get(position).getIsanswer())){
			holder.answer_bestBtn.setVisibility(View.VISIBLE);
		}else{
			holder.answer_bestBtn.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	  /**
	   * Parses a millisecond count and formats it in the device's default time zone; for example
	   * "1500000000" plus "000" becomes 1500000000000 ms, and a non-numeric string such as
	   * "null000" throws NumberFormatException.
	   */
	  private String formatdate(String  date) {
	      SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	      return sdf.format(new Date(Long.parseLong(date)));
	}
	  
	/**
	 * Per-row cache of the five views that getView updates.
	 */
	class ViewHolder {
		TextView answer_name;
		TextView answer_time;
		TextView answer_content;
		ImageView answer_bestBtn;
		TextView selected;
	}

}
