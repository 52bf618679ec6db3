/*
 * Static entry points that turn one-off, daily and weekly requests into LocalPushNotification
 * calls, and pass window focus to AlarmReceiver. Init must run first, because every other call
 * goes through the shared instance it creates.
 */
package com.lanmetia.notification;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LocalPushPlugin {
	public static LocalPushNotification _nation = null;
	/**
	 * Anchor day for the repeating series; SetWeakPush adds a day offset to it.
	 */
	private static final String sunday = "2018-5-6";
	
	public static void Init(Activity activity) {
		_nation = new LocalPushNotification(activity);
	}
	
	//召回用户推送
	public static void SetCallUserBackPush(String key, String message, String desc, int y, int m, int d, int h, int min, int s) {
		// isCalculate is true, so a time already past schedules nothing but still cancels the
		// earlier push with this key.
		_nation.scheduleLocal(y, m, d, h, min, s, key, message, desc, "", true);
	}
	
	//每日推送
	public static void SetDailyPush(String key, String message, String desc, int h, int min, int s, String dateStr) {
		// dateStr is the end of the series. If it fails to parse, the exception is caught before
		// any scheduling, so the earlier push with this key stays.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = dateFormat.parse(dateStr);
			GregorianCalendar ca = (GregorianCalendar)GregorianCalendar.getInstance(); 
			ca.setTime(date);
			// Starts from the anchor day at the given time, and scheduleLocalRepeat moves it
			// forward in whole days. Calendar months are 0-based, hence the +1 for getMills.
			_nation.scheduleLocalRepeat(2018, 5, 6, h, min, s, 24*60*60, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH)+1, ca.get(Calendar.DAY_OF_MONTH), ca.get(Calendar.HOUR_OF_DAY), ca.get(Calendar.MINUTE), ca.get(Calendar.SECOND), key, message, desc, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void SetWeakPush(String key, String message, String desc, int weekday, int h, int min, int s, String dateStr) {
		String[] y_m_d = sunday.split("-");
		
		int y = Integer.parseInt(y_m_d[0]);
		int m = Integer.parseInt(y_m_d[1]);
		int d = Integer.parseInt(y_m_d[2]);
		// weekday is a day offset from the anchor Sunday. Example: weekday 3 gives 9 May 2018, then
		// repeats every 7 days from there.
		int firstDay = d + weekday; 

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = dateFormat.parse(dateStr);
			GregorianCalendar ca = (GregorianCalendar)GregorianCalendar.getInstance(); 
			ca.setTime(date);
			// The interval is seven days in seconds. Only ParseException is caught here.
			_nation.scheduleLocalRepeat(y, m, firstDay, h, min, s, 24*60*60*7, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH)+1, ca.get(Calendar.DAY_OF_MONTH), ca.get(Calendar.HOUR_OF_DAY), ca.get(Calendar.MINUTE), ca.get(Calendar.SECOND), key, message, desc, "");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
		activity.onWindowFocusChanged(hasFocus);
		// While focused, AlarmReceiver ignores every broadcast, so no notification is posted over
		// the running app.
		if(hasFocus){
			AlarmReceiver.mAppRunning = true;
		} else {
			AlarmReceiver.mAppRunning = false;
		}
	}
}
