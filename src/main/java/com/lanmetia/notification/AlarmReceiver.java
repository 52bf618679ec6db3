package com.lanmetia.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.Hashtable;

@SuppressLint({ "NewApi", "InlinedApi" })
public class AlarmReceiver extends BroadcastReceiver {
	
	public static final String ACTION = "android.intent.action.BOOT_COMPLETED";  
	// Written by LocalPushPlugin.onWindowFocusChanged; being static, it only reflects focus within
	// the current process.
	public static boolean mAppRunning = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// While the app is focused, both re-registration and notification display are skipped for
		// this broadcast.
		if (mAppRunning)
			return;
		
		if (null != intent && null != context && null != intent.getAction() && 
				(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals(Intent.ACTION_USER_PRESENT))) {
			
			Hashtable<String, FZMNotification> notifications = new Hashtable<String, FZMNotification>();
			LocalPushNotification.loadEx(context.getFilesDir(), notifications);
			// Alarms do not survive a reboot, so the stored table is read and each entry is
			// registered again.
			LocalPushNotification.scheduleLocal4Reboot(context, notifications);
			
		} else {
			
			if (null == intent || null == context)
				return;
			Bundle bundle = intent.getExtras();
			if (null == bundle)
				return;
			// getInt returns 0 for a missing key, so a bundle without "mode" takes the one-shot
			// path. End fields left at -1 fail the check below, so that repeat has no end.
			int mode = bundle.getInt("mode");
			if (1 == mode) {
				int endYear = bundle.getInt("endYear");
				int endMonth = bundle.getInt("endMonth");
				int endDay = bundle.getInt("endDay");
				int endHour = bundle.getInt("endHour");
				int endMinute = bundle.getInt("endMinute");
				int endSecond = bundle.getInt("endSecond");
				
				if (endYear > 0 && endMonth > 0 && endDay > 0 && endHour >= 0 && endMinute >= 0 && endSecond >= 0) {
					long curTime = System.currentTimeMillis();
					long triggerTime = LocalPushNotification.getMills(endYear, endMonth, endDay, endHour, endMinute, endSecond);
					// Once the end time has passed, this firing is dropped without a notification.
					if (triggerTime < curTime)
						return;
				}
			}
			
			String todoKey = bundle.getString("todokey");
			if (null == todoKey)
				return;
			Hashtable<String, FZMNotification> scheduled = new Hashtable<String, FZMNotification>();
			LocalPushNotification.loadEx(context.getFilesDir(), scheduled);
			// A key no longer in the file, for example one cancelled since the alarm was set,
			// shows nothing.
			FZMNotification stored = scheduled.get(todoKey);
			if (null == stored)
				return;
			
			String message = stored.mMessage;
			String desc = stored.mDesc;
			String entry = stored.entry;
			String pkg = stored.pkg;
			
		    if(null != message && null != entry) {
		    	
		    	NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);  
				Intent mainIntent = new Intent();  
				mainIntent.setClassName(context, entry);  
				mainIntent.putExtra("me_from", "tuisong");  
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
				int icon;
				try {
					// Looks up a drawable named "push" in the stored package; getIdentifier
					// returns 0 when there is none.
					icon = context.getResources().getIdentifier("push", "drawable", pkg);
	            } catch(Exception ex) {  
	                ex.printStackTrace();  
	                icon = 0;
	            } 
				long when = System.currentTimeMillis();  
				if(Integer.valueOf(Build.VERSION.SDK) >= 11) {  
				}  
				
				Notification notif = new Notification(icon, message, when);
				notif.setLatestEventInfo(context, message, desc, contentIntent);
				
				if (null != notif) {  
					notif.defaults |= Notification.DEFAULT_SOUND;  
					notif.defaults |= Notification.DEFAULT_LIGHTS;  
					notif.flags |= Notification.FLAG_AUTO_CANCEL;  
					// The current time is the id, so separate firings get separate notifications
					// instead of replacing each other; the cast keeps only the low 32 bits.
					notificationManager.notify((int)when, notif);  

				}
		    }
			

		}
	}

}
