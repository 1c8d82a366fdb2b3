/*
 * Checks for a newer app version on a background thread, offers a download through a
 * non-cancelable dialog, reports progress, and opens the installer once the archive's package name
 * and signatures match the installed app. Nearly all state is static, and the static Handler is
 * the hub. UPDATE creates the DownLoadUtil and shows the dialog. NO_UPDATE may show a toast and
 * moves on. DOWNLOAD adds to the byte count and, once the download is complete, verifies and
 * installs. A VersionManager must be constructed before checkAPKVersion, because the handler and
 * listeners read the context, db and from that the constructor stores. setGoTO is called from
 * several paths to leave the screen.
 */
package com.gardalix.buycarforprice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.SelectionActivity;
import com.gardalix.buycarforprice.parser.VersionParser;
import com.gardalix.buycarforprice.vo.RequestVo;
import com.gardalix.buycarforprice.vo.Version;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

public class VersionManager {
	/**
	 * Set by every constructor call, so the most recently built VersionManager supplies the
	 * context for all handlers and dialogs.
	 */
	private static Context context;
	private static DBManager db;
	private static int COMEWHERE_GENXIN;
	private static String from;
	private static int UPDATE = 1;
	/**
	 * Message codes 1, 2 and 3. mHandler is passed to DownLoadUtil, so progress messages with what
	 * equal to DOWNLOAD arrive on the same handler.
	 */
	private static int NO_UPDATE = UPDATE + 1;
	private static int DOWNLOAD = NO_UPDATE + 1;
	private static int DOWNLOAD_THREAD_COUNT = 4;
	private static final String SDCARD_UPDATE_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/valueablebook/update/";

	/**
	 * Assigned when the user confirms the download and set to null by closeProgress, so progress
	 * text is written only while the dialog exists.
	 */
	private static ProgressDialog mProgress = null;

	private static String localFile;

	/**
	 * Reset to 0 when a download starts, then grown by arg1 of each DOWNLOAD message; completion
	 * is judged from this sum.
	 */
	private static int downloadedSize = 0;
	
