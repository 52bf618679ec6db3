// Stand-in for the channel SDK's pay listener (not the SDK's code): the callbacks MainActivity implements.
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {

	void onSuccess(String msg);

	void onOderNo(String orderNo);

	void onFailed(String msg);
}
