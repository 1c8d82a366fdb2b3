/*
 * Drives the push path end to end. It starts the host and broadcasts an intent shaped like a push
 * message. It then drains the main looper so the receiver runs, and reads the posted notification
 * back through Robolectric shadows. The payload splits at the ampersand into notification title
 * and text, and the whole string rides on the tap intent to the about screen under DetailInfo. The
 * push manager's feedbacks list shows the receiver reported back on the task and message ids. A
 * second broadcast reuses the same intent with a title-only payload.
 */
package com.gardalix.buycarforprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gardalix.buycarforprice.activity.AboutActivity;
import com.igexin.sdk.PushManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A push message, as the push service delivers it to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void payloadShowsNotificationThatOpensAbout() throws Exception {
		Host.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.gardalix.buycarforprice.PUSH_MESSAGE");
		push.putExtra("action", 10001);
		// The payload goes in as raw bytes, so the receiver has to decode it before splitting; the
		// part before & becomes the title and the rest the text.
		push.putExtra("payload", "降价通知&飞度本周直降五千".getBytes());
		push.putExtra("taskid", "task-6");
		push.putExtra("messageid", "msg-6");
		app.sendBroadcast(push);
		// sendBroadcast only queues delivery; idling the main looper runs the receiver, and
		// whatever it posts, before the notification manager is read.
		shadowOf(Looper.getMainLooper()).idle();

		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(1, shown.size());
		Notification n = shown.get(0);
		assertEquals("降价通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("飞度本周直降五千", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// getSavedIntent gives the intent wrapped in the PendingIntent, so target and extras are
		// checked without launching anything.
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(AboutActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("降价通知&飞度本周直降五千", opens.getStringExtra("DetailInfo"));
		List<String> feedbacks = ReflectionHelpers.getField(PushManager.getInstance(), "feedbacks");
		// Each feedback entry joins task id, message id and a code with slashes, so this checks
		// the receiver answered this exact message.
		assertTrue(feedbacks.contains("task-6/msg-6/90002"));

		// a second message, a title alone: its notification opens with its own data
		push.putExtra("payload", "保养提醒".getBytes());
		app.sendBroadcast(push);
		shadowOf(Looper.getMainLooper()).idle();
		// The first entry is read again after the second broadcast. The assertions below pass only
		// if it carries the second message's data, so a tap intent still holding the first extras
		// fails here.
		n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("保养提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("保养提醒", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("DetailInfo"));
	}
}
