/*
 * Tests the settings screen reached from the me tab, and the about screen. The push checkbox turns
 * the push manager's pushOn field off and on and stores the choice under auto_push in MyPrefsFile.
 * The cache row reports the image cache size, clears it and shows the new size. setUp starts the
 * host, reaches the main screen and opens the me tab, so each test begins with btn_setting on
 * screen; settings() taps it and returns the screen it opens.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalix.buycarforprice.activity.AboutActivity;
import com.gardalix.buycarforprice.activity.SettingActivity;
import com.gardalix.buycarforprice.utils.ImageUtil;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings screen, opened from the me tab, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private Activity main;

	@Before
	public void setUp() {
		Host.start();
		main = Host.toMain();
		main.findViewById(R.id.bar_five_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Activity settings() {
		main.findViewById(R.id.btn_setting).performClick();
		Activity settings = Host.next(main);
		assertEquals(SettingActivity.class, settings.getClass());
		return settings;
	}

	private boolean pushOn() {
		// pushOn is read from the push manager by reflection, so the test sees the SDK's own
		// state.
		return ReflectionHelpers.getField(PushManager.getInstance(), "pushOn");
	}

	@Test
	public void pushBoxTurnsPushOffAndOnAndKeepsTheChoice() {
		Activity settings = settings();
		CheckBox box = (CheckBox) settings.findViewById(R.id.auto_push);
		assertTrue(box.isChecked());
		box.performClick();
		assertEquals("关闭推送", ShadowToast.getTextOfLatestToast());
		assertFalse(pushOn());
		// The default of true passed here means the check passes only if false was actually
		// written.
		assertFalse(settings.getSharedPreferences("MyPrefsFile", 0).getBoolean("auto_push", true));
		settings.findViewById(R.id.img_back).performClick();
		assertTrue(settings.isFinishing());

		// Reopening the screen checks that the box is restored from preferences, not kept by the
		// closed screen.
		settings = settings();
		box = (CheckBox) settings.findViewById(R.id.auto_push);
		assertFalse(box.isChecked());
		assertFalse(pushOn());
		box.performClick();
		assertEquals("打开推送", ShadowToast.getTextOfLatestToast());
		assertTrue(pushOn());
		// The default is false here, for the same reason.
		assertTrue(settings.getSharedPreferences("MyPrefsFile", 0).getBoolean("auto_push", false));
	}

	@Test
	public void cacheSizeClearVersionAndAbout() throws IOException {
		File cache = new File(ImageUtil.getCacheImgPath());
		cache.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image"))) {
			// Writes 5000 bytes in one file, which the size row must show as 5KB; the wait allows
			// the size to be filled in after the screen opens.
			out.write(new byte[5000]);
		}
		Activity settings = settings();
		TextView size = (TextView) settings.findViewById(R.id.cachesize);
		Host.waitFor(() -> "5KB".equals(size.getText().toString()));
		assertEquals("V1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());

		settings.findViewById(R.id.clear).performClick();
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
		Host.waitFor(() -> "0KB".equals(size.getText().toString()));
		// Clearing deletes the cached files but keeps the folder itself.
		assertFalse(new File(cache, "cached-image").exists());
		assertTrue(cache.isDirectory());

		settings.findViewById(R.id.about).performClick();
		Activity about = Host.next(settings);
		assertEquals(AboutActivity.class, about.getClass());
		String rows = Host.rows((ListView) about.findViewById(R.id.list_about));
		// The about list holds four question-and-answer rows, each rendered as one line.
		assertEquals(4, rows.split("\n").length);
		assertTrue(rows.startsWith("Q:密码忘了怎么办？ A:目前手机端还没有找回密码的功能"));
		assertTrue(rows.contains("Q:怎么关闭消息的推送功能呢？ A:在手机设置页面，点击关闭推送功能即可关闭推送。\n"));
	}
}
