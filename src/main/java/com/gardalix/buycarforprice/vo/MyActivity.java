/*
 * String holder for one entry with activity_date, activity_img, activity_url and activity_name.
 * Values are stored as given, so the date stays text in whatever format it arrived.
 */
package com.gardalix.buycarforprice.vo;

public class MyActivity {

	private String activity_date;
	private String activity_img;
	private String activity_url;
	private String activity_name;

	public String getActivity_date() {
		return activity_date;
	}

	public void setActivity_date(String activity_date) {
		this.activity_date = activity_date;
	}

	public String getActivity_img() {
		return activity_img;
	}

	public void setActivity_img(String activity_img) {
		this.activity_img = activity_img;
	}

	public String getActivity_url() {
		return activity_url;
	}

	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

}
