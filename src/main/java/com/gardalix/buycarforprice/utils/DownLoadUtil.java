/*
 * Splits one URL across worker threads and reports progress to the handler with DOWNLOAD messages:
 * first arg1 carries the bytes already done, then each block sends only its own length, with the
 * file size in arg2. The single state field links the parts, since download guards against double
 * starts and pause makes every DownThread stop after its current block. A later download call
 * rebuilds the threads from the saved rows.
 */
package com.gardalix.buycarforprice.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.gardalix.buycarforprice.vo.DownloadInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 多线程断点下载：文件分成 threadCount 段，每段一个线程用Range请求下载，
 * 各段进度记录在download表中，暂停后再次下载从记录处继续
 */
public class DownLoadUtil {
	private static final int INIT = 1;
	private static final int DOWNLOADING = 2;
	private static final int PAUSE = 3;
	/** 与VersionManager的DOWNLOAD消息一致 */
	private static final int DOWNLOAD = 3;

	private String urlstr;
	private String localFile;
	private int threadCount;
	private Handler mHandler;
	private DBManager db;
	private int fileSize;
	/**
	 * volatile, so a pause set on the caller's thread is seen by the download threads at their
	 * next block.
	 */
	private volatile int state = INIT;

	/**
	 * context 和最后一个参数（VersionManager传false）在下载中用不到
	 */
	public DownLoadUtil(String urlstr, String localFile, int threadCount, Context context,
			Handler mHandler, DBManager db, boolean flag) {
		this.urlstr = urlstr;
		this.localFile = localFile;
		this.threadCount = threadCount;
		this.mHandler = mHandler;
		this.db = db;
	}

	/**
	 * 开始（或继续）下载，网络操作都在子线程中进行
	 */
	public void download() {
		// A second call while running returns at once, so segments are not started twice. After a
		// pause or a failed setup, state is no longer DOWNLOADING and the call starts over.
		if (state == DOWNLOADING) {
			return;
		}
		state = DOWNLOADING;
		new Thread(new Runnable() {

			@Override
			public void run() {
				List<DownloadInfo> infos = getDownloadInfos();
				if (infos == null) {
					state = INIT;
					return;
				}
				for (DownloadInfo info : infos) {
					new DownThread(info.getThreadId(), info.getStartPos(), info.getEndPos(),
							info.getCompeleteSize()).start();
				}
			}
		}).start();
	}

	/**
	 * 暂停：各线程在写完当前一块后停止，数据库中的进度保留用于继续下载
	 */
	public void pause() {
		state = PAUSE;
	}

	/**
	 * 第一次下载时取文件大小、建本地文件并把分段信息存入数据库；下载过则从数据库读取，
	 * 并先用DOWNLOAD消息报告已下载的字节数
	 */
	private List<DownloadInfo> getDownloadInfos() {
		// A saved row for this URL means an earlier run, so the sizes come from the database. The
		// completed sizes are summed into one message so the receiver starts from the right total
		// before the per-block increments.
		if (db.isDownFo("download", "URL", urlstr)) {
			List<DownloadInfo> infos = db.getInfos(urlstr);
			fileSize = infos.get(0).getFileSze();
			int done = 0;
			for (DownloadInfo info : infos) {
				done += info.getCompeleteSize();
			}
			mHandler.sendMessage(mHandler.obtainMessage(DOWNLOAD, done, fileSize, urlstr));
			return infos;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlstr).openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			fileSize = conn.getContentLength();
			if (fileSize <= 0) {
				return null;
			}
			File file = new File(localFile);
			file.getParentFile().mkdirs();
			RandomAccessFile accessFile = new RandomAccessFile(file, "rwd");
			accessFile.setLength(fileSize);
			accessFile.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
		// Ranges are inclusive and the last one takes the remainder: 10 bytes over 3 threads gives
		// range 3 and segments 0-2, 3-5 and 6-9.
		int range = fileSize / threadCount;
		for (int i = 0; i < threadCount; i++) {
			int endPos = (i == threadCount - 1) ? fileSize - 1 : (i + 1) * range - 1;
			infos.add(new DownloadInfo(i, i * range, endPos, 0, urlstr, fileSize));
		}
		db.saveInfos(infos);
		return infos;
	}

	/**
	 * 下载一段的线程
	 */
	class DownThread extends Thread {
		private int threadId;
		private int startPos;
		private int endPos;
		private int compeleteSize;

		public DownThread(int threadId, int startPos, int endPos, int compeleteSize) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.compeleteSize = compeleteSize;
		}

		@Override
		public void run() {
			// 该段已下载完
			if (startPos + compeleteSize > endPos) {
				// compeleteSize counts from startPos, so with startPos 3, endPos 5 and 3 bytes
				// done, 6 > 5 and the thread exits without a request.
				return;
			}
			HttpURLConnection conn = null;
			RandomAccessFile accessFile = null;
			InputStream is = null;
			try {
				conn = (HttpURLConnection) new URL(urlstr).openConnection();
				conn.setConnectTimeout(5000);
				conn.setRequestMethod("GET");
				// The requested range and the seek start at the same offset, so every byte lands
				// where it sits in the remote file.
				conn.setRequestProperty("Range", "bytes=" + (startPos + compeleteSize) + "-" + endPos);
				accessFile = new RandomAccessFile(localFile, "rwd");
				accessFile.seek(startPos + compeleteSize);
				is = conn.getInputStream();
				byte[] buffer = new byte[4096];
				int length;
				while ((length = is.read(buffer)) != -1) {
					accessFile.write(buffer, 0, length);
					compeleteSize += length;
					// Progress is saved before the pause check, so a paused thread has already
					// recorded the block it just wrote.
					db.updataInfos(threadId, compeleteSize, urlstr);
					Message message = Message.obtain();
					message.what = DOWNLOAD;
					message.arg1 = length;
					message.arg2 = fileSize;
					message.obj = urlstr;
					mHandler.sendMessage(message);
					if (state == PAUSE) {
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (is != null) {
						is.close();
					}
					if (accessFile != null) {
						accessFile.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
