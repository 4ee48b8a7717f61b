// Stand-in for the CU SMS billing SDK (CuPay). sms answers SmsResult with result: 2 (not sent) unless
// a test set another code (1 paid, 3 timeout, 4 cancel); DismissProgressDialog sets dismissed.
package com.multimode_billing_sms.ui;

import android.app.Activity;

public class MultiModePay {
	public static int result = 2;
	public static boolean dismissed;
	private static final MultiModePay instance = new MultiModePay();

	public interface SMSCallBack {
		void ButtonCLick(int button);
		void SmsResult(int result, String payID);
	}

	public static MultiModePay getInstance() {
		return instance;
	}

	public void setEnableSend(boolean enableSend) {
	}

	/**
	 * Sends no SMS and answers before returning; only code and callBack are used.
	 */
	public void sms(Activity activity, String company, String phone, String gameName,
			String feeName, String money, String code, SMSCallBack callBack) {
		callBack.SmsResult(result, code);
	}

	public void DismissProgressDialog() {
		dismissed = true;
	}
}
