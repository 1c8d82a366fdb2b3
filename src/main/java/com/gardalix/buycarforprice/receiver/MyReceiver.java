/*
 * Opens the URL carried in the broadcast's "url" extra in whichever activity handles ACTION_VIEW
 * for it.
 */
package com.gardalix.buycarforprice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String url = intent.getStringExtra("url");
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// A receiver's context is not an Activity, so starting one needs this flag.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		context.startActivity(i);
	}
}
