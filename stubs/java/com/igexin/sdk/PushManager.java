/*
 * Stand-in for the Getui push SDK's PushManager. No push service runs here: this class only keeps,
 * in memory, whether push was initialized and turned on or off, and the feedback (receipt) calls
 * the app makes; sendFeedbackMessage always succeeds. Nothing is sent from here: a push message
 * reaches the app as a broadcast with the action that the manifest gives receiver.GetuiReceiver
 * (com.gardalix.buycarforprice.PUSH_MESSAGE), carrying the int extra "action" (10001 for a payload),
 * the byte[] extra "payload" ("title&content") and the String extras "taskid" and "messageid".
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

	private static PushManager instance;

	private boolean initialized;
	private boolean pushOn;
	private final List<String> feedbacks = new ArrayList<String>();

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void initialize(Context context) {
		initialized = true;
		pushOn = true;
	}

	public void turnOnPush(Context context) {
		pushOn = true;
	}

	public void turnOffPush(Context context) {
		pushOn = false;
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		feedbacks.add(taskid + "/" + messageid + "/" + actionid);
		return true;
	}

}
