/*
 * Tests the main screen as Host.toMain leaves it, built fresh for each test in setUp. tab checks
 * the centre fragment and all four tab bars in one call. The tests cover late server answers after
 * a tab is left, recreation from saved state, the two-press back key, and the promotions tab
 * through its pages and collection. Where the server must fail or answer late, a handler is added
 * to the server for one path and removed in finally. promotions builds adapter data for Host's
 * shared image-reuse check.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gardalix.buycarforprice.activity.CampaignActivity;
import com.gardalix.buycarforprice.activity.CollectForCampActivity;
import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.QuizActivity;
import com.gardalix.buycarforprice.adapter.ActivitiesAdapter;
import com.gardalix.buycarforprice.adapter.CollectCampAdapter;
import com.gardalix.buycarforprice.fragment.ActivitiesFragment;
import com.gardalix.buycarforprice.fragment.HeadFragment;
import com.gardalix.buycarforprice.fragment.QuizFragment;
import com.gardalix.buycarforprice.fragment.SelfFragment;
import com.gardalix.buycarforprice.vo.MyActivity;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

/** The main screen: its bottom tabs, the back key, and the promotions tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Activity main;

	@Before
	public void setUp() {
		Host.start();
		// Every test starts from the main screen as a first run reaches it.
		main = Host.toMain();
	}

	/** Taps a tab and checks the centre fragment and which tab is drawn as the chosen one. */
	private void tab(int text, Class<?> fragment, int chosen) {
		main.findViewById(text).performClick();
		// Idle lets the fragment transaction commit before the fragment manager is asked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(fragment, ((FragmentActivity) main).getSupportFragmentManager()
				.findFragmentById(R.id.main_center).getClass());
		// The five arrays are parallel, indexed by tab: icon view, label, bar, chosen drawable,
		// unchosen drawable; bar_four is not among them, as it opens a screen instead of a tab.
		int[] icons = { R.id.bar_one, R.id.bar_two, R.id.bar_three, R.id.bar_five };
		int[] texts = { R.id.bar_one_text, R.id.bar_two_text, R.id.bar_three_text, R.id.bar_five_text };
		int[] bars = { R.id.lin_one, R.id.lin_two, R.id.lin_three, R.id.lin_five };
		int[] on = { R.drawable.head, R.drawable.activities, R.drawable.questions, R.drawable.my };
		int[] off = { R.drawable.head2, R.drawable.activities2, R.drawable.questions2, R.drawable.my2 };
		for (int i = 0; i < 4; i++) {
			boolean is = i == chosen;
			assertEquals(is ? on[i] : off[i], shadowOf(main.findViewById(icons[i]).getBackground()).getCreatedFromResId());
			assertEquals(main.getResources().getColor(is ? R.color.black : R.color.font_gray),
					((TextView) main.findViewById(texts[i])).getCurrentTextColor());
			// Only the chosen tab's bar has a background.
			assertEquals(is, main.findViewById(bars[i]).getBackground() != null);
			// The chosen tab's label is not clickable, while the other three are.
			assertEquals(!is, main.findViewById(texts[i]).isClickable());
		}
	}

	@Test
	public void tabsSwapCentreAndComplainOpensQuiz() {
		assertEquals(HeadFragment.class, ((FragmentActivity) main).getSupportFragmentManager()
				.findFragmentById(R.id.main_center).getClass());
		tab(R.id.bar_two_text, ActivitiesFragment.class, 1);
		tab(R.id.bar_three_text, QuizFragment.class, 2);
		tab(R.id.bar_five_text, SelfFragment.class, 3);
		tab(R.id.bar_one_text, HeadFragment.class, 0);
		// the head tab left before its cars arrive: their late answer leaves the screen working
		main.findViewById(R.id.bar_one_text).performClick();
		tab(R.id.bar_two_text, ActivitiesFragment.class, 1);
		long late = System.currentTimeMillis() + 1000;
		// Waits one real second while the looper runs, so the late answer gets handled.
		Host.waitFor(() -> System.currentTimeMillis() > late);
		// the promotions tab left before the server's failure arrives: the late failure leaves the screen working
		HttpServer server = ReflectionHelpers.getStaticField(ApiServer.class, "server");
		// The latch holds the failing reply until the promotions tab has been left.
		CountDownLatch answer = new CountDownLatch(1);
		// The handler blocks on the latch in the server's thread, so the promotions request stays
		// open.
		HttpContext failing = server.createContext("/sjpp/kwhd.php", ex -> {
			try {
				answer.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		try {
			tab(R.id.bar_two_text, ActivitiesFragment.class, 1);
			tab(R.id.bar_five_text, SelfFragment.class, 3);
			int toasts = ShadowToast.shownToastCount();
			// Releasing the latch sends the 503; the test needs the toast to appear and the screen
			// to keep working.
			answer.countDown();
			Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			server.removeContext(failing);
		}
		// bar_four opens QuizActivity with "from" set to "comp" instead of swapping the centre.
		main.findViewById(R.id.bar_four_layout).performClick();
		Activity quiz = Host.next(main);
		assertEquals(QuizActivity.class, quiz.getClass());
		assertEquals("comp", quiz.getIntent().getStringExtra("from"));
	}

	@Test
	public void recreatedFromSavedStateShowsTheHeadTabOnce() {
		// as after a rotation, on the questions tab
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A separate activity is built and left on the questions tab; main is then replaced by its
		// recreated copy.
		controller.get().findViewById(R.id.bar_three_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// recreate saves state, destroys and rebuilds the activity, as a rotation does.
		main = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		// One child in main_center means no second head fragment was added next to the restored
		// one.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.main_center)).getChildCount());
		tab(R.id.bar_one_text, HeadFragment.class, 0);
	}

	@Test
	public void backAsksForASecondPressWithinTwoSeconds() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		int toasts = ShadowToast.shownToastCount();
		// The first press is consumed and only shows the toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		// Looper time moves by exactly 2000 ms, the end of the two-second window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// the flag is reset, so the next press asks again instead of exiting
		assertFalse((Boolean) ReflectionHelpers.getField(main, "isExit"));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		// The second press, after the window, shows a new toast and must not finish the activity.
		assertFalse(main.isFinishing());
	}

	@Test
	public void promotionsOpenTheirPageAndCanBeCollected() {
		main.findViewById(R.id.bar_two_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.listview_activities);
		// Waits for the adapter and for laid-out rows, since rows reads through the adapter and
		// the click below needs a filled list.
		Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Each row is a title and a deadline label; a promotion with no end date shows a fixed
		// message instead.
		assertEquals("卡罗拉试驾送好礼 2027-06-30截止\n飞度购车享零利率 2027-03-31截止\n车主评车赢油卡 该活动无截止日期，快来参加吧！\n",
				Host.rows(list));

		// Position 2 is the third promotion; no child view is passed.
		list.performItemClick(null, 2, 2);
		Activity page = Host.next(main);
		assertEquals(CampaignActivity.class, page.getClass());
		assertEquals("车主评车赢油卡", ((TextView) page.findViewById(R.id.titlename)).getText());
		// The WebView shadow records the url the page loaded.
		assertEquals("http://www.api-server.example/hd/3.html",
				shadowOf((WebView) page.findViewById(R.id.show)).getLastLoadedUrl());
		ImageButton star = (ImageButton) page.findViewById(R.id.addtocollection);
		// Same toggle as on series pages: store, remove, then store again so the promotion ends up
		// collected.
		star.performClick();
		assertEquals("已添加到收藏夹", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.add_success, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.addtocollection, shadowOf(star.getBackground()).getCreatedFromResId());
		star.performClick();
		// The back button finishes the page.
		page.findViewById(R.id.img_back).performClick();
		assertTrue(page.isFinishing());
		// opened offline, then tapped once online: the page loads and the failure panel goes
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next page built finds no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Built with the same intent, so it is the same promotion.
		Activity offline = Robolectric.buildActivity(CampaignActivity.class, page.getIntent()).setup().get();
		View failed = offline.findViewById(R.id.findbook_no_net);
		assertEquals(View.VISIBLE, failed.getVisibility());
		// Host.start reports Wi-Fi again before the retry tap.
		Host.start();
		failed.performClick();
		// The tap hides the panel and loads the page at once, as the shadow's last url shows.
		assertEquals(View.GONE, failed.getVisibility());
		assertEquals("http://www.api-server.example/hd/3.html",
				shadowOf((WebView) offline.findViewById(R.id.show)).getLastLoadedUrl());

		main.findViewById(R.id.bar_five_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// rel_myconcern on the self tab opens the collected promotions.
		main.findViewById(R.id.rel_myconcern).performClick();
		Activity collected = Host.next(main);
		assertEquals(CollectForCampActivity.class, collected.getClass());
		ListView rows = (ListView) collected.findViewById(R.id.listview_camp);
		Host.waitFor(() -> rows.getChildCount() > 0);
		// Only the promotion stored by the third star tap is listed.
		assertEquals("车主评车赢油卡 该活动无截止日期，快来参加吧！\n", Host.rows(rows));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Activity again = Host.next(collected);
		assertEquals("http://www.api-server.example/hd/3.html",
				shadowOf((WebView) again.findViewById(R.id.show)).getLastLoadedUrl());
		// A page opened from the collection shows the star as collected from the start.
		assertEquals(R.drawable.add_success, shadowOf(again.findViewById(R.id.addtocollection)
				.getBackground()).getCreatedFromResId());
	}

	@Test
	public void promotionRowsReusedWhileImagesLoadKeepTheirImage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The promotions list and the collected list get the same check.
		Host.reusedRowKeepsItsImage(urls -> new ActivitiesAdapter(app, promotions(urls)), R.id.img_car);
		Host.reusedRowKeepsItsImage(urls -> new CollectCampAdapter(app, promotions(urls)), R.id.img_car);
	}

	/** A promotion for each image url. */
	private static ArrayList<MyActivity> promotions(String[] urls) {
		// Each promotion has only its image url set.
		ArrayList<MyActivity> list = new ArrayList<MyActivity>();
		for (String url : urls) {
			MyActivity promotion = new MyActivity();
			promotion.setActivity_img(url);
			list.add(promotion);
		}
		return list;
	}
}
