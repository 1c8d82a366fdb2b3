/*
 * Robolectric tests of the account flows, with Host started before each test: registering, logging
 * in with a password or with QQ and Weibo, and the me tab's log-in, profile and log-out. Each test
 * drives the real screens by filling fields and clicking. It then checks the prompt text, whether
 * the screen finished and which user DBManager reports as logged in.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.gardalix.buycarforprice.activity.BasicInfoActivity;
import com.gardalix.buycarforprice.activity.LoginActivity;
import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.RegisterActivity;
import com.gardalix.buycarforprice.utils.DBManager;
import com.gardalix.buycarforprice.vo.User;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

/** Register, log in, QQ/Weibo sign-in and the me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		Host.start();
	}

	@After
	public void tearDown() {
		// Clears the QQ and Weibo signed-in users so a sign-in set by one test cannot carry into
		// the next.
		Platform.setSignedInUser(QQ.NAME, null);
		Platform.setSignedInUser(SinaWeibo.NAME, null);
	}

	/**
	 * Reads the user the app treats as logged in from the database; null means nobody is.
	 */
	private static User loggedIn() {
		return new DBManager(RuntimeEnvironment.getApplication()).getUserInfo();
	}

	/**
	 * Fills the username and password fields and clicks commit; the result is the prompt text the
	 * tests compare against.
	 */
	private static String submit(Activity a, String name, String password) {
		((EditText) a.findViewById(R.id.username)).setText(name);
		((EditText) a.findViewById(R.id.password)).setText(password);
		return Host.toastAfter(a.findViewById(R.id.commit));
	}

	private static Activity registerScreen() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.regist).performClick();
		Activity register = Host.next(login);
		assertEquals(RegisterActivity.class, register.getClass());
		return register;
	}

	@Test
	public void registerNewName() {
		Activity register = registerScreen();
		// A fresh name on every run keeps the server from rejecting it as taken, which is the case
		// registerTakenNameOrEmptyField covers.
		String name = "reg" + System.nanoTime();
		assertEquals("注册成功！", submit(register, name, "pw1"));
		assertTrue(register.isFinishing());
		Cursor c = DBManager.db.rawQuery("select ISLOGIN from userinfo where MNAME = ?", new String[] { name });
		assertTrue(c.moveToFirst());
		// Registering stores the account with ISLOGIN 0 and logs nobody in.
		assertEquals(0, c.getInt(0));
		c.close();
		assertNull(loggedIn());
	}

	@Test
	public void registerTakenNameOrEmptyField() {
		Activity register = registerScreen();
		assertEquals("请填写完整的用户名和密码！", submit(register, "someone", ""));
		// That name already exists on the server, so registering it fails and the screen stays
		// open.
		assertEquals("注册失败！", submit(register, "zhangsan", "other"));
		assertFalse(register.isFinishing());
	}

	@Test
	public void loginKnownUser() {
		// recreated from its saved state, as after a rotation
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().recreate().get();
		assertEquals("登录成功！", submit(login, "zhangsan", "123456"));
		assertTrue(login.isFinishing());
		User user = loggedIn();
		assertEquals("zhangsan", user.getMname());
		assertEquals("1", user.getMid());
	}

	@Test
	public void loginWrongPasswordOrEmptyField() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("请填写完整的用户名和密码！", submit(login, "", "123456"));
		assertEquals("登录失败！", submit(login, "zhangsan", "wrong"));
		assertFalse(login.isFinishing());
		assertNull(loggedIn());
	}

	@Test
	public void loginFailsInTimeWhenTheServerStopsAnsweringThePost() {
		HttpServer server = ReflectionHelpers.getStaticField(ApiServer.class, "server");
		CountDownLatch release = new CountDownLatch(1);
		// Replaces the login handler with one that holds every POST until the latch opens, so the
		// app must give up on its own and show its retry prompt.
		HttpContext stall = server.createContext("/sjpp/login.php", ex -> {
			try {
				if ("POST".equals(ex.getRequestMethod()))
					release.await();
			} catch (InterruptedException e) {
			}
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		try {
			Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			assertEquals("请稍后重试！", submit(login, "zhangsan", "123456"));
			assertFalse(login.isFinishing());
		} finally {
			// Runs in finally so the held handler thread is released and the stalling context is
			// removed even if an assertion fails.
			release.countDown();
			server.removeContext(stall);
		}
	}

	@Test
	public void qqSignInRegistersOpenid() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// A unique openid on every run makes QQ sign-in register a new account, whose name starts
		// with 用户.
		Platform.setSignedInUser(QQ.NAME, "qq" + System.nanoTime());
		assertEquals("登录成功！", Host.toastAfter(login.findViewById(R.id.loginbyqq)));
		assertTrue(login.isFinishing());
		assertTrue(loggedIn().getMname().startsWith("用户"));
	}

	@Test
	public void signInWithoutService() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With no signed-in user set, both services fail the same way and nothing is logged in.
		assertEquals("...失败", Host.toastAfter(login.findViewById(R.id.loginbysinaweibo)));
		assertEquals("...失败", Host.toastAfter(login.findViewById(R.id.loginbyqq)));
		assertFalse(login.isFinishing());
		assertNull(loggedIn());
	}

	@Test
	public void meTabLogsInShowsProfileAndLogsOut() {
		MainActivity main = Host.startMain();
		main.findViewById(R.id.bar_five).performClick();
		// The me tab builds its views after the click, so the test waits until the name view
		// exists.
		Host.waitFor(() -> main.findViewById(R.id.name) != null);
		TextView name = (TextView) main.findViewById(R.id.name);
		View exit = main.findViewById(R.id.exit);
		assertEquals(main.getString(R.string.nick), name.getText().toString());
		assertEquals(View.GONE, exit.getVisibility());

		name.performClick();
		Activity login = Host.next(main);
		assertEquals(LoginActivity.class, login.getClass());
		assertEquals("登录成功！", submit(login, "lisi", "abcdef"));
		// Delivers the login screen's result back to main, which then shows the name and the exit
		// button.
		Host.returnResult(main, login);
		assertEquals("lisi", name.getText().toString());
		assertEquals(View.VISIBLE, exit.getVisibility());

		name.performClick();
		Activity info = Host.next(main);
		assertEquals(BasicInfoActivity.class, info.getClass());
		ListView list = (ListView) info.findViewById(R.id.list_basicinfo);
		Host.waitFor(() -> list.getAdapter() != null);
		assertEquals("昵称 lisi\n生日 1990-07-01\nQQ 10002\n性别 女\n职业 教师\n学历 硕士\n电话 13800000002\n地区 上海\n",
				Host.rows(list));

		// Logging out restores the default nick, hides exit and clears the stored user, so the
		// next name click opens the login screen again.
		exit.performClick();
		assertEquals(main.getString(R.string.nick), name.getText().toString());
		assertEquals(View.GONE, exit.getVisibility());
		assertNull(loggedIn());
		name.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
