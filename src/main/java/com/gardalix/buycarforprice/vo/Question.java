/*
 * String holder for one question with answercid, qclicks, qname, qsubject, qcreatedate, question
 * and qmid. qclicks and qcreatedate stay text, so sorting or arithmetic on them needs parsing
 * first.
 */
package com.gardalix.buycarforprice.vo;

public class Question {

	private String answercid;
	private String qclicks;
	private String qname;
	private String qsubject;
	private String qcreatedate;
	private String question;
	private String qmid;

	public String getAnswercid() {
		return answercid;
	}

	public void setAnswercid(String answercid) {
		this.answercid = answercid;
	}

	public void setQclicks(String qclicks) {
		this.qclicks = qclicks;
	}

	public String getQname() {
		return qname;
	}

	public void setQname(String qname) {
		this.qname = qname;
	}

	public String getQsubject() {
		return qsubject;
	}

	public void setQsubject(String qsubject) {
		this.qsubject = qsubject;
	}

	public String getQcreatedate() {
		return qcreatedate;
	}

	public void setQcreatedate(String qcreatedate) {
		this.qcreatedate = qcreatedate;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getQmid() {
		return qmid;
	}

	public void setQmid(String qmid) {
		this.qmid = qmid;
	}

}
