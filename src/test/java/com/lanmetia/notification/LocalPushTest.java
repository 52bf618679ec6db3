package com.lanmetia.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixdano.jlhd.MainActivity;
import com.ixdano.jlhd.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

	/**
	 * One day in milliseconds: 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/**
	 * An end far enough ahead that no repeat expires during a test.
	 */
	private static final String NO_END = "2099-12-31 23:59:59";

	private TimeZone zone;
	private MainActivity activity;
	private AlarmManager alarmManager;

	@Before
	public void launch() {
		zone = TimeZone.getDefault();
		// UTC is set before the activity and plugin exist, so every Calendar they create uses it;
		// restore puts the previous default back.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		LocalPushPlugin.Init(activity);
	}

	@After
	public void restore() {
		// Turns focus off again, so a test that left it on cannot stop later tests from posting
		// notifications.
		LocalPushPlugin.onWindowFocusChanged(activity, false);
		TimeZone.setDefault(zone);
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf(alarmManager).getScheduledAlarms();
	}

	private static Intent intentOf(ScheduledAlarm alarm) {
		// A copy, so reading or changing its extras leaves the intent held by the PendingIntent
		// untouched.
		return new Intent(shadowOf(alarm.operation).getSavedIntent());
	}

	/**
	 * Sorted, so the set prints in a fixed order such as [back, daily].
	 */
	private TreeSet<String> armedKeys() {
		TreeSet<String> keys = new TreeSet<String>();
		for (ScheduledAlarm alarm : alarms())
			keys.add(intentOf(alarm).getStringExtra("todokey"));
		return keys;
	}

	/**
	 * Returns the first alarm whose intent carries this key; when none does, it throws and lists
	 * the keys that are armed.
	 */
	private ScheduledAlarm alarm(String key) {
		for (ScheduledAlarm alarm : alarms())
			if (key.equals(intentOf(alarm).getStringExtra("todokey")))
				return alarm;
		throw new AssertionError("no alarm for " + key + " in " + armedKeys());
	}

	private Hashtable<String, FZMNotification> saved() {
		Hashtable<String, FZMNotification> saved = new Hashtable<String, FZMNotification>();
		// Reads the saved pushes back from the files directory into a fresh table, so each call
		// shows what a reboot would find.
		LocalPushNotification.loadEx(activity.getFilesDir(), saved);
		return saved;
	}

	private List<Notification> posted() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	private void deliver(Intent intent) {
		// Calls the receiver directly with the application context, as if the alarm had fired.
		new AlarmReceiver().onReceive(activity.getApplicationContext(), intent);
	}

	/** Alarms do not survive a reboot: only the saved file and the boot broadcast bring them back. */
	private void reboot() {
		// Both the alarm and its PendingIntent are cancelled, so nothing of the old alarm remains
		// for the boot handling to reuse.
		for (ScheduledAlarm alarm : alarms()) {
			alarmManager.cancel(alarm.operation);
			alarm.operation.cancel();
		}
		activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot broadcast is delivered on the main looper, so the looper is idled to let the
		// receiver re-arm the pushes.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Calendar at(Calendar day, int h, int min, int s) {
		// The clone leaves the caller's day unchanged and keeps its milliseconds, which is why
		// tests compare trigger times in whole seconds.
		Calendar time = (Calendar) day.clone();
		time.set(Calendar.HOUR_OF_DAY, h);
		time.set(Calendar.MINUTE, min);
		time.set(Calendar.SECOND, s);
		return time;
	}

	private static Calendar calendar(long millis) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		return time;
	}

	private static void assertTimeOfDay(ScheduledAlarm alarm, int h, int min, int s) {
		Calendar time = calendar(alarm.triggerAtTime);
		assertEquals(h, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(min, time.get(Calendar.MINUTE));
		assertEquals(s, time.get(Calendar.SECOND));
	}

	private void scheduleCallUserBack(String key, Calendar day) {
		// The month is passed 1-based and the time is 10:20:30.
		LocalPushPlugin.SetCallUserBackPush(key, "Come back", "Your heroes wait", day.get(Calendar.YEAR),
				day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 10, 20, 30);
	}

	@Test
	public void callUserBackPushArmsOneAlarmAtTheDateAndSavesIt() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 2);
		scheduleCallUserBack("back", day);
		assertEquals(1, alarms().size());
		assertEquals(at(day, 10, 20, 30).getTimeInMillis() / 1000, alarm("back").triggerAtTime / 1000);
		// An interval of 0 marks a one-shot.
		assertEquals(0, alarm("back").interval);
		assertEquals("Come back", saved().get("back").mMessage);
		assertEquals("Your heroes wait", saved().get("back").mDesc);

		Calendar past = Calendar.getInstance();
		past.add(Calendar.DAY_OF_MONTH, -1);
		// A date in the past is expected to arm nothing and save nothing.
		scheduleCallUserBack("late", past);
		assertEquals("[back]", armedKeys().toString());
		assertNull(saved().get("late"));
	}

	@Test
	public void dailyPushArmsTheNextTimeOfDayAndAnUnparsableEndArmsNothing() {
		long before = System.currentTimeMillis();
		LocalPushPlugin.SetDailyPush("daily", "Gift", "Collect it", 9, 15, 0, NO_END);
		long after = System.currentTimeMillis();
		ScheduledAlarm daily = alarm("daily");
		assertEquals(DAY, daily.interval);
		assertTimeOfDay(daily, 9, 15, 0);
		// The next 9:15:00 is expected to lie between now and one day later; if it is 10:00 now,
		// that is 9:15 tomorrow.
		assertTrue(daily.triggerAtTime >= before && daily.triggerAtTime < after + DAY);

		// An end that does not parse is expected to arm nothing and save nothing.
		LocalPushPlugin.SetDailyPush("bad", "Gift", "Collect it", 9, 15, 0, "next week");
		assertEquals("[daily]", armedKeys().toString());
		assertNull(saved().get("bad"));
	}

	@Test
	public void weakPushArmsAWeeklyRepeatOnTheAnchorDayPlusWeekday() {
		long before = System.currentTimeMillis();
		// The weekday argument counts from a fixed anchor day, so 3 is expected to land on a
		// Wednesday at 20:15:00 and repeat every 7 days.
		LocalPushPlugin.SetWeakPush("weekly", "Boss", "The boss is out", 3, 20, 15, 0, NO_END);
		long after = System.currentTimeMillis();
		ScheduledAlarm weekly = alarm("weekly");
		assertEquals(7 * DAY, weekly.interval);
		assertTimeOfDay(weekly, 20, 15, 0);
		assertEquals(Calendar.WEDNESDAY, calendar(weekly.triggerAtTime).get(Calendar.DAY_OF_WEEK)); // 2018-5-9
		assertTrue(weekly.triggerAtTime >= before && weekly.triggerAtTime < after + 7 * DAY);
	}

	@Test
	public void anAlarmPostsTheSavedTextUnlessFocusedOrNoLongerSaved() {
		LocalPushPlugin.SetDailyPush("daily", "Gift", "Collect it", 9, 15, 0, NO_END);
		Intent fired = intentOf(alarm("daily"));
		// The saved intent is delivered by hand, as if the alarm had fired.
		deliver(fired);
		assertEquals(1, posted().size());
		Notification notification = posted().get(0);
		assertEquals("Gift", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Collect it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(R.drawable.push, notification.icon);

		// While the window has focus, a delivery is expected to post nothing, so the count stays
		// at 1.
		LocalPushPlugin.onWindowFocusChanged(activity, true);
		deliver(fired);
		LocalPushPlugin.onWindowFocusChanged(activity, false);
		assertEquals(1, posted().size());

		// cancelLocal drops the saved entry, so delivering an intent that was armed earlier still
		// posts nothing.
		LocalPushPlugin._nation.cancelLocal("daily");
		deliver(fired);
		assertEquals(1, posted().size());
	}

	@Test
	public void bootReArmsTheSavedPushesUntilTheirEnd() throws Exception {
		Calendar end = Calendar.getInstance();
		// The end is two seconds ahead, so the daily push is still live at the reboot but has
		// expired by the time of the later deliveries.
		end.add(Calendar.SECOND, 2);
		LocalPushPlugin.SetDailyPush("daily", "Gift", "Collect it", 9, 15, 0,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		scheduleCallUserBack("back", day);
		// A one-shot whose time is already past, written through the notification object directly;
		// it is expected not to come back at boot.
		LocalPushPlugin._nation.scheduleLocal(2020, 1, 1, 10, 0, 0, "past", "Old", "Gone", "", false);
		Intent original = intentOf(alarm("daily"));
		long backAt = alarm("back").triggerAtTime;

		reboot();
		assertEquals("[back, daily]", armedKeys().toString());
		// The one-shot is re-armed at exactly the same instant.
		assertEquals(backAt, alarm("back").triggerAtTime);
		assertEquals(DAY, alarm("daily").interval);
		assertTimeOfDay(alarm("daily"), 9, 15, 0);

		Intent reArmed = intentOf(alarm("daily"));
		// Waits until one second past the end, counted in whole seconds because the end string has
		// no milliseconds; an end at 5,730 ms waits until 6,000 ms.
		while (System.currentTimeMillis() < end.getTimeInMillis() / 1000 * 1000 + 1000)
			Thread.sleep(50);
		// Both the intent from before the reboot and the re-armed one are expected to post nothing
		// once the end has passed.
		deliver(original);
		deliver(reArmed);
		assertTrue(posted().isEmpty());
	}

	@Test
	public void cancelledPushesStayCancelledAfterAReboot() {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 1);
		scheduleCallUserBack("back", day);
		LocalPushPlugin.SetDailyPush("daily", "Gift", "Collect it", 9, 15, 0, NO_END);
		LocalPushPlugin.SetWeakPush("weekly", "Boss", "The boss is out", 3, 20, 15, 0, NO_END);

		// Cancelling also drops the saved entry, which is why back does not return after the
		// reboot.
		LocalPushPlugin._nation.cancelLocal("back");
		assertEquals("[daily, weekly]", armedKeys().toString());
		reboot();
		assertEquals("[daily, weekly]", armedKeys().toString());

		// cancelAllLocals is expected to clear both the alarms and the saved file, so the reboot
		// below brings nothing back.
		LocalPushPlugin._nation.cancelAllLocals();
		assertTrue(alarms().isEmpty());
		reboot();
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void aRepeatOfThirtyDaysStepsAPastStartForwardAlsoAfterAReboot() {
		long before = System.currentTimeMillis();
		// The start lies in the past and the 30-day repeat is given in seconds; the six -1 values
		// are passed unchanged. The start is expected to step forward by 30 days at a time to the
		// first trigger that is not before now.
		LocalPushPlugin._nation.scheduleLocalRepeat(2018, 5, 6, 9, 15, 0, 30 * 24 * 60 * 60, -1, -1, -1, -1, -1, -1,
				"monthly", "Season", "A new season", "");
		assertEquals(30 * DAY, alarm("monthly").interval);
		long at = alarm("monthly").triggerAtTime;
		assertTrue(at >= before && at < System.currentTimeMillis() + 30 * DAY);

		reboot();
		assertEquals(30 * DAY, alarm("monthly").interval);
		// The same trigger after the reboot shows that stepping starts from the saved start, not
		// from the time of the boot.
		assertEquals(at, alarm("monthly").triggerAtTime);
	}

	@Test
	public void scheduleLocalArmsAOneShotThatManySecondsAhead() {
		long before = System.currentTimeMillis();
		// The delay is in seconds; 30 days is 2,592,000 s, and 2,592,000,000 ms exceeds the int
		// range, so the second call checks that the seconds are widened before they are scaled.
		LocalPushPlugin._nation.scheduleLocal(60, "soon", "Soon", "In a minute", "");
		LocalPushPlugin._nation.scheduleLocal(30 * 24 * 60 * 60, "month", "Later", "In thirty days", "");
		long after = System.currentTimeMillis();
		long soon = alarm("soon").triggerAtTime;
		long month = alarm("month").triggerAtTime;
		assertTrue(soon >= before + 60000 && soon <= after + 60000);
		assertTrue(month + " " + before, month >= before + 30 * DAY && month <= after + 30 * DAY);
	}
}
