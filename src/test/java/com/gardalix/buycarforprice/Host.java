/*
 * Prepares the host side of each run and gives tests their shared tools. start launches ApiServer,
 * reports an active Wi-Fi connection and marks the SD card as mounted. waitFor pumps the main
 * looper until a condition holds, while worker threads and the server run on the real clock. next
 * turns the intent an activity fired into a set-up activity, so tests can chain screens. texts,
 * rows and find read what the screen shows; toMain walks a first run to the main screen;
 * reusedRowKeepsItsImage checks that image adapters keep a recycled row's picture when a late
 * download lands.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalix.buycarforprice.activity.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.utils.ImageUtil;

import server.ApiServer;

/**
 * The host's part of a run under Robolectric: the phone is on Wi-Fi with its SD card mounted, the
 * server names point at this machine (the hosts file given to the JVM) where the backend
 * replacement listens, and the main looper is run while the app's worker threads answer.
 */
public class Host {

	public static void start() {
		try {
			// Called before each test; an IOException from the server is rethrown unchecked so
			// setUp needs no throws clause.
			ApiServer.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// newInstance leaves the type name unset, so it is set by reflection to what a Wi-Fi
		// connection reports.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// Code that checks Environment.getExternalStorageState sees a mounted card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Runs the main looper, advancing its clock, until the condition holds (at most 20 s). */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline uses the real clock, because worker threads and the server progress in real
		// time, not looper time.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Each pass moves looper time by 100 ms, so delayed messages also fire while waiting;
			// after 20 passes looper time has moved 2 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				// The short real sleep gives the app's worker threads and the server time to run.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// A last idle runs whatever the final pass posted, without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the activity to start another one, then starts that one as the system would. */
	public static Activity next(Activity from) {
		// A one-slot array lets the lambda keep the intent, because getNextStartedActivity removes
		// it from the queue and a second call would not return it.
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		try {
			// The class is read from the intent's component, so only explicit intents can be
			// followed.
			Class<? extends Activity> cls = Class.forName(started[0].getComponent().getClassName())
					.asSubclass(Activity.class);
			// The intent is passed on so the new screen sees its extras; setup runs create, start
			// and resume.
			return Robolectric.buildActivity(cls, started[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts a user sees on the screen, in layout order. */
	public static String texts(View view) {
		// INVISIBLE and GONE views are both left out together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Empty TextViews add nothing; each text is followed by one newline, depth first in child
		// order, so a cell with name, brand and price gives three lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				sb.append(texts(group.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Hands a finished activity's result to the activity that started it for a result, as the system would. */
	public static void returnResult(Activity caller, Activity finished) {
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	/** Taps the view and waits for the toast it brings; returns the toast's text. */
	public static String toastAfter(View view) {
		// Comparing toast counts rather than the latest text lets a repeat of the same message
		// count as new.
		int shown = ShadowToast.shownToastCount();
		view.performClick();
		waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The main screen as the splash screen leads to it: Constant.settings set as SplashActivity sets it. */
	public static MainActivity startMain() {
		Constant.settings = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The texts of every row the list's adapter holds (headers and footers left out), one row a line. */
	public static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// Header and footer views live in a HeaderViewListAdapter wrapper; unwrapping it leaves
		// just the data rows.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// getView without a recycled view builds each row fresh, including rows off screen; a
			// row's lines are joined by spaces, so a title and a deadline become "title deadline".
			sb.append(texts(adapter.getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
		}
		return sb.toString();
	}

	/**
	 * A first run as a user makes it, up to the main screen: launch, 按价格选车, the second price
	 * range, the first brand listed, once its cars are shown. Used by the launch, main tab, settings and update tests.
	 */
	public static Activity toMain() {
		Activity selection = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		selection.findViewById(R.id.select_price).performClick();
		// On the price screen position 1, the second range, is then clicked with no child view, so
		// only the position reaches the listener.
		Activity price = next(selection);
		((ListView) price.findViewById(R.id.listview_price)).performItemClick(null, 1, 1);
		Activity brand = next(price);
		// The brand list is found by class anywhere in the window rather than by id.
		ExpandableListView brands = find(brand.getWindow().getDecorView(), ExpandableListView.class);
		waitFor(() -> brands.getExpandableListAdapter() != null);
		// With the groups expanded, flat position 1 is the first brand row under the first letter.
		brands.performItemClick(null, 1, 0);
		Activity main = next(brand);
		GridView cars = (GridView) main.findViewById(R.id.gv_head);
		// The grid gets its adapter once the cars arrive, so the returned screen has them.
		waitFor(() -> cars.getAdapter() != null);
		return main;
	}

	/** The first view of that class in the tree. */
	public static <T extends View> T find(View view, Class<T> cls) {
		// Depth first, the view itself before its children; null when nothing in the tree matches.
		if (cls.isInstance(view)) {
			return cls.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** An image url whose picture is already in the app's image cache, as after an earlier download. */
	private static String cachedImage() throws IOException {
		String url = "http://www.api-server.example/img/car.png";
		// The file is placed where ImageUtil.getCacheImgPath and ImageUtil.md5 of the url point.
		File file = new File(ImageUtil.getCacheImgPath() + ImageUtil.md5(url));
		file.getParentFile().mkdirs();
		// The picture is copied from the server's data directory, relative to the working
		// directory; REPLACE_EXISTING lets later calls overwrite it.
		Files.copy(new File("stubs/server/data/img/car.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return url;
	}

	/**
	 * A list scrolled while a row's image downloads: the row is reused for item 1, whose image is
	 * cached, before item 0's image arrives. The row keeps item 1's image. adapterFor makes the
	 * adapter for the two items' image urls.
	 */
	public static void reusedRowKeepsItsImage(Function<String[], BaseAdapter> adapterFor, int image) throws Exception {
		// The nanoTime query makes the url new each call, so it is never already cached and must
		// be downloaded.
		String staleUrl = "http://www.api-server.example/img/hd.png?" + System.nanoTime();
		BaseAdapter adapter = adapterFor.apply(new String[] { staleUrl, cachedImage() });
		ListView parent = new ListView(RuntimeEnvironment.getApplication());
		// Row 0 starts the download of the uncached image.
		View row = adapter.getView(0, null, parent);
		// The same row is reused for item 1, which shows the cached picture at once.
		adapter.getView(1, row, parent);
		ImageView view = (ImageView) row.findViewById(image);
		// The bitmap shown now is kept to compare by identity after the late download lands.
		Object shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		File stale = new File(ImageUtil.getCacheImgPath() + ImageUtil.md5(staleUrl));
		// The loop below waits until the file exists and a message is pending on the main looper,
		// or 20 s of real time pass.
		long end = System.currentTimeMillis() + 20000;
		// the download stores the file, then posts its callback to the main looper
		while ((!stale.exists() || shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertTrue(stale.exists());
		// Running the posted callback must leave the reused row's bitmap as it was.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(shown, ((BitmapDrawable) view.getDrawable()).getBitmap());
	}
}
