// Stand-in for the CT SMS billing SDK's listener (CtPay).
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);
	void smsFail(String feeName, int errorCode);
	void smsCancel(String feeName, int errorCode);
}
