/*
 * Drives MainActivity's methods the way the game's scripts call them and checks the results
 * through Robolectric's log capture. Calls that reach the channel SDK stub are read from the
 * SFOnlineHelper tag, and messages sent to the game are read from the Unity tag. Each test starts
 * signed in as U1 through system properties that the SDK stub's login reads, and those properties
 * are cleared afterwards so one test's account cannot leak into the next. Messages to Unity may be
 * posted to the main looper, so sentToUnity idles it before reading the log. Exit paths are caught
 * by a temporary SecurityManager that turns System.exit into an exception carrying the status.
 */
package com.ixdano.jlhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Every property that signIn sets; signOut clears exactly these keys, so a key added to signIn
	 * must be added here too.
	 */
	private static final String[] ACCOUNT = { "sf.productCode", "sf.channelId", "sf.channelUserId", "sf.token" };

	private MainActivity activity;

	@Before
	public void launch() {
		// The account is set before setup runs the activity's lifecycle, so every test starts
		// signed in as U1 with token T-U1.
		signIn("U1");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void signOut() {
		// System properties are JVM-wide and outlive the test, so without this a later test that
		// relies on a missing sf.channelUserId would still see U1.
		for (String key : ACCOUNT)
			System.clearProperty(key);
	}

	/**
	 * The token is derived from the user id, so signIn("U2") gives token T-U2 and an assertion can
	 * tie a session to its user.
	 */
	private static void signIn(String channelUserId) {
		System.setProperty("sf.productCode", "P7");
		System.setProperty("sf.channelId", "C9");
		System.setProperty("sf.channelUserId", channelUserId);
		System.setProperty("sf.token", "T-" + channelUserId);
	}

	/**
	 * Messages come back in the order they were logged, and ShadowLog keeps them until
	 * ShadowLog.clear, so tests clear the log between phases to see only new lines.
	 */
	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	/** What reached Unity's SdkPluginLayer, "method message" each, once the main looper has run. */
	private static List<String> sentToUnity() {
		// Idling first runs any posted callbacks, so messages handed to Unity through the main
		// looper are in the log before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> sent = new ArrayList<String>();
		for (String line : logs(UnityPlayer.TAG))
			sent.add(line.replaceFirst("^UnitySendMessage SdkPluginLayer ", ""));
		return sent;
	}

	/** The JSON value of the one setData call of that type. */
	private static JSONObject setData(String type) throws Exception {
		// The stub logs setData(key, value) with the JSON as its last argument, so the value runs
		// from the end of the prefix to just before the closing parenthesis; only the first
		// matching line is used.
		String prefix = "setData(" + type + ", ";
		for (String line : logs(SFOnlineHelper.TAG))
			if (line.startsWith(prefix))
				return new JSONObject(line.substring(prefix.length(), line.length() - 1));
		throw new AssertionError("no setData " + type + " in " + logs(SFOnlineHelper.TAG));
	}

	private static JSONObject role() throws Exception {
		// lv "0" and an empty partyName are chosen on purpose: enterServer is expected to report
		// level 1 and a placeholder party name instead.
		return new JSONObject().put("roleId", "1001").put("lv", "0").put("roleName", "Hero").put("serverId", "3")
				.put("serverName", "S3").put("balance", "50").put("vip", "2").put("partyName", "")
				.put("roleCTime", "2024-03-01 12:30:00");
	}

	private static String millis(String time) throws Exception {
		// The expected milliseconds depend on the JVM's default time zone, so they match only if
		// the code under test reads roleCTime with this same pattern and zone.
		return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
	}

	@Test
	public void startReachesTheSdkAndResumesItAfterOneSecond() {
		assertTrue(logs(SFOnlineHelper.TAG).contains("onCreate(MainActivity)"));
		assertTrue(!logs(SFOnlineHelper.TAG).contains("onResume(MainActivity)"));
		// Advances the main looper's clock by one second and runs the tasks posted with a delay up
		// to then; the SDK's onResume is expected among them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(logs(SFOnlineHelper.TAG).contains("onResume(MainActivity)"));
	}

	@Test
	public void loginSendsTheSignedInAccount() throws Exception {
		activity.Login();
		List<String> sent = sentToUnity();
		// Only the last message is checked, so anything sent earlier, while the activity was
		// starting, does not matter.
		String last = sent.get(sent.size() - 1);
		assertTrue(last, last.startsWith("LoginCallback "));
		// The fields are expected to map productCode to app, channelId to sdk, channelUserId to
		// uin and token to sess, which gives P7, C9, U1 and T-U1 with signIn's values.
		JSONObject user = new JSONObject(last.substring("LoginCallback ".length()));
		assertEquals("P7", user.getString("app"));
		assertEquals("C9", user.getString("sdk"));
		assertEquals("U1", user.getString("uin"));
		assertEquals("T-U1", user.getString("sess"));
	}

	@Test
	public void reLoginAsAnotherAccountLogsOutFirstAndAFailedLoginSendsNothing() throws Exception {
		activity.Login();
		// Runs and then discards the first login's messages, so the ReLogin checks count only what
		// ReLogin sends.
		sentToUnity();
		ShadowLog.clear();
		signIn("U2");
		activity.ReLogin();
		List<String> sent = sentToUnity();
		// Exactly two messages are expected: a logout with an empty message, then a login for U2.
		assertEquals(2, sent.size());
		assertEquals("LoginOutCallback ", sent.get(0));
		assertEquals("U2", new JSONObject(sent.get(1).substring("LoginCallback ".length())).getString("uin"));

		ShadowLog.clear();
		// Without sf.channelUserId the stub calls onLoginFailed, and in that case the activity is
		// expected to send Unity nothing.
		System.clearProperty("sf.channelUserId");
		activity.Login();
		assertTrue(sentToUnity().isEmpty());
	}

	@Test
	public void loginOutSendsLoginOutCallback() {
		activity.LoginOut();
		// The list's toString keeps the trailing space of the empty message.
		assertEquals("[LoginOutCallback ]", sentToUnity().toString());
	}

	@Test
	public void enterGameSendsRoleDataAndEnterServer() throws Exception {
		activity.EnterGame(role().toString());
		// setRoleData is expected to get the level exactly as given (0), while enterServer below
		// reports 1.
		assertTrue(logs(SFOnlineHelper.TAG).contains("setRoleData(1001, Hero, 0, 3, S3)"));
		JSONObject data = setData("enterServer");
		assertEquals("1001", data.getString("roleId"));
		assertEquals("1", data.getString("roleLevel"));
		assertEquals("3", data.getString("zoneId"));
		assertEquals("S3", data.getString("zoneName"));
		assertEquals("50", data.getString("balance"));
		assertEquals("2", data.getString("vip"));
		// An empty partyName is expected to be replaced by this fixed placeholder.
		assertEquals("无帮派", data.getString("partyName"));
		// Both times are expected as epoch milliseconds in strings; on entering the server, the
		// level time is expected to equal the creation time.
		assertEquals(millis("2024-03-01 12:30:00"), data.getString("roleCTime"));
		assertEquals(millis("2024-03-01 12:30:00"), data.getString("roleLevelMTime"));

		ShadowLog.clear();
		JSONObject missing = role();
		// Without roleId the activity is expected to make no SDK call at all, not even
		// setRoleData.
		missing.remove("roleId");
		activity.EnterGame(missing.toString());
		assertTrue(logs(SFOnlineHelper.TAG).isEmpty());
	}

	@Test
	public void createRoleSendsItsCreationTimeAsLevelTime() throws Exception {
		// lv 1 and a non-empty partyName check that createrole passes the party name through
		// unchanged.
		activity.CreateRole(role().put("lv", "1").put("partyName", "Guild").toString());
		JSONObject data = setData("createrole");
		assertEquals("Guild", data.getString("partyName"));
		assertEquals(millis("2024-03-01 12:30:00"), data.getString("roleLevelMTime"));
		assertEquals(data.getString("roleCTime"), data.getString("roleLevelMTime"));
	}

	@Test
	public void levelUpSendsTheTimeOfTheCall() throws Exception {
		// This is truncated to whole seconds because the level time may have only one-second
		// precision; for example, a call at 12,345 ms may report 12,000.
		long before = System.currentTimeMillis() / 1000 * 1000;
		activity.UserUpLevelCallBack(role().put("lv", "8").toString());
		long after = System.currentTimeMillis();
		JSONObject data = setData("levelup");
		assertEquals("8", data.getString("roleLevel"));
		long levelTime = Long.parseLong(data.getString("roleLevelMTime"));
		assertTrue(before <= levelTime && levelTime <= after);
	}

	@Test
	public void paySendsFenCountAndPassThroughData() throws Exception {
		// paymoney 6 is expected to reach the SDK as 600, the amount times 100, with a count of 1
		// and the pass-through string roleId|serverId|orderId, here 1001|3|A42.
		activity.Pay(new JSONObject().put("paymoney", 6).put("goodName", "60 gems").put("roleId", "1001")
				.put("serverId", "3").put("CallbackUrl", "http://localhost/pay").put("orderId", "A42").toString());
		// The pay call is expected to run on the main looper, so the looper is idled before the
		// log is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs(SFOnlineHelper.TAG).contains("pay(600, 60 gems, 1, 1001|3|A42, http://localhost/pay)"));
	}

	@Test
	public void exitAndAppQuitFinishTheActivityAndExitWithStatusZero() {
		// With no sf.exitDialog set, the stub calls onNoExiterProvide; the activity is then
		// expected to finish and call System.exit(0).
		assertEquals(0, exitStatus(new Runnable() {
			public void run() {
				activity.Exit();
			}
		}));
		assertTrue(activity.isFinishing());

		// A second activity is built because the first one is already finishing.
		final MainActivity quitting = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, exitStatus(new Runnable() {
			public void run() {
				quitting.OnAppQuit("");
			}
		}));
		assertTrue(quitting.isFinishing());
	}

	@Test
	public void exitThroughTheChannelsDialogQuitsOnlyWhenTheUserConfirms() {
		Runnable exit = new Runnable() {
			public void run() {
				activity.Exit();
			}
		};
		try {
			// In the stub this value is the user's answer to the exit dialog: onSDKExit(false)
			// must neither exit (-1 means System.exit was never called) nor finish the activity.
			System.setProperty("sf.exitDialog", "false");
			assertEquals(-1, exitStatus(exit));
			assertFalse(activity.isFinishing());
			System.setProperty("sf.exitDialog", "true");
			assertEquals(0, exitStatus(exit));
			assertTrue(activity.isFinishing());
		} finally {
			// Cleared in finally so that a failed assertion does not leave the dialog answer set
			// for later tests.
			System.clearProperty("sf.exitDialog");
		}
	}

	/**
	 * Carries the requested status out of System.exit, whose checkExit throws it before the
	 * process can stop.
	 */
	private static class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/** Runs the call with System.exit turned into an exception, and gives the status it asked for, or -1. */
	@SuppressWarnings("removal")
	private static int exitStatus(Runnable call) {
		// Saved so that the previous manager is put back in finally.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed, so that neither the code under test nor the
			// restore in finally is blocked.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}
		});
		try {
			call.run();
			// -1 marks that the call returned without asking to exit.
			return -1;
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			System.setSecurityManager(old);
		}
	}
}
