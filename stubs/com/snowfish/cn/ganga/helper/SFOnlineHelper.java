// Stand-in for the channel SDK's sign-in and billing service (not the SDK's code): only the calls MainActivity
// makes. Each call is written to the log with its arguments (tag SFOnlineHelper). login signs in the account
// named by the system properties sf.productCode, sf.channelId, sf.channelUserId and sf.token, and fails when
// sf.channelUserId is not set; exit shows no dialog of its own unless sf.exitDialog is set, whose value (true or
// false) is the user's answer to it; pay always answers unpaid.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

public class SFOnlineHelper {

	public static final String TAG = "SFOnlineHelper";

	private static SFOnlineLoginListener loginListener;

	private static void log(String call, Object... args) {
		StringBuilder line = new StringBuilder(call).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i == 0 ? "" : ", ").append(args[i]);
		}
		Log.i(TAG, line.append(')').toString());
	}

	public static void onCreate(Activity activity) {
		log("onCreate", activity.getClass().getSimpleName());
	}

	public static void onStop(Activity activity) {
		log("onStop", activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		log("onPause", activity.getClass().getSimpleName());
	}

	public static void onRestart(Activity activity) {
		log("onRestart", activity.getClass().getSimpleName());
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy", activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		log("onResume", activity.getClass().getSimpleName());
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(Activity activity, Object custom) {
		String channelId = System.getProperty("sf.channelId", "");
		String channelUserId = System.getProperty("sf.channelUserId");
		if (channelUserId == null) {
			loginListener.onLoginFailed(channelId, custom);
			return;
		}
		loginListener.onLoginSuccess(new SFOnlineUser(System.getProperty("sf.productCode", ""), channelId,
				channelUserId, System.getProperty("sf.token", "")), custom);
	}

	public static void logout(Activity activity, Object custom) {
		loginListener.onLogout(custom);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		String answer = System.getProperty("sf.exitDialog");
		if (answer == null) {
			listener.onNoExiterProvide();
			return;
		}
		listener.onSDKExit(Boolean.parseBoolean(answer));
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName) {
		log("setRoleData", roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public static void setData(Activity activity, String key, String value) {
		log("setData", key, value);
	}

	public static void pay(Activity activity, int unitPrice, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		log("pay", unitPrice, itemName, count, callBackInfo, callBackUrl);
		listener.onFailed("unpaid");
	}
}
