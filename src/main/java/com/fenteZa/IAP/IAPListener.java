package com.fenteZa.IAP;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import game.gzjp.packGodOfCookery.ICharge;
import game.gzjp.packGodOfCookery.MobileMMCharge;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * IAP 回调接口实现类
 */

public class IAPListener implements OnPurchaseListener
{
	//日志标签
	private final String TAG = "IAPListener";
	//上下文
	private Activity context;	
	//消息句柄
	private IAPHandler iapHandler;
	
	private MobileMMCharge charge;
	/**
	 * 创建IAPListener，必须提供以下参数
	 * @param context 上下文
	 * @param iapHandler 消息句柄
	 * @param charge 计费对象
	 */
	public IAPListener(Context context,IAPHandler iapHandler, MobileMMCharge charge) 
	{
		// The constructor casts to Activity, so passing a non-Activity context throws
		// ClassCastException.
		this.context = (Activity) context;
		this.iapHandler = iapHandler;
		this.charge = charge;
	}

	/**
	 * 初始化结束监听器
	 * @param statusCode 状态
	 */
	public void onInitFinish(int statusCode) 
	{
		Log.d(TAG, "Init finish, status code = " + statusCode);
		// INIT_FINISH carries the init result text to iapHandler.
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(statusCode);
		msg.obj = result;		
		msg.sendToTarget();
	}
	
	/**
	 * 计费结束监听器
	 * @param statusCode 状态
	 * @param hashMap 订购信息
	 */
	public void onBillingFinish(int statusCode,HashMap hashMap)	
	{
		Log.d(TAG, "billing finish, status code = " + statusCode);
		//返回码
		String result = "订购结果：订购成功，";
		Message msg = iapHandler.obtainMessage(10001);
		// Only codes 102 and 104 count as success; any other code reports the reason text and
		// grants nothing.
		if ( statusCode != 102 && statusCode != 104 ) //订购不成功
		{
			result = "订购结果：" + Purchase.getReason(statusCode);
		}
		else if (hashMap != null)
		{			
			// A success with a null map, or an empty or unknown Paycode, still reports success but
			// grants no coins.
			String paycode = (String)hashMap.get("Paycode");
			if (paycode!=null && paycode.trim().length()!=0)
			{
				//订购信息
				result += ",Paycode:" + paycode;
				//订购成功
				if(paycode.trim().equals("30000486802501"))
					ICharge.nativeBuy280();
				else if (paycode.trim().equals("30000486802502"))
					ICharge.nativeBuy600();
				else if (paycode.trim().equals("30000486802503"))
					ICharge.nativeBuy1600();
			}	
		}
		//关闭计费进度框
		charge.dismissProgressDialog();
	}
	
	/**
	 * 退订结束监听器
	 * @param statusCode 状态
	 */
	public void onUnsubscribeFinish(int statusCode)
	{

	}
	
	/**
	 * 查询结束监听器
	 * @param statusCode 状态
	 * @param hashMap 返回结果
	 */
	public void onQueryFinish(int statusCode,HashMap hashMap)
	{

	}
	
	/**
	 * 下载之前
	 */
	public void onBeforeDownload()
	{
	}
	
	/**
	 * 下载之后
	 */
	public void onAfterDownload() 
	{
	}

	/**
	 * 开通之前
	 */	
	public void onBeforeApply() 
	{
	}

	/**
	 * 开通监听
	 */
	public void onAfterApply() 
	{		
	}

}
