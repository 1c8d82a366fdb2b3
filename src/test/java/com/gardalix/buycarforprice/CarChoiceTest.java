/*
 * Drives the car-choosing screens end to end under Robolectric against the local ApiServer that
 * Host starts. Each test opens an activity and taps a view, then follows the fired intent with
 * Host.next, which builds the started activity. Screens therefore chain from selection through the
 * price, brand or class lists to the series grid, and on to series and variant pages. Asynchronous
 * loads are awaited with Host.waitFor before Host.texts reads them. Choices travel in
 * Constant.settings, which setUp binds. whileDown swaps a failing handler into the server for one
 * path at a time.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardalix.buycarforprice.activity.CollectForCarBrandActivity;
import com.gardalix.buycarforprice.activity.HotBrandActivity;
import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.ModelActivity;
import com.gardalix.buycarforprice.activity.MotorcycleActivity;
import com.gardalix.buycarforprice.activity.MotorcycleDetailInfoActivity;
import com.gardalix.buycarforprice.activity.SelectBrandActivity;
import com.gardalix.buycarforprice.activity.SelectionActivity;
import com.gardalix.buycarforprice.activity.SplashActivity;
import com.gardalix.buycarforprice.adapter.CollectForCarBrandAdapter;
import com.gardalix.buycarforprice.adapter.HeadFragmentAdapter;
import com.gardalix.buycarforprice.adapter.HotBrandAdapter;
import com.gardalix.buycarforprice.utils.Constant;
import com.gardalix.buycarforprice.vo.Head;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

/** Choosing a car by price, brand or class, the letter index, the hot list, series pages, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CarChoiceTest {
	/**
	 * Tip that the failure layout is expected to show for network and server failures; retries and
	 * whileDown compare against it.
	 */
	private static final String RETRY = "当前网络较慢或者服务器内容有误，点击屏幕，重新加载";

	@Before
	public void setUp() {
		// Runs before any activity is built, so their first loads find an active network and a
		// listening server.
		Host.start();
		// Binds the preferences the app keeps its choices in, as SplashActivity does; tests that
		// build later screens directly depend on this.
		Constant.settings = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", 0);
	}

	/** SelectionActivity, as after the splash, with the choice tapped; returns the screen it opens. */
	private static Activity choose(int choice) {
		Activity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
		selection.findViewById(choice).performClick();
		// next waits for the intent the click fired and builds that activity, so the returned
		// screen is set up though its data may still be loading.
		return Host.next(selection);
	}

	/** Taps item pos of a list or grid. */
	private static void tap(Activity a, int listId, int pos) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(listId);
		// List children are indexed from the first visible row, so the position is shifted by
		// getFirstVisiblePosition; the tall h1000dp qualifier keeps tapped rows laid out, since
		// getChildAt returns null for rows not on screen.
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
	}

	/** The brand list of BrandActivity or SelectBrandActivity, once loaded. */
	private static ExpandableListView brands(Activity a) {
		// The list is taken as the first child of the dashen_more_body container rather than by
		// its own id.
		ExpandableListView list = (ExpandableListView) ((ViewGroup) a.findViewById(R.id.dashen_more_body)).getChildAt(0);
		// The adapter is set only once the brand data has arrived, so after this wait the groups
		// can be read and clicked.
		Host.waitFor(() -> list.getExpandableListAdapter() != null);
		return list;
	}

	/** The head tab's grid of MainActivity, once loaded. */
	private static String grid(Activity main) {
		View grid = main.findViewById(R.id.gv_head);
		// The grid stays hidden until its cars load, so visibility signals that the texts are
		// final.
		Host.waitFor(() -> grid.getVisibility() == View.VISIBLE);
		return Host.texts(grid);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int res(ImageView v) {
		// Resource id the drawable was created from, which lets tests see when a picture no longer
		// comes from a given drawable resource.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void byPriceShowsBrandsInRangeThenTheirSeries() {
		// Starts at the splash screen so the whole launch path runs; the splash starts
		// SelectionActivity by itself, which next waits for.
		Activity selection = Host.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		selection.findViewById(R.id.select_price).performClick();
		Activity price = Host.next(selection);
		// startsWith checks only that the list begins with the first two range labels, in order.
		assertTrue(Host.texts(price.findViewById(R.id.listview_price)).startsWith("5万以下\n5-8万\n"));
		// Row 7 is the eighth price range; the brand list that opens shows only brands with a
		// series in it.
		tap(price, R.id.listview_price, 7);
		Activity brand = Host.next(price);
		ExpandableListView list = brands(brand);
		// texts gives each group letter followed by its brand rows, so three groups of one brand
		// make six lines.
		assertEquals("A\n奥迪\nB\n宝马\nF\n丰田\n", Host.texts(list));
		// Every group starts expanded, so flat positions count child rows too.
		for (int g = 0; g < 3; g++)
			assertTrue(list.isGroupExpanded(g));
		// Flat position 1 is the brand row under group A.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity main = Host.next(brand);
		// Three cars, each as name, brand and price range, then the grid's last cell; tapping that
		// cell at position 3 returns to SelectionActivity.
		assertEquals("A4L\n奥迪\n29.98万-41.98万\nQ5\n奥迪\n36.28万-56.08万\nA8L\n奥迪\n87.98万-228.00万\n重新选择\n",
				grid(main));
		tap(main, R.id.gv_head, 3);
		assertEquals(SelectionActivity.class, Host.next(main).getClass());
	}

	@Test
	public void byBrandAsksWhetherTheRangeHasSeries() {
		Activity brand = choose(R.id.select_brand);
		ExpandableListView list = brands(brand);
		// Without a price filter every brand is listed under its letter.
		assertEquals("A\n奥迪\nB\n宝马\n本田\nC\n长安\nD\n大众\nF\n丰田\nX\n现代\n", Host.texts(list));
		// Flat position 4 is the second brand under B: 0 is A, 1 its brand, 2 is B, 3 and 4 its
		// two brands.
		list.performItemClick(list.getChildAt(4), 4, 4);
		Activity price = Host.next(brand);
		tap(price, R.id.listview_price, 0);
		// The empty-range answer arrives as a toast after a load, so the test waits for one
		// instead of reading it at once.
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该品牌下的该价格区间内无符合的车型，请重新选择！", ShadowToast.getTextOfLatestToast());
		// With no series in the range the screen stays put: nothing was started.
		assertNull(shadowOf(price).getNextStartedActivity());
		tap(price, R.id.listview_price, 1);
		// Range 1 holds a series for this brand, so the grid shows that one car and the last cell.
		assertEquals("飞度\n本田\n7.38万-10.98万\n重新选择\n", grid(Host.next(price)));
	}

	@Test
	public void byClassShowsBrandsOfTheClassThenTheirSeries() {
		Activity model = choose(R.id.select_model);
		assertEquals(ModelActivity.class, model.getClass());
		// The class grid lists class names in order; only the first three are checked, as a
		// prefix.
		assertTrue(Host.texts(model.findViewById(R.id.model_gridview)).startsWith("微型车\n小型车\n紧凑型车\n"));
		// Class 7 leads to the brands with a series in that class.
		tap(model, R.id.model_gridview, 7);
		Activity brand = Host.next(model);
		ExpandableListView list = brands(brand);
		assertEquals("A\n奥迪\nC\n长安\nX\n现代\n", Host.texts(list));
		// With groups A, C and X of one brand each, flat position 5 is the row under X: 0 A, 1, 2
		// C, 3, 4 X, 5.
		list.performItemClick(list.getChildAt(5), 5, 5);
		assertEquals("ix35\n现代\n14.98万-22.98万\n重新选择\n", grid(Host.next(brand)));
	}

	/** Touches the letter's place on the SideBar; returns the letter bubble. */
	private static TextView touchLetter(Activity a, char letter) {
		View bar = a.findViewById(R.id.sideBar);
		// The bar is taken as 27 equal slots, '#' first and then A to Z, and the touch lands
		// mid-slot; for 'X' idx is 24 and y is 24.5/27 of the bar height.
		int idx = letter == '#' ? 0 : letter - 'A' + 1;
		float y = (idx + 0.5f) * bar.getHeight() / 27;
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_DOWN is sent; the test then expects the bubble to hide by itself within
		// 1100 ms of looper time.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		return (TextView) a.findViewById(R.id.textView_more_index);
	}

	/** SelectBrandActivity as QuizActivity opens it. */
	private static Activity selectBrand() {
		// The "from" extra set to "complain" is how this screen is opened from QuizActivity.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectBrandActivity.class).putExtra("from", "complain");
		return Robolectric.buildActivity(SelectBrandActivity.class, i).setup().get();
	}

	@Test
	public void sideBarLetterSelectsItsGroup() {
		// Both brand screens share the side bar, so the same checks run on each.
		Activity[] screens = {choose(R.id.select_brand), selectBrand()};
		for (Activity a : screens) {
			ExpandableListView list = brands(a);
			int selected = list.getSelectedItemPosition();
			// No brand group starts with Z, so this touch must neither show the bubble nor move
			// the selection.
			TextView bubble = touchLetter(a, 'Z');
			assertEquals(View.INVISIBLE, bubble.getVisibility());
			assertEquals(selected, list.getSelectedItemPosition());
			touchLetter(a, 'X');
			assertEquals(View.VISIBLE, bubble.getVisibility());
			assertEquals("X", bubble.getText().toString());
			// X is group 5 of A, B, C, D, F, X; the selection must be that group's header,
			// converted to a flat list position.
			assertEquals(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(5)), list.getSelectedItemPosition());
			// Moving the looper clock by 1100 ms lets the bubble's delayed hide run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			assertEquals(View.INVISIBLE, bubble.getVisibility());
		}
	}

	@Test
	public void hotListOpensTheChosenSeries() {
		Activity brand = choose(R.id.select_brand);
		// The brand list is awaited before the hot-brand button is used.
		brands(brand);
		brand.findViewById(R.id.hotbrand).performClick();
		Activity hot = Host.next(brand);
		assertEquals(HotBrandActivity.class, hot.getClass());
		View rows = hot.findViewById(R.id.listview_hotbrand);
		Host.waitFor(() -> rows.getVisibility() == View.VISIBLE);
		// Each hot row shows a series name and its price range, five rows in the server's order.
		assertEquals("A4L\n29.98万-41.98万\n飞度\n7.38万-10.98万\n捷达\n7.78万-12.18万\n卡罗拉\n10.78万-17.98万\nix35\n14.98万-22.98万\n",
				Host.texts(rows));
		// Row 1 is the second hot series.
		tap(hot, R.id.listview_hotbrand, 1);
		// The tap stores the tapped position and a "first" value of 4 in Constant.settings before
		// MainActivity opens, and the grid that opens shows that series alone.
		assertEquals(1, Constant.settings.getInt("position", -1));
		assertEquals(4, Constant.settings.getInt("first", -1));
		assertEquals("飞度\n本田\n7.38万-10.98万\n重新选择\n", grid(Host.next(hot)));
	}

	/** MainActivity as the brand flow leaves it: range 5-8万 of 本田. */
	private static Activity hondaMain() {
		// Writes the three choices the brand flow leaves, then builds MainActivity directly;
		// commit finishes writing before the activity is created.
		Constant.settings.edit().putInt("first", 2).putInt("price", 1).putString("brand", "3").commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void seriesPageShowsHeaderAndVariants() {
		Activity main = hondaMain();
		// Waits for the cars so that position 0 exists to be tapped.
		grid(main);
		tap(main, R.id.gv_head, 0);
		Activity moto = Host.next(main);
		assertEquals(MotorcycleActivity.class, moto.getClass());
		View variants = moto.findViewById(R.id.listview_moto);
		Host.waitFor(() -> variants.getVisibility() == View.VISIBLE);
		assertEquals("2014款飞度", text(moto, R.id.titlename));
		// The list starts with a header row of series name and price range, then one name and
		// price pair per variant.
		assertEquals("2014款飞度\n7.38万-10.98万\n2014款 1.5L 手动舒适型\n7.38\n2014款 1.5L CVT豪华型\n10.98\n",
				Host.texts(variants));
		ImageView picture = (ImageView) moto.findViewById(R.id.img_car);
		// The car picture starts as R.drawable.img01; the wait ends when the downloaded picture
		// has replaced it.
		Host.waitFor(() -> res(picture) != R.drawable.img01);
		// Position 1 is the first variant, because position 0 is the header row.
		tap(moto, R.id.listview_moto, 1);
		Activity detail = Host.next(moto);
		assertEquals(MotorcycleDetailInfoActivity.class, detail.getClass());
		Host.waitFor(() -> detail.findViewById(R.id.linear_info).getVisibility() == View.VISIBLE);
		assertEquals("2014款 1.5L 手动舒适型", text(detail, R.id.titlename));
		// The four detail fields are joined with spaces only so one assert can compare them.
		assertEquals("2014年 1.5L 7.38万 两厢轿车", text(detail, R.id.nk) + " " + text(detail, R.id.pl) + " "
				+ text(detail, R.id.price) + " " + text(detail, R.id.lx));
		// The detail picture must also stop coming from R.drawable.img01.
		Host.waitFor(() -> res((ImageView) detail.findViewById(R.id.img)) != R.drawable.img01);
	}

	private static Activity seriesPage(String id, String price, String brand) {
		// Builds the series page directly with the extras it is opened with: series id, price
		// label, picture url and brand name.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MotorcycleActivity.class).putExtra("id", id)
				.putExtra("price", price).putExtra("img", "http://www.api-server.example/img/car.png").putExtra("brandname", brand);
		Activity moto = Robolectric.buildActivity(MotorcycleActivity.class, i).setup().get();
		// Waits for either outcome, so the helper serves both a series that loads and an id whose
		// load fails.
		Host.waitFor(() -> moto.findViewById(R.id.listview_moto).getVisibility() == View.VISIBLE
				|| moto.findViewById(R.id.findbook_no_net).getVisibility() == View.VISIBLE);
		return moto;
	}

	@Test
	public void carRowsReusedWhileImagesLoadKeepTheirImage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// HeadFragmentAdapter gets one extra empty Head after the two cars, matching the grid's
		// last cell.
		Host.reusedRowKeepsItsImage(urls -> new HeadFragmentAdapter(app, cars(urls, new Head())), R.id.img_car);
		Host.reusedRowKeepsItsImage(urls -> new HotBrandAdapter(app, cars(urls)), R.id.cover_list_item_content_img);
		Host.reusedRowKeepsItsImage(urls -> new CollectForCarBrandAdapter(app, cars(urls)), R.id.img_car);
	}

	/** A car for each image url, then the given cells (the grid's last cell). */
	private static ArrayList<Head> cars(String[] urls, Head... more) {
		// Each url becomes one Head with only its image url set; the extra cells are appended
		// unchanged after them.
		ArrayList<Head> list = new ArrayList<Head>();
		for (String url : urls) {
			Head car = new Head();
			car.setImg_url(url);
			list.add(car);
		}
		Collections.addAll(list, more);
		return list;
	}

	@Test
	public void favouriteSeriesAreStoredAndListed() {
		Activity fit = seriesPage("301", "7.38万-10.98万", "本田");
		View star = fit.findViewById(R.id.addtocollection);
		// The star toggles: the first tap stores the series, the second removes it, and the third
		// below stores it again.
		star.performClick();
		assertEquals("已添加到收藏夹", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.add_success, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.addtocollection, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick(); // stored again, then ix35 after it
		// A second series is collected after the first, so the listing order can be checked.
		seriesPage("702", "14.98万-22.98万", "现代").findViewById(R.id.addtocollection).performClick();
		Activity main = hondaMain();
		main.findViewById(R.id.bar_five_layout).performClick();
		// Idle lets the self tab's fragment attach, so rel_collection exists to be clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.rel_collection).performClick();
		Activity collect = Host.next(main);
		assertEquals(CollectForCarBrandActivity.class, collect.getClass());
		// The most recently collected series comes first, though it was stored second.
		assertEquals("ix35\n现代\n14.98万-22.98万\n飞度\n本田\n7.38万-10.98万\n", Host.texts(collect.findViewById(R.id.gv_head)));
		// Position 0 is that latest series, whose page must load.
		tap(collect, R.id.gv_head, 0);
		Activity moto = Host.next(collect);
		Host.waitFor(() -> moto.findViewById(R.id.listview_moto).getVisibility() == View.VISIBLE);
		assertEquals("2014款ix35", text(moto, R.id.titlename));
	}

	/** The failure layout is shown with its tip; a tap on it sends the request again, which fails again. */
	private static void retries(View screen, String tip) {
		View noNet = screen.findViewById(R.id.findbook_no_net);
		Host.waitFor(() -> noNet.getVisibility() == View.VISIBLE);
		assertEquals(tip, ((TextView) noNet.findViewById(R.id.tip)).getText().toString());
		// The tap hides the failure layout and shows the progress view at once, before the new
		// request returns.
		noNet.performClick();
		assertEquals(View.GONE, noNet.getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.pro).getVisibility());
		// The same request fails again, so the layout comes back.
		Host.waitFor(() -> noNet.getVisibility() == View.VISIBLE);
	}

	/** While down, the server fails every request under path (a server outage as the phone sees it). */
	private static Activity whileDown(String path, Supplier<Activity> open) {
		// The server's HttpServer is held in a private static field of ApiServer and read by
		// reflection.
		HttpServer server = ReflectionHelpers.getStaticField(ApiServer.class, "server");
		// HttpServer sends each request to the context with the longest matching path prefix, so
		// this handler takes the path and everything under it while registered.
		HttpContext down = server.createContext(path, ex -> {
			// A 503 status with length -1 sends no body.
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		try {
			// The activity is built and its first load awaited inside the try, so only that first
			// load meets the outage.
			Activity a = open.get();
			View noNet = a.findViewById(R.id.findbook_no_net);
			Host.waitFor(() -> noNet.getVisibility() == View.VISIBLE);
			assertEquals(RETRY, ((TextView) noNet.findViewById(R.id.tip)).getText().toString());
			return a;
		} finally {
			// Removing the context brings back the normal handlers, so a retry tap after return
			// succeeds.
			server.removeContext(down);
		}
	}

	@Test
	public void failedLoadShowsRetryLayout() {
		// The test expects loads for brand 99, series 999 and detail 9999 to fail; the detail page
		// shows its own tip.
		Constant.settings.edit().putInt("first", 2).putInt("price", 1).putString("brand", "99").commit();
		retries(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_center), RETRY);
		// The series page's failure layout is searched from the whole window, as it is not under
		// main_center.
		retries(seriesPage("999", "", "").getWindow().getDecorView(), RETRY);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MotorcycleDetailInfoActivity.class).putExtra("aid", "9999").putExtra("title", "");
		retries(Robolectric.buildActivity(MotorcycleDetailInfoActivity.class, i).setup().get().getWindow().getDecorView(),
				"解析的内容有误，点击屏幕，重新加载");
		// with the server down, then up again: the tap loads the screen
		Activity brand = whileDown("/sjpp", () -> choose(R.id.select_brand));
		// The server answers again, so the tap loads the six letter groups A, B, C, D, F and X.
		brand.findViewById(R.id.findbook_no_net).performClick();
		assertEquals(6, brands(brand).getExpandableListAdapter().getGroupCount());
		// A narrower path fails only the hot list's request.
		Activity hot = whileDown("/sjpp/kwrm.php", () -> Robolectric.buildActivity(HotBrandActivity.class).setup().get());
		hot.findViewById(R.id.findbook_no_net).performClick();
		View rows = hot.findViewById(R.id.listview_hotbrand);
		Host.waitFor(() -> rows.getVisibility() == View.VISIBLE);
		Activity select = whileDown("/sjpp/kwwd.php", CarChoiceTest::selectBrand);
		select.findViewById(R.id.findbook_no_net).performClick();
		brands(select);
	}
}
