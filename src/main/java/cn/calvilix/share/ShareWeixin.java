/*
 * Sends screenshots and an app download link to Weixin chat or the Weixin timeline through the
 * Weixin SDK, and can grant a reward through a native call after a timeline share succeeds. Every
 * static method uses one static IWXAPI, which it creates and registers lazily while it is still
 * null. Each method does nothing unless the Weixin app is installed and supports the API. The
 * screenshot methods decode the image file, shrink it to one fifth for the thumbnail, wrap it in a
 * WXMediaMessage inside a SendMessageToWX.Req, send it, and then recycle both bitmaps.
 */
package cn.calvilix.share;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import game.gzjp.packGodOfCookery.GodOfCookery;

public class ShareWeixin {
	public final static String APP_ID = "YOUR_WEIXIN_APP_ID";
	
	/**
	 * Used by every static method and by registerToWeixin; it stays null until the first
	 * registration.
	 */
	public static IWXAPI mApi = null;
	
	/**
	 * Creates and registers a new API handle every time it is called, replacing any handle the
	 * static methods already created.
	 */
	public void registerToWeixin(){
		//注册微信
		mApi = WXAPIFactory.createWXAPI(GodOfCookery.getContext(), APP_ID,true);
		mApi.registerApp(APP_ID);
	}
	
