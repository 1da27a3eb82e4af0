package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the old WeChat SDK's factory. WeChat counts as installed when the package manager has
 * com.tencent.mm; registerApp and sendReq hand the app id or the request to it in an Intent.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	public static final String ACTION_REGISTER = "com.tencent.mm.sdk.openapi.REGISTER";
	public static final String ACTION_SEND = "com.tencent.mm.sdk.openapi.SEND";

	/**
	 * appId and checkSignature are ignored here, unlike the WeChat SDK, which keeps the app id and
	 * can check WeChat's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context);
	}

	private static class WXApi implements IWXAPI {
		private final Context context;

		WXApi(Context context) {
			this.context = context;
		}

		public boolean registerApp(String appId) {
			if (!isWXAppInstalled()) {
				return false;
			}
			context.sendBroadcast(new Intent(ACTION_REGISTER).setPackage(WECHAT_PACKAGE)
					.putExtra("appId", appId));
			return true;
		}

		public boolean isWXAppInstalled() {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		/**
		 * Only checks that WeChat is installed, unlike the WeChat SDK, which also checks that its
		 * version supports the API.
		 */
		public boolean isWXAppSupportAPI() {
			return isWXAppInstalled();
		}

		public boolean sendReq(SendMessageToWX.Req req) {
			if (!isWXAppInstalled()) {
				return false;
			}
			WXMediaMessage msg = req.message;
			Intent intent = new Intent(ACTION_SEND).setPackage(WECHAT_PACKAGE)
					.putExtra("transaction", req.transaction).putExtra("scene", req.scene)
					.putExtra("title", msg.title).putExtra("description", msg.description)
					.putExtra("thumbData", msg.thumbData);
			if (msg.mediaObject instanceof WXImageObject) {
				intent.putExtra("imagePath", ((WXImageObject) msg.mediaObject).imagePath);
			} else if (msg.mediaObject instanceof WXWebpageObject) {
				intent.putExtra("webpageUrl", ((WXWebpageObject) msg.mediaObject).webpageUrl);
			}
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}
	}
}
