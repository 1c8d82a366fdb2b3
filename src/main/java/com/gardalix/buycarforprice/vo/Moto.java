/*
 * Holds the string fields title, dealer_price, thumb and nian plus a list of MotoList rows. The
 * list is kept by reference, so changes made to it by the caller show through getList.
 */
package com.gardalix.buycarforprice.vo;

import java.util.ArrayList;

public class Moto {

	private String title;
	private String dealer_price;
	private String thumb;
	private String nian;
	private ArrayList<MotoList> list;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDealer_price(String dealer_price) {
		this.dealer_price = dealer_price;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getNian() {
		return nian;
	}

	public void setNian(String nian) {
		this.nian = nian;
	}

	public ArrayList<MotoList> getList() {
		return list;
	}

	public void setList(ArrayList<MotoList> list) {
		this.list = list;
	}

}
