/*
 * Exercises the questions feature through real screens against the API server. Members post
 * questions over HTTP as if from another phone, while the app's lists, detail screens and ask and
 * complain forms are driven by clicks. Toasts and finishing state are then checked. The helpers
 * chain together: login fills the login form, tab opens a main-screen tab and waits for its list's
 * adapter, open finds a row by text and returns the screen it started, and pickBrand walks the
 * brand picker and hands its result back. Each test starts the host first and clears the signed-in
 * Weibo user afterwards, so login state does not carry into the next test.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.gardalix.buycarforprice.activity.LoginActivity;
import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.MyQuesActivity;
import com.gardalix.buycarforprice.activity.MyQuizActivity;
import com.gardalix.buycarforprice.activity.QuestionDetailActivity;
import com.gardalix.buycarforprice.activity.QuizActivity;
import com.gardalix.buycarforprice.activity.SelectBrandActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

/** The questions tab, asking and complaining, answers, the best answer, my questions. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	@Before
	public void setUp() {
		Host.start();
	}

	@After
	public void tearDown() {
		// Clears the Weibo sign-in that noQuestionsYet sets, so later tests start logged out of
		// it.
		Platform.setSignedInUser(SinaWeibo.NAME, null);
	}

	/** Logs in on the login screen as a user does; the screen closes. */
	private static void login(Activity login, String name, String password) {
		((EditText) login.findViewById(R.id.username)).setText(name);
		((EditText) login.findViewById(R.id.password)).setText(password);
		// toastAfter taps the button and returns the toast text that follows; the exact success
		// text proves the login went through.
		assertEquals("登录成功！", Host.toastAfter(login.findViewById(R.id.commit)));
		// A finishing login screen is how control returns to the screen that opened it.
		assertTrue(login.isFinishing());
	}

	/**
	 * Opens a login screen of its own, for tests that log in before any other screen exists.
	 */
	private static void login(String name, String password) {
		login(Robolectric.buildActivity(LoginActivity.class).setup().get(), name, password);
	}

	/** Opens a tab of the main screen and waits for the list it shows. */
	private static ListView tab(MainActivity main, int tab, int list) {
		main.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The click may build the tab's views later, so the wait checks both that the list exists
		// and that its adapter is set, the sign that its data has loaded.
		Host.waitFor(() -> main.findViewById(list) != null && ((ListView) main.findViewById(list)).getAdapter() != null);
		return (ListView) main.findViewById(list);
	}

	private static ListView list(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		Host.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** Taps the first row holding the text and returns the screen it opens. */
	private static Activity open(ListView list, String text) {
		// Each row of the list is one line of Host.rows, and the first row containing the text is
		// the one tapped, so the text should be unique to that row.
		String[] rows = Host.rows(list).split("\n");
		int i = 0;
		while (!rows[i].contains(text)) {
			i++;
		}
		// The view is null and both position and id are the row index; the list's item listener
		// starts the next screen.
		list.performItemClick(null, i, i);
		return Host.next((Activity) list.getContext());
	}

	private static void tapChild(ExpandableListView list, int flatPosition) {
		// Children exist only after layout, so it waits until the flat position has a view; flat
		// positions count group and child rows together.
		Host.waitFor(() -> list.getChildCount() > flatPosition);
		list.performItemClick(list.getChildAt(flatPosition), flatPosition, 0);
	}

	/** Picks 本田 / 奥德赛 on the brand screen that the title bar opens. */
	private static void pickBrand(Activity quiz) {
		quiz.findViewById(R.id.titlename).performClick();
		Activity select = Host.next(quiz);
		assertEquals(SelectBrandActivity.class, select.getClass());
		ViewGroup brands = (ViewGroup) select.findViewById(R.id.dashen_more_body);
		// The fixed flat positions depend on the order of the server's brand and series data; if
		// that data changes, these indexes, the alias_id and the title must change with it.
		tapChild((ExpandableListView) brands.getChildAt(0), 4);
		View series = select.findViewById(R.id.fragment_find_brand_llyt_content);
		// The series panel appears only after a brand is tapped, so it is waited for before the
		// series list is used.
		Host.waitFor(() -> series.getVisibility() == View.VISIBLE);
		ViewGroup cover = (ViewGroup) select.findViewById(R.id.fragment_find_cover_lv);
		tapChild((ExpandableListView) cover.getChildAt(0), 1);
		assertTrue(select.isFinishing());
		assertEquals("303", shadowOf(select).getResultIntent().getStringExtra("alias_id"));
		// Feeds the picker's result intent back to the asking screen, which then writes brand plus
		// series into its title bar.
		Host.returnResult(quiz, select);
		assertEquals("本田奥德赛", ((TextView) quiz.findViewById(R.id.titlename)).getText().toString());
	}

	/** From the questions tab, the ask entry's screen with a brand picked. */
	private static Activity askScreen(MainActivity main) {
		tab(main, R.id.bar_three, R.id.listview_quiz);
		main.findViewById(R.id.lin_ques).performClick();
		Activity quiz = Host.next(main);
		pickBrand(quiz);
		return quiz;
	}

	/**
	 * Fills a title and a fixed content, taps commit and returns the toast, so callers can check
	 * both success and validation messages.
	 */
	private static String submit(Activity quiz, String title) {
		((EditText) quiz.findViewById(R.id.et_title)).setText(title);
		((EditText) quiz.findViewById(R.id.et_content)).setText("内容");
		return Host.toastAfter(quiz.findViewById(R.id.commit));
	}

	/** A member asks a question on the server, as from another phone. */
	private static void memberAsks(String mid, String subject, String content) throws IOException {
		// Posts straight to the server's question endpoint without going through the app, so the
		// app's lists see questions from another member.
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.api-server.example/sjpp/qusin.php").openConnection();
		c.setDoOutput(true);
		// The body is GBK form data and only content is URL-encoded; mid and subject go in as
		// given, so they must not contain & or =.
		c.getOutputStream().write(("mid=" + mid + "&subject=" + subject + "&content=" + URLEncoder.encode(content, "GBK")).getBytes("GBK"));
		assertEquals(200, c.getResponseCode());
		c.disconnect();
	}

	@Test
	public void questionsTabPagesAndAskEntry() throws IOException {
		// The nanoTime tag keeps this run's questions apart from ones left on the shared server by
		// other tests.
		String tag = "q" + System.nanoTime() + "-";
		// Twenty-one questions are one more than a page: the first load shows 20, newest first,
		// and the footer loads the 21st.
		for (int i = 1; i <= 21; i++) {
			memberAsks("3", tag + i, "");
		}
		MainActivity main = Host.startMain();
		ListView list = tab(main, R.id.bar_three, R.id.listview_quiz);
		String[] rows = Host.rows(list).split("\n");
		assertEquals(20, rows.length);
		// Newest first: row 0 is question 21 and row 19 is question 2, each followed by the name
		// the server gives for mid 3.
		assertTrue(rows[0], rows[0].startsWith(tag + "21 王五 "));
		assertTrue(rows[19], rows[19].startsWith(tag + "2 王五 "));

		View footer = shadowOf(list).getFooterViews().get(0);
		footer.performClick();
		// The next page loads asynchronously, so the wait is for the row count to pass 20.
		Host.waitFor(() -> Host.rows(list).split("\n").length > 20);
		rows = Host.rows(list).split("\n");
		assertTrue(rows[20], rows[20].startsWith(tag + "1 王五 "));
		// The footer stays a single view after paging; no second footer is added.
		assertEquals(1, list.getFooterViewsCount());
		// After the page is appended, the list scrolls so the first new row is at the top.
		Host.waitFor(() -> list.getFirstVisiblePosition() == 20);

		// Logged out, the ask entry opens login instead of the ask screen; after logging in, the
		// same entry opens QuizActivity.
		main.findViewById(R.id.lin_ques).performClick();
		Activity login = Host.next(main);
		assertEquals(LoginActivity.class, login.getClass());
		login(login, "lisi", "abcdef");
		main.findViewById(R.id.lin_ques).performClick();
		assertEquals(QuizActivity.class, Host.next(main).getClass());
	}

	@Test
	public void askQuestionAndComplain() {
		login("lisi", "abcdef");
		MainActivity main = Host.startMain();
		Activity quiz = askScreen(main);
		String title = "奥德赛怎么样" + System.nanoTime();
		assertEquals("提问成功", submit(quiz, title));
		assertTrue(quiz.isFinishing());
		// Leaving for the me tab and coming back makes the questions tab load again, so the new
		// question shows first.
		main.findViewById(R.id.bar_five).performClick();
		assertTrue(Host.rows(tab(main, R.id.bar_three, R.id.listview_quiz)).startsWith(title + " lisi "));

		// bar_four opens the same ask screen in complaint mode, marked by from=comp.
		main.findViewById(R.id.bar_four).performClick();
		Activity complain = Host.next(main);
		assertEquals("comp", complain.getIntent().getStringExtra("from"));
		pickBrand(complain);
		assertEquals("提问成功", submit(complain, "投诉经销商"));
		assertTrue(complain.isFinishing());
	}

	@Test
	public void complainLoggedOutOpensLoginThenPosts() {
		// The server's complaints list is read directly to see whether a post reached it.
		List<Map<String, String>> complaints = ReflectionHelpers.getStaticField(ApiServer.class, "complaints");
		int held = complaints.size();
		MainActivity main = Host.startMain();
		main.findViewById(R.id.bar_four).performClick();
		Activity complain = Host.next(main);
		pickBrand(complain);
		String title = "投诉经销商" + System.nanoTime();
		((EditText) complain.findViewById(R.id.et_title)).setText(title);
		// With a title filled but no login, commit opens login instead of posting, and the
		// complaint count stays the same.
		complain.findViewById(R.id.commit).performClick();
		Activity login = Host.next(complain);
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals(held, complaints.size());
		login(login, "lisi", "abcdef");

		// After login, the same form still holds its title and posts on the next commit. The
		// newest complaint then carries that title and mid 2, the id the server gives this login.
		assertEquals("提问成功", Host.toastAfter(complain.findViewById(R.id.commit)));
		assertTrue(complain.isFinishing());
		Map<String, String> last = complaints.get(complaints.size() - 1);
		assertEquals(title, last.get("title"));
		assertEquals("2", last.get("mid"));
	}

	@Test
	public void askWithEmptyTitle() {
		login("lisi", "abcdef");
		MainActivity main = Host.startMain();
		Activity quiz = askScreen(main);
		// An empty title is refused with the incomplete-information toast, and the screen stays
		// open.
		assertEquals("请填写完整的信息", submit(quiz, ""));
		assertFalse(quiz.isFinishing());
	}

	@Test
	public void answerAfterLoggingInFromQuestion() throws IOException {
		// Two questions: one from mid 3 to answer, and one from mid 2, the member who logs in
		// later, to check that an asker gets no answer entry on their own question.
		String asked = "Which one " + System.nanoTime(), own = "Mine " + System.nanoTime();
		memberAsks("3", asked, "哪个更省油？");
		memberAsks("2", own, "");
		MainActivity main = Host.startMain();
		ListView questions = tab(main, R.id.bar_three, R.id.listview_quiz);
		Activity detail = open(questions, asked);
		assertEquals(QuestionDetailActivity.class, detail.getClass());
		View head = detail.findViewById(R.id.head);
		// The header stays hidden until the question loads; its texts then begin with subject and
		// asker and end with the content.
		Host.waitFor(() -> head.getVisibility() == View.VISIBLE);
		String text = Host.texts(head);
		assertTrue(text, text.startsWith(asked + "\n王五\n") && text.endsWith("\n哪个更省油？\n"));
		View entry = detail.findViewById(R.id.ll_wolaihuida);
		assertEquals(View.VISIBLE, entry.getVisibility());
		// Logged out, the answer entry opens login first; the second click, once logged in, shows
		// the answer form instead.
		entry.performClick();
		Activity login = Host.next(detail);
		assertEquals(LoginActivity.class, login.getClass());
		login(login, "lisi", "abcdef");

		entry.performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.fr_wolaihuida).getVisibility());
		String answer = "选卡罗拉" + System.nanoTime();
		((EditText) detail.findViewById(R.id.et_wolaihuida)).setText(answer);
		assertEquals("回答成功", Host.toastAfter(detail.findViewById(R.id.tv_tijiao)));
		String rows = Host.rows((ListView) detail.findViewById(R.id.list));
		// The new answer is the first row, led by the answerer's name and ending with the answer
		// text.
		assertTrue(rows, rows.startsWith("lisi ") && rows.trim().endsWith(answer));

		// questions is still the main screen's list; this opens the mid 2 question, where the
		// logged-in member is the asker.
		Activity mine = open(questions, own);
		Host.waitFor(() -> mine.findViewById(R.id.head).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, mine.findViewById(R.id.ll_wolaihuida).getVisibility());
	}

	@Test
	public void askerPicksBestAnswer() {
		login("lisi", "abcdef");
		MainActivity main = Host.startMain();
		main.findViewById(R.id.bar_five).performClick();
		Host.waitFor(() -> main.findViewById(R.id.rel_setting) != null);
		main.findViewById(R.id.rel_setting).performClick();
		Activity mine = Host.next(main);
		// rel_setting on the me tab opens the member's own questions; this one already has an
		// answer on the server.
		Activity detail = open(list(mine, R.id.listview), "飞度的油耗怎么样？");
		ListView answers = list(detail, R.id.list);
		Host.waitFor(() -> answers.getChildCount() > 0);
		View row = answers.getChildAt(0);
		assertTrue(Host.texts(row).contains("市区六个油左右。"));
		// Before choosing, the row shows the select control and hides the best mark; after the
		// click the mark shows and the select control hides.
		assertEquals(View.GONE, row.findViewById(R.id.answer_bestBtn).getVisibility());
		row.findViewById(R.id.selected).performClick();
		Host.waitFor(() -> answers.getChildCount() > 0
				&& answers.getChildAt(0).findViewById(R.id.answer_bestBtn).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, answers.getChildAt(0).findViewById(R.id.selected).getVisibility());

		// the best answer's row, reused for another answer as the list scrolls, shows no best mark
		Intent solved = new Intent(detail, QuestionDetailActivity.class).putExtra("aid", "1");
		ListView rows = list(Robolectric.buildActivity(QuestionDetailActivity.class, solved).setup().get(), R.id.list);
		Host.waitFor(() -> rows.getChildCount() > 1);
		View best = rows.getChildAt(1);
		assertEquals(View.VISIBLE, best.findViewById(R.id.answer_bestBtn).getVisibility());
		// Binding row 0's data into the best answer's view has to hide the mark again, as happens
		// when the list recycles rows.
		rows.getAdapter().getView(0, best, rows);
		assertEquals(View.GONE, best.findViewById(R.id.answer_bestBtn).getVisibility());
	}

	@Test
	public void myQuestions() {
		login("王五", "wangwu");
		MainActivity main = Host.startMain();
		main.findViewById(R.id.bar_five).performClick();
		Host.waitFor(() -> main.findViewById(R.id.rel_setting) != null);
		main.findViewById(R.id.rel_setting).performClick();
		Activity mine = Host.next(main);
		assertEquals(MyQuesActivity.class, mine.getClass());
		// Both MyQuesActivity and MyQuizActivity must list the member's own question.
		assertTrue(Host.rows(list(mine, R.id.listview)).contains("捷达和卡罗拉怎么选？ 王五 "));

		Activity second = Robolectric.buildActivity(MyQuizActivity.class).setup().get();
		assertTrue(Host.rows(list(second, R.id.listview)).contains("捷达和卡罗拉怎么选？ 王五 "));
	}

	@Test
	public void noQuestionsYet() {
		// Sets the user the share SDK reports as signed in to Weibo, so the Weibo button logs in a
		// member with no questions.
		Platform.setSignedInUser(SinaWeibo.NAME, "wb100200");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("登录成功！", Host.toastAfter(login.findViewById(R.id.loginbysinaweibo)));
		MainActivity main = Host.startMain();
		main.findViewById(R.id.bar_five).performClick();
		Host.waitFor(() -> main.findViewById(R.id.rel_setting) != null);
		String none = "您还没有提问过问题，赶紧去提问一个吧！";
		// The toast count taken before the click lets the wait spot a new toast rather than an
		// earlier one with the same text.
		int shown = ShadowToast.shownToastCount();
		main.findViewById(R.id.rel_setting).performClick();
		assertEquals(MyQuesActivity.class, Host.next(main).getClass());
		Host.waitFor(() -> ShadowToast.shownToastCount() > shown);
		assertEquals(none, ShadowToast.getTextOfLatestToast());

		Robolectric.buildActivity(MyQuizActivity.class).setup();
		// shown + 1 waits for the second screen's own toast, after the first one.
		Host.waitFor(() -> ShadowToast.shownToastCount() > shown + 1);
		assertEquals(none, ShadowToast.getTextOfLatestToast());
	}
}
