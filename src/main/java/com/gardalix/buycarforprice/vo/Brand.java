/*
 * Wraps a list of Info entries; the list is held by reference, not copied.
 */
package com.gardalix.buycarforprice.vo;

import java.util.ArrayList;

public class Brand {

	private ArrayList<Info> info;

	public ArrayList<Info> getInfo() {
		return info;
	}

	public void setInfo(ArrayList<Info> info) {
		this.info = info;
	}

}
