package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's API: the calls the game makes.
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