	/**
	 * Shares a screenshot to the timeline. Only if sendReq reports success and the NTP query
	 * succeeds does it call nativeHandsel, and only when network time is more than one day past
	 * curTime. curTime is compared in seconds against the NTP millisecond value divided by 1000.
	 */
	public static void shareGetCoin(String screenShotPath , String title,String content,long curTime) {
		if(mApi==null){
			//注册微信
			mApi = WXAPIFactory.createWXAPI(GodOfCookery.getContext(), APP_ID,true);
			mApi.registerApp(APP_ID);
		}
		// 判断是否支持分享到朋友圈并且是否有微信
		if (mApi.isWXAppSupportAPI() 
			&& mApi.isWXAppInstalled()) {
			// 初始化imageobj并设置截屏路径
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(screenShotPath);
			
			// 设置截屏缩略图
			Matrix matrix = new Matrix();
			// The scale factor is 0.2 on both axes, so a 720x1280 screenshot gives a 144x256
			// thumbnail.
			matrix.postScale(0.2f, 0.2f);
			// The file must decode to a bitmap, because the next statement reads its width and
			// height directly.
			Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
					.getWidth(), bitmap.getHeight(), matrix, true);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			//设置title和description
			msg.title = title;
			msg.description = content;
			//设置分享图标
			msg.setThumbImage(resizeBmp);

			// 设置SendMessageToWX.Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Each call gets a different transaction id from its millisecond timestamp.
			req.transaction = "Share"
					+ System.currentTimeMillis();
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;

			// 调用api接口发送数据
			if (mApi.sendReq(req)) {
				// 以网络时间判断距curTime是否已超过一天
				SntpClient client = new SntpClient();
				// Uses network time instead of the device clock, and passes 5000 as the timeout
				// argument of the request.
				if(client.requestTime("pool.ntp.org", 5000)){
					long curlTime = client.getNtpTime();
					// The test is strictly greater than 86400 seconds. With curTime 100000 and an
					// NTP time of 186401000 ms, 186401 - 100000 = 86401 passes, while a difference
					// of exactly 86400 does not.
					if((curlTime/1000L)-curTime > (24*3600)){
						// Passes the network time in seconds, not curTime.
						nativeHandsel(client.getNtpTime()/1000L) ;
					}
				}
			}
			// Both bitmaps are recycled after the request is sent, whether or not it succeeded, so
			// neither may be used after this point.
			bitmap.recycle();
			resizeBmp.recycle();
		}
	}
	public static native void  nativeHandsel(long examineTime);
	
	/**
	 * Builds the same scaled thumbnail as shareGetCoin but has no reward check. The scene is never
	 * assigned, so the request keeps its default scene instead of the timeline.
	 */
	public static void sendToFriend(String screenShotPath , String thumbPath,String title,String content) {
		if(mApi==null){
			//注册微信
			mApi = WXAPIFactory.createWXAPI(GodOfCookery.getContext(), APP_ID,true);
			mApi.registerApp(APP_ID);
		}
		// 判断是否支持分享到朋友圈并且是否有微信
		if (mApi.isWXAppSupportAPI() 
			&& mApi.isWXAppInstalled()) {
			// 初始化imageobj并设置截屏路径
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(screenShotPath);
			
			// 设置截屏缩略图
			Matrix matrix = new Matrix();
			matrix.postScale(0.2f, 0.2f);
			Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
					.getWidth(), bitmap.getHeight(), matrix, true);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			//设置title和description
			msg.title = title;
			msg.description = content;
			//设置分享图标
			msg.setThumbImage(resizeBmp);

			// 设置SendMessageToWX.Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "Share"
					+ System.currentTimeMillis();
			req.message = msg;

			// 调用api接口发送数据
			mApi.sendReq(req);
			bitmap.recycle();
			resizeBmp.recycle();
		}
	}
	
	/**
	 * Sends a screenshot to the timeline along the same path as shareGetCoin, without the reward
	 * logic and without checking the result of sendReq.
	 */
	public static void sendToFriendShip(String screenShotPath , String thumbPath,String title,String content) {
		if(mApi==null){
			//注册微信
			mApi = WXAPIFactory.createWXAPI(GodOfCookery.getContext(), APP_ID,true);
			mApi.registerApp(APP_ID);
		}
		// 判断是否支持分享到朋友圈并且是否有微信
		if (mApi.isWXAppSupportAPI() 
			&& mApi.isWXAppInstalled()) {
			// 初始化imageobj并设置截屏路径
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(screenShotPath);
			
			// 设置截屏缩略图
			Matrix matrix = new Matrix();
			matrix.postScale(0.2f, 0.2f);
			Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
			Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
					.getWidth(), bitmap.getHeight(), matrix, true);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			//设置title和description
			msg.title = title;
			msg.description = content;
			//设置分享图标
			msg.setThumbImage(resizeBmp);

			// 设置SendMessageToWX.Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "Share"
					+ System.currentTimeMillis();
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;

			// 调用api接口发送数据
			mApi.sendReq(req);
			bitmap.recycle();
			resizeBmp.recycle();
		}
	}
	
	
	/** 用于微信分享截图代码 */
	public static void shareToWeixinTimeline(String screenShotPath , String thumbPath,String title,String content) {
		// Unlike the other screenshot methods, this one decodes the thumbnail from a separate file
		// at thumbPath instead of scaling the screenshot, and it recycles no bitmap.
		if(mApi==null){
			//注册微信
			mApi = WXAPIFactory.createWXAPI(GodOfCookery.getContext(), APP_ID,true);
			mApi.registerApp(APP_ID);
		}
		// 判断是否支持分享到朋友圈并且是否有微信
		if (mApi.isWXAppSupportAPI() 
			&& mApi.isWXAppInstalled()) {
			// 初始化imageobj并设置截屏路径
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(screenShotPath);
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;
			//设置title和description
			msg.title = title;
			msg.description = content;
			//设置分享图标
			Bitmap thumbPic = BitmapFactory.decodeFile(thumbPath);
			msg.setThumbImage(thumbPic);

			// 设置SendMessageToWX.Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = "Share"
					+ System.currentTimeMillis();
			req.message = msg;
			req.scene = SendMessageToWX.Req.WXSceneTimeline;

			// 调用api接口发送数据
			mApi.sendReq(req);
		}
	}
	
	/**
	 * Shares a web page that points at downloadUrl to the timeline, using the launcher icon of an
	 * installed application as the thumbnail.
	 */
	public static void shareAppToWeixinTimeline(String title,String content,String downloadUrl) {
		if(mApi==null){
			//注册微信
			mApi = WXAPIFactory.createWXAPI(GodOfCookery.getContext(), APP_ID,true);
			mApi.registerApp(APP_ID);
		}
		// 判断是否支持分享到朋友圈并且是否有微信
		if (mApi.isWXAppSupportAPI() 
			&& mApi.isWXAppInstalled()) {  
             try {  
                 //初始化一个WXWebpageObject对象  
                 WXWebpageObject webpage = new WXWebpageObject();  
                 webpage.webpageUrl = downloadUrl;  
              
                 //用WXWebpageObject对象初始化一个WXMediaMessage对象  
                 WXMediaMessage msg = new WXMediaMessage();  
                 msg.mediaObject = webpage;  
                 msg.title = title;  
                 msg.description = content;  
          
                 //设置微信分享图标
            	 Drawable icon= GodOfCookery.getContext().getPackageManager().getApplicationIcon("cn.calvilix.niubility");
            	 // The icon must be a BitmapDrawable for this cast to succeed.
            	 Bitmap bitmap =((BitmapDrawable)icon).getBitmap();
            	 msg.setThumbImage(bitmap); 
              
                 //构造一个req  
                 SendMessageToWX.Req req = new SendMessageToWX.Req();  
                 req.transaction = ("Share" + System.currentTimeMillis());  
                 req.message = msg;  
                 req.scene = SendMessageToWX.Req.WXSceneTimeline;  
                 // 调用api接口发送数据
                 mApi.sendReq(req);
             } catch (PackageManager.NameNotFoundException e) {  
				// If that package is not installed, the stack trace is printed and nothing is
				// sent.
				e.printStackTrace();
			}  
		}
	}
	
}
