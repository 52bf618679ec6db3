package com.lanmetia.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class LocalPushNotification {
	
	/**
	 * File layout: an int count, then that many records in FZMNotification.writeTo order.
	 */
	public static final String notiFileName = "local_notification.dat";
	private AlarmManager mAlarmManager = null;
	private Activity mMainActivity = null;
	/**
	 * In-memory copy of the file; the schedule and cancel methods call save afterwards, so the
	 * receiver, which reads only the file, sees each change.
	 */
	Hashtable<String, FZMNotification> mNotifications = new Hashtable<String, FZMNotification>();
	
	public LocalPushNotification(Activity activity) {
		mMainActivity = activity;
		mAlarmManager = (AlarmManager)mMainActivity.getSystemService(Context.ALARM_SERVICE);
		// Restores records from earlier runs, so cancelLocal can find keys that were scheduled
		// before this instance existed.
		load();
	}
	
	private void cancelNotification(String todoKey) {
		try {
			// PendingIntent matching ignores extras but compares the component and categories, so
			// this bare intent with the key as category finds the alarm set by the scheduling
			// methods, which also use request code 0.
			Intent intent = new Intent(mMainActivity.getApplicationContext(), AlarmReceiver.class);
			intent.addCategory(todoKey);
			PendingIntent sender = PendingIntent.getBroadcast(mMainActivity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mAlarmManager.cancel(sender);  
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Starts from the current time and overwrites only the fields that are not -1, so unset fields
	 * and the milliseconds stay at their current values. Years above 1900 are absolute; smaller
	 * ones are offsets from 1900. m is 1-based. Date rolls out-of-range values over, so day 32 of
	 * May becomes 1 June. When d is given, the day is set to 1 first, so that today's day of the
	 * month cannot roll a shorter target month over.
	 */
	public static long getMills(int y, int m, int d, int h, int min, int s) {
		Date date = new Date();
		if (-1 != d) date.setDate(1);
		if (-1 != y) {
			if (y > 1900)
				date.setYear(y - 1900);
			else
				date.setYear(y);
		}
			
		if (-1 != m) date.setMonth(m - 1);
		if (-1 != d) date.setDate(d);
		if (-1 != h) date.setHours(h);
		if (-1 != min) date.setMinutes(min);
		if (-1 != s) date.setSeconds(s);
		
		return date.getTime();
	}
	
	/**
	 * The interval is added as given, in milliseconds, unlike mInterval, which is in seconds. It
	 * must be positive whenever the first time is past, since the loop ends only after passing
	 * now. Example: start 08:00, interval 3600000, now 10:30 gives 11:00.
	 */
	public static long getNextAvalibleTime(int y, int m, int d, int h, int min, int s, int interval) {
		long triggerTime = getMills(y, m, d, h, min, s);
		long curTime = System.currentTimeMillis();
		while (triggerTime < curTime) triggerTime += interval;
		return triggerTime;
	}
	
	private void load() {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(new File(mMainActivity.getFilesDir(), notiFileName)));
			// The count header sets how many records follow; a later record with the same key
			// replaces the earlier one.
			int len = in.readInt();
			for (int i = 0; i < len; i++) {
				FZMNotification noti = new FZMNotification();
				noti.readFrom(in);
				mNotifications.put(noti.mTodoKey, noti);
			}
		} catch(Exception ex) {
		} finally {
			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (Exception e2) {
				}				
			}
		}
	}
	
	/**
	 * Reads the same way as load, but from a given directory into a table the caller supplies, so
	 * it works from a BroadcastReceiver without an Activity.
	 */
	public static void loadEx(File filesDir, Hashtable<String, FZMNotification> notifications) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(new File(filesDir, notiFileName)));
			int len = in.readInt();
			for (int i = 0; i < len; i++) {
				FZMNotification noti = new FZMNotification();
				noti.readFrom(in);
				notifications.put(noti.mTodoKey, noti);
			}
		} catch(Exception ex) {
		} finally {
			if (in != null) {
				try {
					in.close();
					in = null;
				} catch (Exception e2) {
				}				
			}
		}
	}
	
	private void save() {
		DataOutputStream out = null;
		try {
			// FileOutputStream truncates the file on open, so the whole table is written every
			// time. A failure after this point leaves a shorter file, which load reads up to the
			// first incomplete record.
			out = new DataOutputStream(new FileOutputStream(new File(mMainActivity.getFilesDir(), notiFileName)));
			out.writeInt(mNotifications.size());
			Enumeration<FZMNotification> en = mNotifications.elements();
			if (null!=en) {
				while (en.hasMoreElements()) {
					FZMNotification notification = en.nextElement();
					notification.writeTo(out);
				}
			}
			out.flush();
		} catch(Exception ex) {
		} finally {
			if (null != out) {
				try {
					out.close();
					out = null;
				} catch (Exception e2) {
				}				
			}
		}
	}
	
	public static void scheduleLocal4Reboot(Context context, Hashtable<String, FZMNotification> notifications) {
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Enumeration<FZMNotification> en = notifications.elements();
		if (null!=en) {
			while (en.hasMoreElements()) {
				FZMNotification notification = en.nextElement();
				scheduleLocal4RebootInner(context, alarmManager, notification);
			}
		}
	}
	
	private static void scheduleLocal4RebootInner(Context context, AlarmManager alarmManager, FZMNotification _notification) {
		
		// A single-shot alarm whose time has already passed is not registered again.
		if (0 == _notification.mode && System.currentTimeMillis() > _notification.triggerTime)
			return;
		
		if (1 == _notification.mode) {
			
			// The end check runs only when every end part is set; a -1 default skips it, so a
			// repeat without an end is registered again.
			if (_notification.endYear > 0 && _notification.endMonth > 0 && _notification.endDay > 0 && _notification.endHour >=0 && _notification.endMinute >= 0 && _notification.endSecond >= 0) {
				long curTime = System.currentTimeMillis();
				long triggerTime = getMills(_notification.endYear, _notification.endMonth, _notification.endDay, _notification.endHour, _notification.endMinute, _notification.endSecond);
				if (triggerTime < curTime)
					return;
			}
		}
		
		try {
			
			Bundle bundle = new Bundle();  
			// Uses the same keys and category as the scheduling methods, so cancelLocal and the
			// receiver still match this alarm after a reboot.
			bundle.putString("todokey", _notification.mTodoKey);
			bundle.putString("message", _notification.mMessage);
			bundle.putString("desc", _notification.mDesc);
			bundle.putString("userdata", _notification.mUserData);
			bundle.putString("entry", _notification.entry);
			bundle.putString("package", _notification.pkg);
			
			bundle.putInt("mode", _notification.mode);
			bundle.putInt("endYear", _notification.endYear);
			bundle.putInt("endMonth", _notification.endMonth);
			bundle.putInt("endDay", _notification.endDay);
			bundle.putInt("endHour", _notification.endHour);
			bundle.putInt("endMinute", _notification.endMinute);
			bundle.putInt("endSecond", _notification.endSecond);
			
			Intent intent = new Intent(context, AlarmReceiver.class);  
	        intent.putExtras(bundle);
			intent.addCategory(_notification.mTodoKey);
	        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        if (1 == _notification.mode) {
	        	
	            // This is a local copy, so the stored record's triggerTime stays unchanged.
	            long triggerTime = _notification.triggerTime;
	            long curTime = System.currentTimeMillis();
	            
	            // Steps forward in whole intervals to keep the original time of day. Example:
	            // start 09:00, interval 86400 s, now 15:30 gives 09:00 the next day.
	            while (triggerTime < curTime) {
	            	triggerTime += _notification.mInterval*1000L;
	            }
	        	
	        	// The 1000L factor makes the product a long, so a large seconds count does not
	        	// overflow int.
	        	alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, 
	        			_notification.mInterval*1000L, sender);
	        	
	        } else {
	        	// The stored time is used as is; the mode 0 check above has already dropped past
	        	// times.
	        	alarmManager.set(AlarmManager.RTC_WAKEUP, _notification.triggerTime, sender);
	        }
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cancels every alarm and empties the table and the file.
	 */
	public void cancelAllLocals() {
		Enumeration<FZMNotification> en = mNotifications.elements();
		if (null!=en) {
			while (en.hasMoreElements()) {

				FZMNotification notification = en.nextElement();
				// Each key's alarm is cancelled before the table is cleared, because the keys are
				// needed to rebuild the matching intents.
				cancelNotification(notification.mTodoKey);

			}
		}
		mNotifications.clear();
		save();
	}
	
	public void cancelLocal(String key) {
		FZMNotification notification = mNotifications.get(key);
		// An unknown key does nothing: no alarm is cancelled and the file is not written.
		if (null != notification) {
			cancelNotification(key);
			mNotifications.remove(key);
			save();
		}
	}
	
	public void free() {
		save();
	}
	
	public void scheduleLocal(int y, int m, int d, int h, int min, int s, String key, String message, String desc, String userData, boolean isCalculate) {
		// Runs before any check, so a request rejected below still removes the earlier alarm for
		// this key.
		cancelLocal(key);
		long triggerTime = getMills(y, m, d, h, min, s);
		
		// With isCalculate false, a past time is still set, and AlarmManager fires a past RTC
		// alarm at once; with true, it is dropped.
		if (!isCalculate) {
			
		} else if (triggerTime < System.currentTimeMillis()) {
			return;
		}
		
		FZMNotification notification = new FZMNotification();
		notification.mode = 0;
		// Seconds from now to the trigger, negative when the time is past; single-shot scheduling
		// reads only triggerTime.
		notification.mInterval = (int)((triggerTime - System.currentTimeMillis())/1000);
		notification.triggerTime = triggerTime;
		notification.mTodoKey = key;
		notification.mMessage = message;
		notification.mDesc = desc;
		notification.mUserData = userData;
		// The receiver launches this class by name from the notification, and it looks up the icon
		// in pkg.
		notification.entry = mMainActivity.getClass().getName();
		notification.pkg = mMainActivity.getPackageName();
		
		try {
			
			Bundle bundle = new Bundle();  
			bundle.putString("todokey", notification.mTodoKey);
			bundle.putString("message", notification.mMessage);
			bundle.putString("desc", notification.mDesc);
			bundle.putString("userdata", notification.mUserData);
			bundle.putString("entry", notification.entry);
			bundle.putString("package", notification.pkg);
			                
			// No end fields are put, so the receiver reads 0 for them; it checks them only when
			// mode is 1.
			bundle.putInt("mode", notification.mode);
			
			Intent intent = new Intent(mMainActivity.getApplicationContext(), AlarmReceiver.class);
			intent.putExtras(bundle);
			intent.addCategory(notification.mTodoKey);
			
			PendingIntent sender = PendingIntent.getBroadcast(mMainActivity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, notification.triggerTime, sender);
			
			mNotifications.put(notification.mTodoKey, notification);
			save();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void scheduleLocal(int time, String key, String message, String desc, String userData) {
		cancelLocal(key);
		// time is seconds from now; negative values fire at once.
		time = Math.max(0, time);
		
		FZMNotification notification = new FZMNotification();
		notification.mode = 0;
		// Example: time 90 gives now + 90000 ms; the long factor keeps large values from
		// overflowing.
		notification.triggerTime = System.currentTimeMillis() + time*1000L;
		notification.mInterval = time;
		notification.mTodoKey = key;
		notification.mMessage = message;
		notification.mDesc = desc;
		notification.mUserData = userData;
		notification.entry = mMainActivity.getClass().getName();
		notification.pkg = mMainActivity.getPackageName();
		
		try {
			
			Bundle bundle = new Bundle();  
			bundle.putString("todokey", notification.mTodoKey);
			bundle.putString("message", notification.mMessage);
			bundle.putString("desc", notification.mDesc);
			bundle.putString("userdata", notification.mUserData);
			bundle.putString("entry", notification.entry);
			bundle.putString("package", notification.pkg);
			                
			bundle.putInt("mode", notification.mode);
			
			Intent intent = new Intent(mMainActivity.getApplicationContext(), AlarmReceiver.class);
			intent.putExtras(bundle);
			intent.addCategory(notification.mTodoKey);
			
			PendingIntent sender = PendingIntent.getBroadcast(mMainActivity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, notification.triggerTime, sender);
			
			mNotifications.put(notification.mTodoKey, notification);
			save();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void scheduleLocalRepeat(int y, int m, int d, int h, int min, int s, int interval, int endYear, int endMonth, int endDay, int endHour, int endMinute, int endSecond, String key, String message, String desc, String userData) {
		// Called first, so a series whose end has already passed still cancels the existing one
		// and schedules nothing.
		cancelLocal(key);
		
		long curTime = System.currentTimeMillis();
			
		// End parts left at -1 or 0 skip this check, and the series runs without an end.
		if (endYear > 0 && endMonth > 0 && endDay > 0 && endHour >= 0 && endMinute >= 0 && endSecond >= 0) {
			long triggerTime = getMills(endYear, endMonth, endDay, endHour, endMinute, endSecond);
			if (triggerTime < curTime)
				return;
		}
		
		FZMNotification notification = new FZMNotification();
		notification.mode = 1;
		notification.mInterval = interval;
		notification.mTodoKey = key;
		notification.mMessage = message;
		notification.mDesc = desc;
		notification.mUserData = userData;
		notification.entry = mMainActivity.getClass().getName();
		notification.pkg = mMainActivity.getPackageName();
		
		// Parts left at -1 take today's values in getMills, so the start can be in the past; it is
		// moved forward below.
		notification.triggerTime = getMills(y, m, d, h, min, s);
		// The raw start inputs are kept in the record; scheduling reads triggerTime, not these.
		notification.year = y; notification.month = m; notification.day = d;
		notification.hour = h; notification.minute = min; notification.second = s;
		
		notification.endYear = endYear; notification.endMonth = endMonth; notification.endDay = endDay;
		notification.endHour = endHour; notification.endMinute = endMinute; notification.endSecond = endSecond;
		
		try {
			
			Bundle bundle = new Bundle();  
			bundle.putString("todokey", notification.mTodoKey);
			bundle.putString("message", notification.mMessage);
			bundle.putString("desc", notification.mDesc);
			bundle.putString("userdata", notification.mUserData);
			bundle.putString("entry", notification.entry);
			bundle.putString("package", notification.pkg);
			                
			bundle.putInt("mode", notification.mode);
			bundle.putInt("endYear", notification.endYear);
			bundle.putInt("endMonth", notification.endMonth);
			bundle.putInt("endDay", notification.endDay);
			bundle.putInt("endHour", notification.endHour);
			bundle.putInt("endMinute", notification.endMinute);
			bundle.putInt("endSecond", notification.endSecond);
			
			Intent intent = new Intent(mMainActivity.getApplicationContext(), AlarmReceiver.class);
			intent.putExtras(bundle);
			intent.addCategory(notification.mTodoKey);
			
			PendingIntent sender = PendingIntent.getBroadcast(mMainActivity.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
            // advance the stored start time past the moment of scheduling
            while (notification.triggerTime < curTime)
            	notification.triggerTime += (interval*1000L);
            
			// Example: interval 86400, start 09:00 three days ago, now 10:00 today: four steps
			// give 09:00 tomorrow. The advanced time is what gets saved, so a reboot starts from
			// it. mInterval must be positive for the loop above to end.
			mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					notification.triggerTime, 					
					notification.mInterval*1000L,
					sender
					);
			
			mNotifications.put(notification.mTodoKey, notification);
			save();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
