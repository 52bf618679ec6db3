// Stand-in for the channel SDK's exit listener (not the SDK's code): the callbacks MainActivity implements.
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {

	void onSDKExit(boolean exited);

	void onNoExiterProvide();
}
