/*
 * Plain data holder for one motorcycle entry's text fields, each set and read through a matching
 * getter and setter with no checks or conversion.
 */
package com.gardalix.buycarforprice.vo;

public class MotoDetail {

	private String subject;
	private String thumb;
	/**
	 * Price and displacement are stored as strings, so their text is kept exactly as given and no
	 * numbers are parsed here.
	 */
	private String prices;
	private String displacement;
	private String titlej;
	private String titlen;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

	public String getDisplacement() {
		return displacement;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public String getTitlej() {
		return titlej;
	}

	public void setTitlej(String titlej) {
		this.titlej = titlej;
	}

	public String getTitlen() {
		return titlen;
	}

	public void setTitlen(String titlen) {
		this.titlen = titlen;
	}

}
