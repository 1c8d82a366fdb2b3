package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gardalix.buycarforprice.activity.MainActivity;
import com.gardalix.buycarforprice.activity.SelectionActivity;
import com.gardalix.buycarforprice.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, as the README's start command runs it: SplashActivity, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensSelectionOnFirstRun() {
		Host.start();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Activity next = Host.next(splash);
		System.out.println("Screen: " + next.getClass().getSimpleName());
		System.out.print(Host.texts(next.getWindow().getDecorView()));
		assertEquals(SelectionActivity.class, next.getClass());
	}

	@Test
	public void splashOpensMainOnceMainWasShown() {
		Host.start();
		Host.toMain();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class, Host.next(splash).getClass());
		assertTrue(splash.isFinishing());
	}
}
