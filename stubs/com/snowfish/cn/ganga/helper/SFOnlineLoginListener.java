// Stand-in for the channel SDK's login listener (not the SDK's code): the callbacks MainActivity implements.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {

	void onLoginSuccess(SFOnlineUser user, Object custom);

	void onLoginFailed(String channelId, Object custom);

	void onLogout(Object custom);
}
