/*
 * Immutable description of one download segment: thread id, inclusive start and end offsets, and
 * bytes done counted from startPos. It also carries the URL and the total file size, which
 * getFileSze returns.
 */
package com.gardalix.buycarforprice.vo;

public class DownloadInfo {

	private int threadId;
	private int startPos;
	private int endPos;
	private int compeleteSize;
	private String url;
	private int fileSize;

	public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url, int fileSize) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
		this.fileSize = fileSize;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	public int getFileSze() {
		return fileSize;
	}

}
