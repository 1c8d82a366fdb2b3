/*
 * Feeds a list of fixed help entries: each row shows a question and the answer at the same index.
 */
package com.gardalix.buycarforprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardalix.buycarforprice.R;

/**
 * 
 * 功能：关于页面点击关于，选择关于问题的adapter
 * 
 */
public class AboutAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Questions and answers pair by index and getCount uses questions, so both arrays must keep
	 * the same length.
	 */
	private String[] questions = { "Q:密码忘了怎么办？", "Q:注册后可以修改昵称吗？",
			"Q:如何进行文章的收藏和浏览？", "Q:怎么关闭消息的推送功能呢？" };

	private String[] answers = {
			"A:目前手机端还没有找回密码的功能，请到网页版中国买车网通过手机号或者邮箱找回密码。",
			"A:目前注册后可以在个人中心进行昵称的修改，并且可以进行头像以及个人签名的修改和上传。",
			"A:进入到文章或者车型的详情页后点击右上角的星型按钮即可完成收藏，在收藏页面内点击收藏的文章或者车型即跳转到详情页进行浏览。",
			"A:在手机设置页面，点击关闭推送功能即可关闭推送。" };

	public AboutAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return questions.length;
	}

	/**
	 * getItem returns only the question text, not its answer.
	 */
	@Override
	public String getItem(int position) {
		return questions[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is never reused.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.list_about_item, null);
		TextView tv_question = (TextView) convertView
				.findViewById(R.id.question);
		TextView tv_answer = (TextView) convertView.findViewById(R.id.answer);
		tv_question.setText(questions[position]);
		tv_answer.setText(answers[position]);
		return convertView;
	}

}
