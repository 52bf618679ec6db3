/*
 * Runs one session end to end in the order the game would: sign in, enter the game, create a role,
 * level up, pay and sign out. It then arms three local pushes, queries LLUtils and starts an
 * install, and finally prints every alarm held by the AlarmManager shadow. It asserts nothing; its
 * output is the log stream and the printed lines.
 */
package com.ixdano.jlhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanmetia.notification.LocalPushPlugin;
import com.lanmetia.tool.LLUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: launches MainActivity under Robolectric and makes the calls that the game's scripts make,
 * printing the log lines (the SDK's calls and what reaches Unity), the answers and the alarms armed.
 * Run it with: mvn -B test -Dtest=UnityHostExample (the account can be set with -Dsf.channelUserId=... and the
 * like). It does not call Exit, which ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/**
	 * A value given on the command line is kept, and the default is used only when the property is
	 * unset, so -Dsf.channelUserId=U5 replaces U1; nothing here clears the properties afterwards.
	 */
	private static void account(String key, String value) {
		if (System.getProperty(key) == null)
			System.setProperty(key, value);
	}

	@Test
	public void run() throws Exception {
		// Sends Robolectric's captured log lines to standard output as they are logged, so SDK
		// calls and Unity messages appear interleaved with the printed lines.
		ShadowLog.stream = System.out;
		account("sf.productCode", "P7");
		account("sf.channelId", "C9");
		account("sf.channelUserId", "U1");
		account("sf.token", "T-U1");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Looper looper = Looper.getMainLooper();

		activity.Login();
		// Runs the callbacks posted to the main looper, so the login message is printed before the
		// later calls.
		shadowOf(looper).idle();
		JSONObject role = new JSONObject().put("roleId", "1001").put("lv", "0").put("roleName", "Hero")
				.put("serverId", "3").put("serverName", "S3").put("balance", "50").put("vip", "2")
				.put("partyName", "").put("roleCTime", "2024-03-01 12:30:00");
		activity.EnterGame(role.toString());
		activity.CreateRole(role.toString());
		// role is changed in place; lv 2 is set only after CreateRole, so only the level-up sees
		// it.
		activity.UserUpLevelCallBack(role.put("lv", "2").toString());
		activity.Pay(new JSONObject().put("paymoney", 6).put("goodName", "60 gems").put("roleId", "1001")
				.put("serverId", "3").put("CallbackUrl", "http://localhost/pay").put("orderId", "A42").toString());
		activity.LoginOut();
		// Lets the callbacks for pay and logout that were posted to the main looper run and log.
		shadowOf(looper).idle();

		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		LocalPushPlugin.Init(activity);
		// Calendar months start at 0, hence the +1: the plugin takes 1-based months. The push is
		// armed for the next day at 20:00:00.
		LocalPushPlugin.SetCallUserBackPush("comeback", "Come back", "Your heroes miss you", tomorrow.get(Calendar.YEAR),
				tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), 20, 0, 0);
		LocalPushPlugin.SetDailyPush("daily", "Daily gift", "Collect it now", 12, 0, 0, "2099-12-31 23:59:59");
		// Weekday argument 6 at 19:30:00; the far end string keeps the repeat from expiring.
		LocalPushPlugin.SetWeakPush("weekly", "Boss day", "The boss is out", 6, 19, 30, 0, "2099-12-31 23:59:59");

		System.out.println("PlatName: " + LLUtils.PlatName());
		System.out.println("GetVersionName: " + LLUtils.GetVersionName());
		System.out.println("GetMobileScreenSize: " + LLUtils.GetMobileScreenSize());
		LLUtils.InstallApk("/sdcard/update.apk", activity);
		// If InstallApk started nothing, this would be null and the print below would throw.
		Intent install = shadowOf(activity).getNextStartedActivity();
		System.out.println("InstallApk started: " + install.getAction() + " " + install.getData() + " " + install.getType());

		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			System.out.println("alarm " + intent.getStringExtra("todokey") + " at " + new Date(alarm.triggerAtTime)
					+ (alarm.interval > 0 ? ", every " + alarm.interval / 1000 + " s" : "") + ": "
					+ intent.getStringExtra("message"));
		}
	}
}
