/*
 * Connects the Unicom dcLoader billing SDK to A5PayInterface. The constructor loads a native
 * library and initializes the SDK with a WoCallBack that has no fee index or callback. Each pay
 * request is posted to the A5Lib handler. There it looks up a pay code from the fee index and
 * starts the SDK payment with its own WoCallBack, which turns the SDK result flag into A5Pay
 * success or failure for that fee index.
 */
package f5game.lib.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import f5game.lib.A5Lib;

public class WoPay implements A5PayInterface {
	private Activity activity;
	private ProgressDialog mProgressDialog;
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "YOUR_APP_KEY";
	/**
	 * Indexed directly by feeIndex, so feeIndex must be 0 to 11; indexes 0 and 1 both give "001".
	 */
	private static String[] PayCodes = { "001", "001", "002", "003", "004",
			"005", "006", "007", "008", "009", "010", "011" };
	private static boolean bInitFinished = false;

	Utils.UnipayPayResultListener mListener = null;

	class WoCallBack implements Utils.UnipayPayResultListener {
		private int feeIndex = -1;
		private A5PayCallback a5PayCallback = null;

		public WoCallBack() {
		}

		public WoCallBack(int feeIndex, A5PayCallback a5PayCallback) {
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}

		@Override
		public void PayResult(String payCode, int flag, int flag1, String desc) {
			// Flag 1 is success, 2 a failure and 3 a cancel; both of the last two show a toast and
			// report PAY_FAILD, and any other flag reports nothing.
			if (flag == 1) {
				a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
			} else if (flag == 2) {
				Toast.makeText(activity, "支付失败:" + desc, 1000).show();
				a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
			} else if (flag == 3) {
				Toast.makeText(activity, "支付取消:" + desc, 1000).show();
				a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
			}
		}

	}

	public WoPay(Activity activity) {
		this.activity = activity;
		bInitFinished = false;
		// The native library is loaded before the SDK is initialized.
		System.loadLibrary("megjb");
		mListener = new WoCallBack();
		Utils.getInstances().initSDK(activity, mListener);
	}

	@Override
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback) {
		// The SDK call runs on the handler's thread, not on the caller's thread.
		A5Lib.getHandler().post(new Runnable() {	
			@Override
			public void run() {
				Utils.getInstances().pay(activity, PayCodes[feeIndex],
						new WoCallBack(feeIndex, a5PayCallback));
			}
		});
	}

	@Override
	public void exit(Activity activity) {

	}
}
