// Stand-in for the CU billing SDK's entry (WoPay). pay answers flag 2 (failed) unless a test set paid.
package com.unicom.dcLoader;

import android.app.Activity;

public class Utils {
	public static boolean paid;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag1, String desc);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Activity activity, UnipayPayResultListener listener) {
	}

	/**
	 * Shows no pay screen and answers before returning; activity is ignored.
	 */
	public void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		if (paid) {
			listener.PayResult(payCode, 1, 0, "paid");
		} else {
			listener.PayResult(payCode, 2, 0, "not paid");
		}
	}
}
