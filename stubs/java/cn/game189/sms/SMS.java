package cn.game189.sms;

import android.app.Activity;

/**
 * Stand-in for the eGame SMS billing SDK. No message is sent: every fee answers unpaid (smsFail with
 * SEND_FAILED) unless a test's own call to setPaid(true) makes the next fees pay (smsOK).
 */
public class SMS {
	public static final int SEND_FAILED = 1;

	private static boolean paid = false;

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	/**
	 * @return true only when the fee was already paid before; this stand-in keeps no such record.
	 */
	public static boolean checkFee(String feeName, Activity activity, SMSListener listener,
			String feeCode, String tip, String successTip, boolean confirm) {
		if (paid) {
			listener.smsOK(feeName);
		} else {
			listener.smsFail(feeName, SEND_FAILED);
		}
		return false;
	}
}
