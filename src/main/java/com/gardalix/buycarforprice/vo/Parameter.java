/*
 * String holder with subject, thumb, pl, nf, price and lx. Each value is kept exactly as set and
 * returned as the same text, with no conversion.
 */
package com.gardalix.buycarforprice.vo;

public class Parameter {

	private String subject;
	private String thumb;
	private String pl;
	private String nf;
	private String price;
	private String lx;

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPl() {
		return pl;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public String getNf() {
		return nf;
	}

	public void setNf(String nf) {
		this.nf = nf;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

}
