/*
 * Hosts the game's native engine activity and moves purchase, exit and more-games requests from
 * static entry points onto handlers. onCreate asks native code for a market type index and picks
 * an ICharge backend, for some markets also by the SIM operator. That backend is shared by the
 * handlers and released in onDestroy. The static methods find the running activity through
 * getContext and post a message to the matching handler, so onCreate must have run before a
 * purchase is handled. Pay results for one market come back through onActivityResult and are
 * reported to native code.
 */
package game.gzjp.packGodOfCookery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GodOfCookery extends Cocos2dxActivity{

	// 市场类型枚举
	enum MARKET_TYPE { MARKET_NONE, MARKET_EGAME, MARKET_MOBILEMM, MARKET_360, MARKET_91 , MARKET_TIANYI };		
	enum HANDLER_MSG { MSG_EGAME, MSG_MOBILEMM, MSG_360 };
	/**
	 * MOBILE_OPERATOR ordinals match staticGetMobileType's integers: 0 unknown, 1 mobile, 2
	 * unicom, 3 telecom.
	 */
	enum MOBILE_OPERATOR{OPERATOR_UNKNOW, CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM};
	/**
	 * Returns an ordinal into MARKET_TYPE; a value outside 0..5 makes the values() lookups throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public native int nativeGetMarketType();
	public native void nativeExitGame();

	// 充值接口
	private ICharge mCharge = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Example: 4 selects MARKET_91, which leaves mCharge null.
		MARKET_TYPE type = MARKET_TYPE.values()[nativeGetMarketType()];
		switch (type) 
		{
		case MARKET_EGAME:	
			mCharge = new EGameCharge();
			break;
		case MARKET_MOBILEMM:
			mCharge = new MobileMMCharge();
			break;
		case MARKET_360:
			// Telecom SIMs use EGameCharge; every other result, including a null subscriber ID
			// (mapped to CHINA_MOBILE), uses MobileMMCharge.
			if(getMobileOperator() == MOBILE_OPERATOR.CHINA_TELECOM){
				mCharge = new EGameCharge();
			}else{
				mCharge = new MobileMMCharge();
			}
			break;
		case MARKET_91:
			break;
		case MARKET_TIANYI:
			// Mobile SIMs and a null subscriber ID use MobileMMCharge; unicom, telecom and unknown
			// operators use TianyiCharge.
			if(getMobileOperator() == MOBILE_OPERATOR.CHINA_MOBILE){
				mCharge = new MobileMMCharge();
			}else{
				mCharge = new TianyiCharge();
			}
			break;
		default:
			mCharge = null;
			break;
		}
	
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mCharge stays null for MARKET_91 and unmatched markets, hence the check.
		if(mCharge != null){
			mCharge.release();
		}	
	}
	
	public static void exitGame(){
		// The handlers are created during activity construction, so their messages run on the main
		// thread, where dialogs may be shown.
		if(getContext() instanceof GodOfCookery){
			((GodOfCookery)getContext()).exitHandler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * marketType and buyType are ordinals of MARKET_TYPE and ICharge.BUY_TYPE; e.g. buyCharge(2,
	 * 3) logs MARKET_MOBILEMM and asks mCharge for BUY_1600.
	 */
	public static void buyCharge(int marketType, int buyType){
		Log.i( "market type", "==========the market type is " + MARKET_TYPE.values()[marketType]);
		
		Message msg = new Message();
		// The market travels in obj and the purchase type in arg1, the layout buyChargeHandler
		// reads back.
		msg.obj = MARKET_TYPE.values()[marketType];
		msg.arg1 = buyType;
		if(getContext() instanceof GodOfCookery){
			((GodOfCookery)getContext()).buyChargeHandler.sendMessage(msg);
		}
	
	}

	private static void sendToFriend() {
	
	}

	private static void sendToFriendShip() {
		
	}
	
	/**
	 * Posts to moreLinkHandle, which calls mCharge.linkMoreGame on the main thread.
	 */
	private static void onMoreGame() {
		if(getContext() instanceof GodOfCookery){
			((GodOfCookery)getContext()).moreLinkHandle.sendEmptyMessage(0);
		}
		
	}
	private Handler buyChargeHandler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			// The purchase goes to the mCharge chosen in onCreate; the market in the message only
			// decides whether to buy, so MARKET_NONE and MARKET_91 do nothing.
			switch ((MARKET_TYPE)msg.obj) {
			case MARKET_EGAME:
			case MARKET_MOBILEMM:
			case MARKET_360:
			case MARKET_TIANYI:
				mCharge.buy(msg.arg1);
				break;
			case MARKET_NONE:
				break;
			case MARKET_91:
				break;
			default:
				break;
			}
		}
	};
		
	private Handler exitHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			super.handleMessage(msg);		
			//退出程序统一对话框
			AlertDialog.Builder b = new AlertDialog.Builder(getContext())
				.setTitle("退出")
				.setMessage("确定退出游戏？")
				.setPositiveButton("确定", 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {
							// Confirming hands shutdown to native code; the negative button only
							// closes the dialog.
							nativeExitGame();
						}
					}
				)
				.setNegativeButton("继续游戏",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {
							
						}
					}
				);	
			//弹出退出对话框
			b.create().show();
		}
	};
	
	private Handler moreLinkHandle = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);	
			mCharge.linkMoreGame();
		}
		
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only the Tianyi market reads pay results here, and requestCode is not checked.
		if(MARKET_TYPE.values()[nativeGetMarketType()] == MARKET_TYPE.MARKET_TIANYI){
			if(data == null || data.getExtras() == null)
				return;
			// A missing resultCode reads as -1, so only an explicit 0 credits the item.
			int payResultCode= data.getExtras().getInt("resultCode", -1);
			// getBuyProductId holds the product of the last TianyiCharge buy call; MobileMMCharge
			// returns null, so its results are skipped.
			if(payResultCode == 0 && mCharge.getBuyProductId() != null){
				Log.i("productId", "====" + mCharge.getBuyProductId());
				// Each known product id maps to one native credit call; any other id credits
				// nothing.
				if(mCharge.getBuyProductId().equals("135000000000000213252")){
					ICharge.nativeBuy280();
				}else if(mCharge.getBuyProductId().equals("135000000000000213254")){
					ICharge.nativeBuy600();
				}else if(mCharge.getBuyProductId().equals("135000000000000213260")){
					ICharge.nativeBuy1600();
				}
			}
		}
	}
	
	/**
	 * Maps leading digits of the subscriber ID to an operator; a null ID counts as CHINA_MOBILE
	 * and an unmatched prefix as OPERATOR_UNKNOW.
	 */
	protected MOBILE_OPERATOR getMobileOperator(){
		TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		 String strId = telephonyManager.getSubscriberId();
		 if(strId == null)
			return MOBILE_OPERATOR.CHINA_MOBILE;
		 if(strId.startsWith("46000") || strId.startsWith("46002"))
			 return MOBILE_OPERATOR.CHINA_MOBILE;
		 if(strId.startsWith("46001"))
			 return MOBILE_OPERATOR.CHINA_UNICOM;
		 if(strId.startsWith("46003"))
			 return MOBILE_OPERATOR.CHINA_TELECOM;
		 return MOBILE_OPERATOR.OPERATOR_UNKNOW;
	}


	/**
	 * Static form of getMobileOperator returning the operator ordinal, e.g. a null ID gives 1 and
	 * an unmatched prefix gives 0.
	 */
	public static int staticGetMobileType(){
		TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String strId = telephonyManager.getSubscriberId();
		if(strId == null)
			return 1;
		if(strId.startsWith("46000") || strId.startsWith("46002"))
			return 1;
		if(strId.startsWith("46001"))
			return 2;
		if(strId.startsWith("46003"))
			return 3;
		return 0;

	}
	static 
	{
		// Loads libgame so the native methods here and in ICharge resolve before use.
		System.loadLibrary("game");
	}
}
