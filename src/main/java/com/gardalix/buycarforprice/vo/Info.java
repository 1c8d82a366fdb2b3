/*
 * String holder with id, name, nameSpell and imgurl, kept as given; Brand groups a list of these.
 * A null passed to a setter is kept as null.
 */
package com.gardalix.buycarforprice.vo;

public class Info {

	private String id;
	private String name;
	private String nameSpell;
	private String imgurl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameSpell() {
		return nameSpell;
	}

	public void setNameSpell(String nameSpell) {
		this.nameSpell = nameSpell;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

}
