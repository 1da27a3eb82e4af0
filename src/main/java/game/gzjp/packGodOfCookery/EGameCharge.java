/*
 * Buys game-currency packs by paid SMS through the SMS library's checkFee, and opens a more-games
 * page in a browser. Each buy method fills the shared content and strTip fields, then passes them
 * to checkFee along with a listener. That listener's smsOK calls the matching native credit
 * method, while failures and cancels are only logged.
 */
package game.gzjp.packGodOfCookery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class EGameCharge extends ICharge {
	private String content = null;
	private String strTip = null;
	private String strFeeName = "购买游戏币";
	private String strSuccess = "购买成功";
	private String strFail = "购买失败， 错误代码：";
	private String strCancel = "取消购买， 错误代码：";
	private String strSuccessTip = "发送成功！已成功购买！";
	private String strReiteration = "已经购买，无需重复购买！";

	@Override
	public String getBuyProductId() {
		// Always returns null.
		return null;
	}
	
	@Override
	public void linkMoreGame() {
		// Runs the base behaviour first, then opens the page with an ACTION_VIEW intent started
		// from the game context.
		super.linkMoreGame();
		Uri uri = Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		GodOfCookery.getContext().startActivity(intent);
	}
	
	/* 购买280个游戏币 */
	public void buy280()
	{
		//计费内容
		content = new String("0611C4404811022230788311022230700301MC099774000000000000000000000000");
		
		strTip = new String("购买280个游戏币，点击确定将会发送一条6元短信进行购买，不含信息费");
		// The game context must be an Activity for this cast to work. When checkFee returns true,
		// only the already-purchased message is logged; the listener callbacks handle the outcome
		// of a new send.
		if( SMS.checkFee(strFeeName, (Activity)GodOfCookery.getContext(), new SMSListener(){

			@Override
			public void smsOK(final String feeName) {
				// Only this callback grants currency; the fail and cancel callbacks just log the
				// error code.
				Log.i("SMSListener", strSuccess);
				//实际游戏在这里处理
				nativeBuy280();
			}
			
			@Override
			public void smsFail(final String feeName,final int errCode){
				Log.e("SMSListener", strFail + errCode);
			}

			@Override
			public void smsCancel(final String feeName,final int errCode) {
				Log.e("SMSListener", strCancel + errCode);
			}

		}, content,strTip,strSuccessTip, true ))
		{
			Log.i("SMSListener", strReiteration);
		}

	}
	
	/* 购买600个游戏币 */
	public void buy600()
	{
		// Same flow as buy280, using the 600 content string and a 12-yuan tip.
		content = new String("1211C4404811022230788311022230700101MC099774000000000000000000000000");
		
		strTip = new String("购买600个游戏币，点击确定将会发送一条12元短信进行购买，不含信息费");
		if( SMS.checkFee(strFeeName, (Activity)GodOfCookery.getContext(), new SMSListener(){

			@Override
			public void smsOK(final String feeName) {
				Log.i("SMSListener", strSuccess);
				//实际游戏在这里处理
				nativeBuy600();
			}
			
			@Override
			public void smsFail(final String feeName,final int errCode){
				Log.e("SMSListener", strFail + errCode);
			}

			@Override
			public void smsCancel(final String feeName,final int errCode) {
				Log.e("SMSListener", strCancel + errCode);
			}

		}, content,strTip,strSuccessTip, true ))
		{
			Log.i("SMSListener", strReiteration);
		}
	}
	
	/* 购买1600个游戏币 */
	public void buy1600()
	{
		// Same flow again, using the 1600 content string and an 18-yuan tip.
		content = new String("1811C4404811022230788311022230700201MC099774000000000000000000000000");
		
		strTip = new String("购买1600个游戏币，点击确定将会发送一条18元短信进行购买，不含信息费");
		if( SMS.checkFee(strFeeName, (Activity)GodOfCookery.getContext(), new SMSListener(){

			@Override
			public void smsOK(final String feeName) {
				Log.i("SMSListener", strSuccess);
				//实际游戏在这里处理
				nativeBuy1600();
			}
			
			@Override
			public void smsFail(final String feeName,final int errCode){
				Log.e("SMSListener", strFail + errCode);
			}

			@Override
			public void smsCancel(final String feeName,final int errCode) {
				Log.e("SMSListener", strCancel + errCode);
			}

		}, content,strTip,strSuccessTip, true ))
		{
			Log.i("SMSListener", strReiteration);
		}
	}
	
}
