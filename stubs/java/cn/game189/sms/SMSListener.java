package cn.game189.sms;

/**
 * Stand-in for the eGame SMS billing SDK's listener: told how a fee message ended.
 */
public interface SMSListener {
	void smsOK(String feeName);

	void smsFail(String feeName, int errCode);

	void smsCancel(String feeName, int errCode);
}
