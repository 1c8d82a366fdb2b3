/*
 * Provides one process-wide fixed pool of four worker threads, created eagerly with the class.
 * Callers hand it Runnables through addTask, and tasks beyond four wait in the pool's queue.
 */
package com.gardalix.buycarforprice.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池管理：网络请求和图片下载都放到这几个工作线程中执行
 */
public class ThreadPoolManager {
	private static ThreadPoolManager manager = new ThreadPoolManager();
	private ExecutorService service;

	private ThreadPoolManager() {
		// 工作线程不阻止进程退出
		service = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			}
		});
	}

	public static ThreadPoolManager getInstance() {
		return manager;
	}

	/**
	 * 添加任务
	 */
	public void addTask(Runnable runnable) {
		service.execute(runnable);
	}
}
