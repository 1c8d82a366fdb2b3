/*
 * Covers the update flow. A release file written into the server's data folder makes the check
 * offer an update, and without it settings reports none. The helpers reach settings, wait for the
 * update dialog, confirm it and pump the looper until the progress dialog shows. They also drain
 * every activity intent started so far. tearDown deletes the release and resets
 * Constant.version_flag, because cancelling the update dialog sets it to -1 and later checks then
 * stop. The download test follows one file through pausing, resuming from recorded parts, and
 * being deleted because it is not signed like the app.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.gardalix.buycarforprice.activity.SelectionActivity;
import com.gardalix.buycarforprice.activity.SplashActivity;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.utils.VersionManager;
import com.gardalix.buycarforprice.vo.DownloadInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import server.ApiServer;

/** The version check at launch and from settings, and the update download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/**
	 * Tests create this file to make a newer release available, and tearDown deletes it.
	 */
	private static final File RELEASE = new File("stubs/server/data/release/buycarforprice-1.1.apk");
	/**
	 * The address the app downloads from; DBManager also records the download's parts under it.
	 */
	private static final String URL = "http://www.api-server.example/release/buycarforprice-1.1.apk";

	@Before
	public void setUp() {
		Host.start();
	}

	@After
	public void tearDown() {
		RELEASE.delete();
		// version_flag is static, so a -1 left by a cancel would stop the checks in the next test.
		Constant.version_flag = 0;
	}

	/** A newer release on the server: 16 MB (big enough to still run when the user cancels) that are not an APK signed like the app. */
	private void newerRelease() throws IOException {
		byte[] bytes = new byte[16 * 1024 * 1024];
		// Seed 1 gives the same bytes on every run; random bytes cannot pass as an APK signed like
		// the app.
		new Random(1).nextBytes(bytes);
		Files.write(RELEASE.toPath(), bytes);
	}

	private Activity main;

	private Activity settings() {
		main = Host.toMain();
		main.findViewById(R.id.bar_five_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.btn_setting).performClick();
		return Host.next(main);
	}

	/** Waits for the update dialog the check shows, and returns it. */
	private AlertDialog updateDialog() {
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("检测到新版本\n是否下载并安装新版本\n确定\n取消\n", Host.texts(dialog.getWindow().getDecorView()));
		return dialog;
	}

	/** Checks from the settings row, confirms the update, and returns the progress dialog that opens. */
	private Dialog confirmDownload(Activity settings) {
		settings.findViewById(R.id.checkforupdate).performClick();
		updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Steps the looper one task at a time until the progress dialog is up, so the download is
		// not driven past its start.
		while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing())) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		return ShadowDialog.getLatestDialog();
	}

	private List<Intent> started() {
		List<Intent> list = new ArrayList<Intent>();
		Intent intent;
		// getNextStartedActivity removes what it returns, so the loop empties the queue; tests
		// call started() just to clear it.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			list.add(intent);
		}
		return list;
	}

	@Test
	public void launchOffersNewerReleaseAndCancelStopsLaterChecks() throws IOException {
		newerRelease();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = updateDialog();
		// Cancel sets version_flag to -1, and the splash still goes on to selection.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(-1, Constant.version_flag);
		assertEquals(SelectionActivity.class, Host.next(splash).getClass());

		// no check is made any more: settings says there is no update although there is one
		ShadowAlertDialog.reset();
		Activity settings = settings();
		settings.findViewById(R.id.checkforupdate).performClick();
		Host.waitFor(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void launchWaitsForTheChoiceOnTheUpdateDialog() throws IOException {
		newerRelease();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = updateDialog();
		// Ten seconds of idle time outlasts the splash delay; with the dialog still open, nothing
		// starts and the splash stays.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(dialog.isShowing());
		assertFalse(splash.isFinishing());
		assertEquals(new ArrayList<Intent>(), started());
	}

	@Test
	public void backOnTheUpdateDialogOpensTheNextScreenOnce() throws IOException {
		newerRelease();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog dialog = updateDialog();
		// Back needs both key down and key up to cancel the dialog; the splash must then open
		// selection exactly once.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertTrue(splash.isFinishing());
		List<Intent> opened = started();
		assertEquals(1, opened.size());
		assertEquals(SelectionActivity.class.getName(), opened.get(0).getComponent().getClassName());
	}

	@Test
	public void settingsSaysNoUpdateWithoutNewerRelease() {
		Activity settings = settings();
		// the server name each request under these paths went to; answered as the server does
		HttpServer server = ReflectionHelpers.getStaticField(ApiServer.class, "server");
		Map<String, String> hosts = new ConcurrentHashMap<String, String>();
		for (String path : new String[] { "/kwjson.php", "/sjpp/sjwd.php" }) {
			server.createContext(path, ex -> {
				hosts.put(path, ex.getRequestHeaders().getFirst("Host"));
				ReflectionHelpers.callStaticMethod(ApiServer.class, "handle", ClassParameter.from(HttpExchange.class, ex));
			});
		}
		try {
			settings.findViewById(R.id.checkforupdate).performClick();
			Host.waitFor(() -> "暂无更新".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			assertFalse(settings.isFinishing());
			assertEquals(new ArrayList<Intent>(), started());
			// The version check goes to the check host while question data comes from the main
			// host; the Host header shows which name each request used.
			assertEquals("app.check-server.example", hosts.get("/kwjson.php"));
			// back on the main screen, the questions tab loads from the main server
			settings.findViewById(R.id.img_back).performClick();
			main.findViewById(R.id.bar_three_text).performClick();
			Host.waitFor(() -> hosts.containsKey("/sjpp/sjwd.php"));
			assertEquals("www.api-server.example", hosts.get("/sjpp/sjwd.php"));
		} finally {
			// The added contexts are removed even when an assertion fails, leaving the shared
			// server as other tests expect.
			server.removeContext("/kwjson.php");
			server.removeContext("/sjpp/sjwd.php");
		}
	}

	@Test
	public void downloadPausesResumesDropsUnsignedFileAndRunsAgain() throws IOException {
		Activity settings = settings();
		// Drains intents started while reaching settings, so the next call sees only those from
		// the download.
		started();
		newerRelease();
		Dialog progress = confirmDownload(settings);
		assertTrue(progress.isShowing());
		// the user cancels the progress dialog: the download pauses with its parts recorded
		progress.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// the url went out as a broadcast, and MyReceiver opened it
		List<Intent> opened = started();
		assertEquals(1, opened.size());
		assertEquals(Intent.ACTION_VIEW, opened.get(0).getAction());
		assertEquals(URL, opened.get(0).getDataString());
		DBManager db = new DBManager(settings);
		Host.waitFor(() -> {
			List<DownloadInfo> parts = db.getInfos(URL);
			return parts.size() == 4 && parts.stream().allMatch(p -> p.getCompeleteSize() > 0);
		});
		assertFalse(progress.isShowing());
		for (DownloadInfo part : db.getInfos(URL)) {
			// Each part is unfinished: its completed size is below its range length, end minus
			// start plus one.
			assertTrue(part.getCompeleteSize() < part.getEndPos() - part.getStartPos() + 1);
		}
		String localFile = ReflectionHelpers.getStaticField(VersionManager.class, "localFile");
		assertTrue(new File(localFile).exists());

		// the next confirm resumes and finishes as after a restart (确定 starts the sum from nothing,
		// as a new process has it); the file is not signed like the app, so it is deleted and
		// nothing installs. A second confirm downloads it anew: its first chunk is not the end.
		for (int run = 0; run < 2; run++) {
			// Each pass pumps until the dialog shows 已下载, then waits for it to close at 100%; the
			// unsigned file is then deleted and the recorded parts are emptied.
			Dialog download = confirmDownload(settings);
			while (!Host.texts(download.getWindow().getDecorView()).contains("已下载")) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			assertTrue(download.isShowing());
			Host.waitFor(() -> !download.isShowing());
			assertEquals("正在下载\n已下载 100%\n", Host.texts(download.getWindow().getDecorView()));
			assertFalse(new File(localFile).exists());
			assertTrue(db.getInfos(URL).isEmpty());
		}
		// Every intent started during the runs views the same download address.
		for (Intent intent : started()) {
			assertEquals(URL, intent.getDataString());
		}
	}
}
