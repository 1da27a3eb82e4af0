/*
 * Turns the INIT_FINISH message into UI work: closes the MM billing progress dialog and shows the
 * message text as a long toast.
 */
package com.fenteZa.IAP;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import game.gzjp.packGodOfCookery.MobileMMCharge;

/**
 * 计费消息句柄：处理IAPListener发来的初始化结果
 */
public class IAPHandler extends Handler
{
	//初始化结束
	public static final int INIT_FINISH = 10000;
	
	private Activity context;
	
	private MobileMMCharge charge;
	
	public IAPHandler(Activity context, MobileMMCharge charge)
	{
		this.context = context;
		this.charge = charge;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH)
		{
			//关闭计费进度框并显示初始化结果
			charge.dismissProgressDialog();
			// msg.obj must be a String here; any other type makes this cast throw
			// ClassCastException.
			Toast.makeText(context, (String)msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
