// Stand-in for the CT SMS billing SDK (CtPay). checkFee keeps the fee code sent and answers smsFail,
// smsCancel if a test set cancel, smsOK only if a test set paid; gameExit sets exited.
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	public static boolean paid, cancel, exited;
	public static String feeCode;

	public static void gameStart(Activity activity) {
	}

	public static void gameExit(Activity activity) {
		exited = true;
	}

	/**
	 * Sends no SMS and answers before returning; tip, okInfo and isRepeated are ignored.
	 */
	public static void checkFee(String feeName, Activity activity, SMSListener listener,
			String feeCode, String tip, String okInfo, boolean isRepeated) {
		SMS.feeCode = feeCode;
		if (paid) {
			listener.smsOK(feeName);
		} else if (cancel) {
			listener.smsCancel(feeName, 1);
		} else {
			listener.smsFail(feeName, 1);
		}
	}
}
