/*
 * Drives the settings screen: it shows the app version, keeps the push switch in step with the
 * "auto_push" preference, checks for updates, and shows and clears the image cache. processLogic
 * reads the preference, which defaults to on, and turns the push service on or off. It then calls
 * createSDCardDir before starting GetCacheSize, because that thread reads the shared file field
 * that createSDCardDir sets. GetCacheSize measures the folder off the UI thread and posts the size
 * in KB to handler, which formats it. Clearing runs ClearCache, which empties the folder and then
 * starts GetCacheSize again so the shown size refreshes.
 */
package com.gardalix.buycarforprice.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.ImageUtil;
import com.gardalix.buycarforprice.utils.VersionManager;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.IOException;

/**
 * 功能：设置Activity ，在这个Activity中可以设置是否接收推送，清除缓存 ，在这个Activity中实现缓存清除，主要包括：在createSDCardDir方法中检查存储卡是否存在以及进行存储位置设置，通过getfoldersize进行获取缓存文件夹大小，在
 * clearcache中进行递归删除，删除全部的文件，首先进入文件夹中，递归删除所有子文件夹中的文件和文件夹。之后子文件夹下文件夹下的所有文件和文件夹，最后删除子文件夹，最后将该线程启动
 * 
 */
public class SettingActivity extends BaseActivity {
	private RelativeLayout about, clickable_region, clear, checkforupdate;
	private ImageButton img_back;
	CheckBox auto_push ,auto_ring;
	PushManager pushManager;

	/**
	 * Cache image directory, set by createSDCardDir only when external storage is mounted and read
	 * by both worker threads.
	 */
	private File file;
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	private Toast toast;

	private TextView version;// 版本号

	private TextView cachesize;// 缓存大小

	private DBManager db;

	@Override
	protected void showProgressDialog() {

	}

	@Override
	protected void closeProgressDialog() {

	}

