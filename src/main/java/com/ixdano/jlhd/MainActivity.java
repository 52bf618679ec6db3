/*
 * Connects a Unity game to the SFOnlineHelper SDK. Unity calls public methods here, such as Login,
 * EnterGame, Pay and Exit, and they forward the work to the SDK. SDK login and logout events come
 * back as UnitySendMessage calls to the "SdkPluginLayer" object. All role reports go through
 * UpdateRoleDataExtend, which normalizes the role JSON and turns its times into epoch milliseconds
 * before calling setData. The static channelUserId remembers the last channel user, so a login by
 * a different user is reported to Unity as a logout first. onCreate starts the SDK and then
 * registers the login listener, and the other lifecycle callbacks are forwarded to the SDK.
 */
package com.ixdano.jlhd;

import android.os.Bundle;
import android.os.Handler;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Shared Handler for SDK calls and Unity messages; the no-argument constructor binds it to the
	 * Looper of the thread that first initializes this class.
	 */
	public static Handler hd = new Handler();
	/**
	 * "-1" means no login has succeeded yet in this process; being static, the value outlives
	 * recreation of the activity.
	 */
	private static String channelUserId = "-1";

	private void LoginListener() {
		SFOnlineHelper.setLoginListener(this, new SFOnlineLoginListener() {

			@Override
			public void onLoginSuccess(SFOnlineUser user, Object custom) {
				try {
					// A switch is detected only when an earlier id exists and differs. First login
					// "A" leaves "-1" behind and sends no logout. A later login "B" posts
					// LoginOutCallback and then loginCallBack on the same handler, so Unity gets
					// the logout message first.
					if ((!channelUserId.equals(user.getChannelUserId()))
							&& (!channelUserId.equals("-1")))
					// 如果不一致，表示切换了账号
					{
						channelUserId = user.getChannelUserId();
						LoginOutCallback();
					}
					channelUserId = user.getChannelUserId();
					// json格式
					String jsonString = GetUserInfoJson(
							user.getProductCode(),// 游戏id
							user.getChannelId(),// 渠道号
							user.getChannelUserId(),// 用户id
							user.getToken());// token，进行签名效验

					loginCallBack(jsonString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A failed login sends nothing to Unity.
			@Override
			public void onLoginFailed(String channelId, Object custom) {
			}

			@Override
			public void onLogout(Object custom) {
				// channelUserId is not reset here, so a later login by a different user also goes
				// down the switch path.
				LoginOutCallback();
			}
		});
	}

	// 上传角色信息
	public void EnterGame(String jsonString) {
		try {
			// A missing key, including roleCTime read below, throws JSONException, and the later
			// steps are skipped.
			JSONObject jsonObject = new JSONObject(jsonString);
			String roleId = jsonObject.getString("roleId");// 角色ID
			String lv = jsonObject.getString("lv");// 角色等级
			String roleName = jsonObject.getString("roleName");// 角色名称
			String serverId = jsonObject.getString("serverId");// 服务器ID
			String serverName = jsonObject.getString("serverName");// 服务器名称

			// 上传重要参数必填！！
			SFOnlineHelper.setRoleData(MainActivity.this, roleId, roleName, lv,
					serverId, serverName);
			// 上传其它参数
			jsonObject.put("roleLevelMTime", jsonObject.getString("roleCTime"));
			// On entering a server, the creation time is also reported as the level-change time.
			UpdateRoleDataExtend(jsonObject, "enterServer");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 创建角色
	public void CreateRole(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			jsonObject.put("roleLevelMTime", jsonObject.getString("roleCTime"));
			UpdateRoleDataExtend(jsonObject, "createrole");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 角色升级
	public void UserUpLevelCallBack(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// Stamps the current local time in the same pattern that getTimeMillis parses, so the
			// time turns back into epoch milliseconds downstream.
			Date date = new Date();
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String time = sDateFormat.format(date);
			jsonObject.put("roleLevelMTime", time);
			UpdateRoleDataExtend(jsonObject, "levelup");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void UpdateRoleDataExtend(JSONObject jsonObject, String type) {
		try {
			// Every key read here must be present; any exception is swallowed, and then nothing
			// reaches setData. type is one of "enterServer", "createrole" or "levelup" from the
			// callers above.
			String roleId = jsonObject.getString("roleId");// 角色ID
			String roleName = jsonObject.getString("roleName");// 角色名称

			String roleLevel = jsonObject.getString("lv");// 角色等级
			// Level "0" is reported as "1".
			if ("0".equals(roleLevel))
				roleLevel = "1";

			String zoneId = jsonObject.getString("serverId");// 服务器ID
			String zoneName = jsonObject.getString("serverName");// 服务器名称
			String balance = jsonObject.getString("balance");// 用户游戏币余额
			String vip = jsonObject.getString("vip");// 游戏vip等级
			String partyName = jsonObject.getString("partyName");

			// Both times are sent as epoch-millisecond strings in the device's default time zone.
			String roleCreateTime = getTimeMillis(jsonObject
					.getString("roleCTime")); // 角色创建时间
			String roleLevelUpTime = getTimeMillis(jsonObject
					.getString("roleLevelMTime"));// 角色等级变化时间

			JSONObject jo_data = new JSONObject();
			jo_data.put("roleId",roleId);
			jo_data.put("roleName",roleName);
			jo_data.put("roleLevel",roleLevel);// 角色等级
			jo_data.put("zoneId",zoneId);// 服务器ID
			jo_data.put("zoneName",zoneName);// 服务器名称
			jo_data.put("balance",balance);// 用户游戏币余额
			jo_data.put("vip",vip);// 游戏vip等级
			// A blank or all-whitespace party name is replaced by a fixed default text.
			jo_data.put("partyName",partyName == null || partyName.trim().length() == 0?"无帮派":partyName); //帮派

			jo_data.put("roleCTime",roleCreateTime);
			jo_data.put("roleLevelMTime",roleLevelUpTime);

			SFOnlineHelper.setData(MainActivity.this,
					type, jo_data.toString());

		} catch (Exception e) {
		}
	}

	/**
	 * 时间转时间戳
	 * 
	 * @param now
	 */
	private String getTimeMillis(String now) {
		// A string that cannot be parsed, for example "abc", falls back to the current time, so
		// the method always returns a number string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1;
		try {
			d1 = format.parse(now);
		} catch (Exception e) {
			d1 = new Date();
			e.printStackTrace();
		}
		return d1.getTime() + "";
	}
	
	public void Login() {
		SFOnlineHelper.login(MainActivity.this,"Login");
	}

	public void ReLogin() {
		// The login listener above never reads its custom argument, so this tag does not change
		// which Unity callback fires.
		SFOnlineHelper.login(MainActivity.this,"LoginOut");
	}

	// 注销
	public void LoginOut() {
		SFOnlineHelper.logout(MainActivity.this,"LoginOut");
	}
	
	// 退出
	public void Exit() {
		SFOnlineHelper.exit(MainActivity.this, new SFOnlineExitListener() {

			@Override
			public void onSDKExit(boolean exited) {
				// When the SDK reports exited as false, the app keeps running.
				if (exited) {
					MainActivity.this.finish();
					System.exit(0);
				}
			}

			@Override
			public void onNoExiterProvide() {
				// With no SDK exit dialog available, the app quits at once.
				MainActivity.this.finish();
				System.exit(0);
			}
		});
	}

	public void OnAppQuit(String orderInfo){
		// orderInfo is ignored.
		Exit();
	}
	
	public void Pay(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// paymoney is read as a whole number and multiplied by 100 below, so 6 becomes 600.
			final int paymoney = jsonObject.getInt("paymoney");// 金额
			final String productName = jsonObject.getString("goodName");
			final String roleId = jsonObject.getString("roleId");// 角色ID
			final String serverId = jsonObject.getString("serverId");// 服务器ID
			final String callBackUrl = jsonObject.getString("CallbackUrl");
			final String orderId = jsonObject.getString("orderId");// 充值订单号
			
			// Packs the role, server and order into one pipe-separated string, for example
			// "r1|s2|o3".
			final String tcData = roleId + "|" + serverId + "|" + orderId;
			
			// The SDK call is posted to hd, not run directly. A parse error above means pay is
			// never called.
			hd.post(new Runnable() {
				public void run() {
					SFOnlineHelper.pay(MainActivity.this,
							paymoney * 100,// 金额单位为分,如:100元,则cost为10000分
							productName,
							1,
							tcData,
							callBackUrl,
							new SFOnlinePayResultListener() {
								// The result callbacks are empty, so Unity is not told the outcome
								// from here.
								@Override
								public void onSuccess(String msg) {
								}
								
								@Override
								public void onOderNo(String orderNo) {
								}
								
								@Override
								public void onFailed(String msg) {
								}
							});
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 登录回调
	public void loginCallBack(final String userInfo) {
		// Runs on hd's thread and calls the "LoginCallback" method of "SdkPluginLayer" with the
		// login JSON.
		hd.post(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("SdkPluginLayer",
						"LoginCallback", userInfo);
			}
		});
	}
	
	// 注销回调
	public void LoginOutCallback() {
		hd.post(new Runnable() {
			public void run() {
				UnityPlayer.UnitySendMessage("SdkPluginLayer",
						"LoginOutCallback", "");
			}
		});

	}

	private String GetUserInfoJson(String app, String sdk, String uin, String sess)
			throws Exception {
		JSONObject jo = new JSONObject();
		jo.put("app", app);
		jo.put("sdk", sdk);
		jo.put("uin", uin);
		jo.put("sess", sess);
		return jo.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SFOnlineHelper.onCreate(this);
		LoginListener();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 延迟onResume
		hd.postDelayed(new Runnable() {

			@Override
			public void run() {
				SFOnlineHelper.onResume(MainActivity.this);
			}
		}, 1000);
	}
}
