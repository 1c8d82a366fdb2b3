/*
 * String holder with id, dealer_price, name, alias_id, alias_name and an image address. Prices and
 * ids stay text, so any arithmetic or comparison on them needs its own parsing by the caller.
 */
package com.gardalix.buycarforprice.vo;

public class DetailInfo {

	private String id;
	private String dealer_price;
	private String name;
	private String alias_id;
	private String alias_name;
	private String imgurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDealer_price() {
		return dealer_price;
	}

	public void setDealer_price(String dealer_price) {
		this.dealer_price = dealer_price;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlias_id() {
		return alias_id;
	}

	public void setAlias_id(String alias_id) {
		this.alias_id = alias_id;
	}

	public String getAlias_name() {
		return alias_name;
	}

	public void setAlias_name(String alias_name) {
		this.alias_name = alias_name;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