	@Override
	protected void findViewById() {
		about = (RelativeLayout) findViewById(R.id.about);
		img_back = (ImageButton) findViewById(R.id.img_back);
		clickable_region = (RelativeLayout) findViewById(R.id.clickable_region);
		clear = (RelativeLayout) findViewById(R.id.clear);
		cachesize = (TextView) findViewById(R.id.cachesize);
		auto_push = (CheckBox) findViewById(R.id.auto_push);
		checkforupdate = (RelativeLayout) findViewById(R.id.checkforupdate);
		version = (TextView) findViewById(R.id.version);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void processLogic() {
		db = new DBManager(this);

		// 推送
		pushManager = PushManager.getInstance();

		// Same preferences file that SplashActivity keeps in Constant.settings; the "auto_push"
		// key lives here.
		settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

		try {
			version.setText("V"
					+ getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// With no saved key, as on first run, push defaults to on and the service is turned on.
		boolean flag = settings.getBoolean("auto_push", true);
		if (flag) {
			auto_push.setChecked(true);
			pushManager.turnOnPush(context);
		} else {
			auto_push.setChecked(false);
			pushManager.turnOffPush(context);
		}

		// 获取文件夹
		createSDCardDir();

		// 获取缓存大小
		new GetCacheSize().start();

	}

	@Override
	protected void setListener() {
		about.setOnClickListener(this);
		img_back.setOnClickListener(this);
		clickable_region.setOnClickListener(this);
		clear.setOnClickListener(this);
		auto_push.setOnClickListener(this);
		checkforupdate.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 关于
		case R.id.about:
			startActivity(new Intent(getApplicationContext(), AboutActivity.class));
			break;
		case R.id.img_back:
			this.finish();
			break;
		case R.id.clickable_region:
			this.finish();
			break;
		// 清除缓存
		case R.id.clear:
			// The toast is shown before the deletion thread starts, so it appears whether or not
			// deletion later succeeds.
			toast = Toast.makeText(getApplicationContext(), "清除缓存成功", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 200);
			toast.show();
			new ClearCache().start();
			break;
		// 推送开关，保存设置
		case R.id.auto_push:
			// By the time the click listener runs the CheckBox has already toggled, so isChecked
			// gives the new state; commit writes the preference before returning.
			if (auto_push.isChecked()) {
				pushManager.turnOnPush(context);
				toast = Toast.makeText(getApplicationContext(), "打开推送", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				editor = settings.edit();
				editor.putBoolean("auto_push", true);
				editor.commit();
			} else {
				editor = settings.edit();
				pushManager.turnOffPush(context);
				toast = Toast.makeText(getApplicationContext(), "关闭推送", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 200);
				toast.show();
				editor.putBoolean("auto_push", false);
				editor.commit();
			}
			break;
		case R.id.checkforupdate:
			// 检查版本更新
			new VersionManager(this, db, 1, 1, "setting").checkAPKVersion(1);
			break;

		default:
			break;
		}
	}

	@Override
	protected void addActivity() {
	}

	/**
	 * Created as a field while the activity is built on the UI thread, so messages from the worker
	 * threads are handled there and can touch cachesize.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Long size = (Long) msg.obj;
			// msg.obj holds KB from getFolderSize: 500 shows "500KB"; 3000 shows 3000 / 1024 = 2,
			// i.e. "2M", with the remainder dropped.
			if (size < 1024) {
				cachesize.setText(size + "KB");
			} else {
				cachesize.setText((size / 1024) + "M");
			}
		}

	};

	/**
	 * 在sdcard上创建文件夹
	 */
	public void createSDCardDir() {
		// When storage is not mounted nothing is set and file stays null.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 得到一个路径，内容是缓存图片的文件夹路径
			String path = ImageUtil.getCacheImgPath();
			file = new File(path);
			// mkdirs also creates any missing parent folders.
			if (!file.exists()) {
				// 若不存在，创建目录
				file.mkdirs();
			}
			System.out.println("filePath---" + file.getAbsolutePath());
		}
	}

	/**
	 * 
	 * 取得文件夹大小（KB）
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */

	public static long getFolderSize(File file) throws Exception {
		// Adds this folder's file lengths and its subfolders' sizes (returned in KB, so taken back to
		// bytes), then divides by 1024 with truncation. For example, 3000 bytes gives 2.
		long size = 0;
		// listFiles returns null for a path that is not a readable directory; the resulting
		// exception reaches the calling thread's catch.
		File flist[] = file.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFolderSize(flist[i]) * 1024;
			} else {
				size = size + flist[i].length();
			}
		}
		return size / 1024;
	}

	// 递归删除文件和文件夹

	public void clearcache(String filePath, boolean deleteSelf) throws IOException {
		// A null or empty path does nothing.
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			// 判断是否为文件夹
			if (file.isDirectory()) {
				// 获取该文件夹下文件和文件夹的名字
				File[] files = file.listFiles();

				// 遍历所有的子文件夹下的所有文件和文件夹（递归删除）
				for (int i = 0; i < files.length; i++) {
					// 递归调用方法本身，自动下钻删除文件
					clearcache(files[i].getAbsolutePath(), true);
				}
			}
			// 最后将自己删除掉（文件和文件夹都有共同的文件夹属性）
			if (deleteSelf) {
				// By now the loop has tried to delete every child, so a directory is removed only
				// if all of them went; otherwise it is left in place.
				if (!file.isDirectory()) {
					// 如果是文件，直接删除
					file.delete();
				} else {
					// 如果是文件夹，判断是否为空，如果是空的直接删除
					if (file.listFiles().length == 0) {
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * Empties the cache folder but keeps the folder itself (deleteSelf false), then re-measures it
	 * so the shown size updates.
	 */
	class ClearCache extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				clearcache(file.getAbsolutePath(), false);
				new GetCacheSize().start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Measures the cache folder off the UI thread; a message is sent only when measuring succeeds,
	 * so on failure the old text stays.
	 */
	class GetCacheSize extends Thread {
		@Override
		public void run() {
			super.run();
			Message message = new Message();
			try {
				message.obj = getFolderSize(file);
				handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
