/*
 * Immutable account record built in one constructor call; mname, mid and pwd can be read back, and
 * islogin is stored alongside them.
 */
package com.gardalix.buycarforprice.vo;

public class User {

	private String mname;
	private String mid;
	private String pwd;
	private int islogin;

	public User(String mname, String mid, String pwd, int islogin) {
		this.mname = mname;
		this.mid = mid;
		this.pwd = pwd;
		this.islogin = islogin;
	}

	public String getMname() {
		return mname;
	}

	public String getMid() {
		return mid;
	}

	public String getPwd() {
		return pwd;
	}

}
