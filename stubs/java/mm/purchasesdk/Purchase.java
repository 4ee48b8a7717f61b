// Stand-in for the MM billing SDK (MmPay). init reports onInitFinish on the main thread's next turn;
// order reports 102 (ordered) only when a test set paid, else 401 (failed).
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static boolean paid;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(100);
			}
		});
	}

	/**
	 * Answers before returning, with no result map and no billing screen.
	 */
	public void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onBillingFinish(paid ? 102 : 401, null);
	}
}
