/*
 * Handles broadcasts from the Getui push SDK and acts only on action 10001. For that action it
 * sends a feedback receipt for the task and message ids. If a payload is present, it decodes the
 * payload as text and splits it on "&" into a title and content. It then posts a notification
 * whose tap opens AboutActivity with the whole text as the "DetailInfo" extra. Every other action
 * value falls to the default branch and is ignored.
 */
package com.gardalix.buycarforprice.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.gardalix.buycarforprice.R;
import com.gardalix.buycarforprice.activity.AboutActivity;
import com.igexin.sdk.PushManager;

public class GetuiReceiver extends BroadcastReceiver {

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		
		switch (bundle.getInt("action")) {
			case 10001 :		
				// 获取透传内容数据
				byte[] payload =bundle.getByteArray("payload");

				String taskid = bundle.getString("taskid");
				String messageid = bundle.getString("messageid");
				
				// 第三方回执接口调用
				boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90002);
				System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
				
				if (payload != null) { 
					// The String constructor decodes the bytes with the platform default charset.
					String data = new String (payload);
					System.out.println("data--"+data);
					
					String[] s = data.split("&");
					
					if(s!=null && s.length>0) {
						
						for(int i=0;i<s.length;i++) {
							System.out.println("s["+i+"]="+s[i]);
						}
					}
					
					// For "Sale&Half price", the title is "Sale" and the content is "Half price".
					// A payload without "&" becomes the whole title with empty content, and parts
					// after a second "&" are ignored.
					String title = s[0];
					String content = s.length > 1 ? s[1] : "";
				    
				    NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

				    Notification pmDetailNotification = new Notification(R.drawable.about, title,System.currentTimeMillis());
				    
				    pmDetailNotification.flags |= Notification.FLAG_AUTO_CANCEL;//在通知栏上点击此通知后自动清除此通知
				    pmDetailNotification.flags |=Notification.FLAG_NO_CLEAR; 
				    pmDetailNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
				    pmDetailNotification.defaults = Notification.DEFAULT_ALL;//设置所有呼叫时间闪光等
				    pmDetailNotification.ledARGB =0xff0000ff;
				    pmDetailNotification.ledOnMS =3000;
				
				    Intent pmDetailNotificationIntent = new Intent(context, AboutActivity.class);       //利用说明得到详细信息  
				    pmDetailNotificationIntent.putExtra("DetailInfo", data);
				    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each
				    // push replaces its DetailInfo extra with the newest payload.
				    PendingIntent pmDetailNotificationPintent =  PendingIntent.getActivity(context,0, pmDetailNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				    
				    pmDetailNotification.setLatestEventInfo(context,title,content,pmDetailNotificationPintent); //设置显示信息        
				    // Notification id 0 is fixed, so a new push replaces the previous notification
				    // instead of adding another.
				    nm.notify(0,pmDetailNotification); 
				    
				    Log.d("GetuiSdkDemo", "Got Payload:" + data);
				}
				
				break;
	
			default:
				break;
		}
	}
}