	/**
	 * Created only by an UPDATE message; the confirm button and the progress cancel listener both
	 * use it.
	 */
	static DownLoadUtil downLoadUtil;

	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class, so
	 * every branch, dialogs included, runs there.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE) {
				String url = (String) msg.obj;
				Constant.version_url = url;
				String[] str = url.split("/");
				// The local name is the last path segment of the URL. For example, ".../app-2.apk"
				// is stored as SDCARD_UPDATE_PATH + "app-2.apk".
				localFile = SDCARD_UPDATE_PATH + str[str.length - 1];
				
				downLoadUtil = new DownLoadUtil(url, localFile, DOWNLOAD_THREAD_COUNT, context, mHandler, db, false);

				showUpdateDialog(url);
			}

			if (msg.what == NO_UPDATE) {
				// The toast appears only for a check started with isMain 1 and from equal to
				// "setting". from is read only when arg1 is 1, and it must not be null then.
				if (msg.arg1 == 1 && from.equals("setting")){
					Toast.makeText(context, "暂无更新", Toast.LENGTH_SHORT).show();
				}
				setGoTO();
			}

			if (msg.what == DOWNLOAD) {
				downloadedSize = downloadedSize + msg.arg1;
				if (mProgress != null) {
					// Multiplying by 100L in long keeps large files from overflowing an int. For
					// example, 512000 of 1024000 bytes shows "50%".
					mProgress.setMessage("已下载 " + downloadedSize * 100L / msg.arg2 + "%");
				}
				// arg1 carries the bytes just received (on a resume, first the bytes the recorded
				// parts already hold) and arg2 the total size. The download counts as complete
				// once the running sum is within 2 bytes of the total.
				if ((msg.arg2 - downloadedSize) < 2 && msg.arg2 != 0 && downloadedSize != 0) {
					// msg.obj is the download URL, used as the key of the record removed from db.
					String urlstr = (String) msg.obj;
					closeProgress();
					setGoTO();
					// A mismatched archive is deleted together with its record, and nothing is
					// installed. The progress dialog has already closed and navigation is already
					// scheduled.
					if (!isSignedLikeInstalledApp(localFile)) {
						new File(localFile).delete();
						db.delete(urlstr);
						return;
					}
					// Mode 644 gives the owner read-write and everyone else read access to the
					// file before another app opens it.
					changMod("644", localFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// The new-task flag lets startActivity work even when context is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(
							Uri.parse("file://" + localFile),
							"application/vnd.android.package-archive");
					context.startActivity(intent);
					// 从数据库删除它
					db.delete(urlstr);
				}
			}
		}
	};

	/**
	 * Writes static fields through this, so each new instance replaces the context, db, origin and
	 * screen-switch flag used by all the static code. sentCount alone belongs to the instance.
	 */
	public VersionManager(Context context, DBManager db, int comewhere_genxin,int sendCount, String from) {
		this.context = context;
		this.db = db;
		COMEWHERE_GENXIN = comewhere_genxin;
		this.sentCount = sendCount;
		this.from = from;
	}

	private int sentCount;

	/**
	 * Runs the network check off the calling thread and hands the outcome to mHandler. isMain
	 * reaches the handler only with NO_UPDATE, as arg1.
	 */
	public void checkAPKVersion(final int isMain) { // 检查新版本

		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = null;
				// Once the user has declined an update (version_flag -1), later calls skip the
				// server and report no update.
				if (Constant.version_flag != -1) {
					PackageInfo apk = getApkInfo(context);
					url = checkNewUpdate(apk);
				}

				Message message = new Message();
				if (url != null) {
					message.what = UPDATE;
					message.obj = url;
				} else {
					message.what = NO_UPDATE;
					message.arg1 = isMain;
				}
				mHandler.sendMessage(message);
			}
		}).start();

	}

	/**
	 * True only if the archive parses, carries at least one signature, names the app's own
	 * package, and its signature array equals the installed one element by element. Any exception
	 * gives false.
	 */
	private static boolean isSignedLikeInstalledApp(String archivePath) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(archivePath,
					PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(
					"com.gardalix.buycarforprice", PackageManager.GET_SIGNATURES);
			return archive != null && archive.signatures != null
					&& archive.signatures.length > 0
					&& "com.gardalix.buycarforprice".equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns null when the package is not found; checkNewUpdate then fails on versionName and
	 * reports no update.
	 */
	public static PackageInfo getApkInfo(Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					"com.gardalix.buycarforprice", 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		return packageInfo;
	}

	/**
	 * The local mProgress hides the static field, so callers must store the result themselves.
	 * Back cancels through AlixOnCancelListener, while a touch outside does not.
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable) {
		ProgressDialog mProgress = new ProgressDialog(context);
		mProgress.setTitle(title);
		mProgress.setMessage(message);
		mProgress.setIndeterminate(indeterminate);
		mProgress.setCancelable(cancelable);
		mProgress.setCanceledOnTouchOutside(false);
		mProgress.setOnCancelListener(new AlixOnCancelListener(context));
		mProgress.show();

		return mProgress;
	}

	/**
	 * dismiss the progress dialog
	 */
	static void closeProgress() {
		if (mProgress != null) {
			mProgress.dismiss();
			mProgress = null;
		}
	}

	public static class AlixOnCancelListener implements DialogInterface.OnCancelListener {
		Context mcontext;

		public AlixOnCancelListener(Context context) {
			mcontext = context;
		}

		/**
		 * Pauses the running download and schedules the move on. It relies on downLoadUtil having
		 * been created by an UPDATE message.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {

			// 设置使其回到当初的请求方
			dialog.dismiss();
			downLoadUtil.pause();
			setGoTO();
		}
	}

	/**
	 * The dialog cannot be cancelled. Confirm starts the download with a progress dialog; Cancel
	 * disables further checks and moves on.
	 */
	public static void showUpdateDialog(final String url) {
		AlertDialog.Builder tDialog = new AlertDialog.Builder(context);
		tDialog.setTitle("检测到新版本");
		tDialog.setMessage("是否下载并安装新版本");
		tDialog.setCancelable(false);
		tDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back is taken once, as the key comes up. Returning false lets the
				// event pass on, and because the dialog is not cancelable, Back does not close it.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					setGoTO();
				}
				return false;
			}
		});
		tDialog.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						Intent intent = new Intent();
						// Announces the download URL as an extra to any receiver registered for
						// this action string.
						intent.setAction("android.intent.action");
						intent.putExtra("url", url);
						context.sendBroadcast(intent);

						// Reset before starting so that the percentage and completion test count
						// only this download's messages.
						downloadedSize = 0;
						downLoadUtil.download();
						mProgress = showProgress(context, "正在下载", "请稍候", false, true);
						try {
							// The mShowing field is looked up on the superclass of the dialog's
							// runtime class; if it cannot be found or set, the error is only
							// printed.
							Field field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
							field.setAccessible(true);
							field.set(dialog, false);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
		tDialog.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Stays -1 in the static Constant, so checkAPKVersion skips the server
						// from then on.
						Constant.version_flag = -1;
						setGoTO();
						// 去除自动关闭
						try {

							Field field = dialog.getClass().getSuperclass()
									.getDeclaredField("mShowing");
							field.setAccessible(true);
							field.set(dialog, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		tDialog.show();
	}

	/**
	 * Any difference in the version strings, an older server version included, yields the server
	 * URL. Any exception, such as a null response or null PackageInfo, gives null, meaning no
	 * update.
	 */
	public String checkNewUpdate(PackageInfo apk) {
		String url = null;

		try {
			Version resp = sendCheckNewUpdate();
			System.out.println("versionName---" + resp.getVersion() + "----"
					+ "apk.versionName===" + apk.versionName);

			if (!resp.getVersion().equals(apk.versionName)) {
				url = resp.getUrl();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	public Version sendCheckNewUpdate() {
		// NetUtil.get and the sentCount == 1 path of getVersion clear this value after their
		// request.
		Constant.REQUEST_TYPE = "check";
		RequestVo rv = new RequestVo();
		rv.setRequestUrl("kwjson.php");
		rv.setContext(context);
		rv.setJsonParser(new VersionParser());
		return (Version) NetUtil.getVersion(rv, sentCount);
	}

	/**
	 * 
	 * 更改文件/文件夹的访问模式
	 * 
	 * @param chmod 权限
	 * @param path 文件路径
	 */
	public static void changMod(String chmod, String path) {
		try {

			String command = "chmod " + chmod + " " + path;

			Runtime runtime = Runtime.getRuntime();

			runtime.exec(command);

		} catch (IOException e) {

			e.printStackTrace();

		}

	}

	/**
	 * Does something only when COMEWHERE_GENXIN is 0. Each call schedules its own navigation 3000
	 * ms later, so context must then be an Activity that can be finished.
	 */
	public static void setGoTO() {
		if (COMEWHERE_GENXIN == 0) {
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// A missing "isfirst" setting counts as true and leads to SelectionActivity.
					Boolean isfirst = Constant.settings.getBoolean("isfirst", true);
					Intent intent;
					if(isfirst){
						//第一次进来
						intent = new Intent(context, SelectionActivity.class);
					}else{
						intent = new Intent(context, MainActivity.class);
					}
						
					context.startActivity(intent);
					((Activity)context).finish();


				}
			}, 3000);
		}
	}
}
