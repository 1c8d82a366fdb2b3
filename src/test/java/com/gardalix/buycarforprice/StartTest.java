/*
 * Checks which screen SplashActivity opens. On a first run it opens SelectionActivity. Once the
 * main screen has been reached, it opens MainActivity after a delay. The first test prints the
 * next screen's class and texts to standard output. The second also checks what the splash sets
 * up: the push manager initialized, the screen density and size stored in Constant, and the
 * isfirst setting cleared.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.SelectionActivity;
import com.gardalix.buycarforprice.activity.SplashActivity;
import com.gardalix.buycarforprice.utils.Constant;
import com.igexin.sdk.PushManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The app's start, as the README's start command runs it: SplashActivity, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensSelectionOnFirstRun() {
		Host.start();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Activity next = Host.next(splash);
		// Printing the screen's class and texts lets a run show what the app's first real screen
		// displays.
		System.out.println("Screen: " + next.getClass().getSimpleName());
		System.out.print(Host.texts(next.getWindow().getDecorView()));
		assertEquals(SelectionActivity.class, next.getClass());
	}

	@Test
	public void splashOpensMainOnceMainWasShown() {
		Host.start();
		// Reaching the main screen once is what makes the splash skip selection on its next start.
		Host.toMain();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue((Boolean) ReflectionHelpers.getField(PushManager.getInstance(), "initialized"));
		assertEquals(splash.getResources().getDisplayMetrics().density, Constant.density, 0);
		assertTrue(Constant.screenWidth > 0 && Constant.screenHeight > 0);
		assertFalse(Constant.settings.getBoolean("isfirst", true));
		// once the version check has answered, the splash stays three seconds
		long end = System.currentTimeMillis() + 20000;
		// Runs main-looper work until some task is scheduled for later, which is the delayed
		// start; the 20-second deadline stops the loop if none appears.
		while (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 2999 ms is one short of three seconds, so nothing may have started yet; Host.next then
		// lets the rest of the delay run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(MainActivity.class, Host.next(splash).getClass());
		assertTrue(splash.isFinishing());
	}
}
