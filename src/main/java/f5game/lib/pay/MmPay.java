/*
 * Payment backend built on the mm.purchasesdk Purchase singleton. The constructor clears
 * bInitFinished and starts Purchase.init with a listener whose onInitFinish sets the flag; until
 * then, pay reports PAY_FAILD at once. After init, pay posts an order for the pay code at feeIndex
 * to A5Lib's handler, and a per-order MmCallBack turns onBillingFinish into success or failure for
 * the caller.
 */
package f5game.lib.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import f5game.lib.A5Lib;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MmPay  implements A5PayInterface{
	private static final String APP_ID = "YOUR_MM_APP_ID"; 
	private static final String APP_KEY = "YOUR_MM_APP_KEY"; 
	/**
	 * Static, so a second MmPay re-initialises the same Purchase and clears bInitFinished until
	 * its own init finishes.
	 */
	private static Purchase purchase;
	/**
	 * Set by onInitFinish whatever code it receives, so pay goes ahead even after a non-success
	 * init code.
	 */
	private static boolean bInitFinished;
	
	private static String PayCodes[] = {
		"30000831438701","30000831438701","30000831438702"
		,"30000831438703","30000831438704","30000831438705"
		,"30000831438706" ,"30000831438707","30000831438708"
		,"30000831438709","30000831438710" ,"30000831438711"
	};
	
	private ProgressDialog mProgressDialog;
	MmCallBack mmPayListener;
	private Activity activity;
	class MmCallBack implements OnPurchaseListener{
		private int feeIndex;
		private A5PayCallback a5PayCallback;
		/**
		 * Used only as the init listener; its callback is null, so onBillingFinish must never
		 * reach this instance.
		 */
		public MmCallBack(){
			this.feeIndex = -1;
			this.a5PayCallback = null;
		}
		public MmCallBack(int feeIndex, A5PayCallback a5PayCallback){
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		@Override
		public void onAfterApply() {
		}

		@Override
		public void onAfterDownload() {
		}

		@Override
		public void onBeforeApply() {
		}

		@Override
		public void onBeforeDownload() {
		}

		@Override
		public void onBillingFinish(int code, HashMap arg1) {

			// 102、104、1001 视为订购成功
			if(code == 102 || code == 104 || code == 1001){
				a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
			}
			else{
				a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
			}
		}

		@Override
		public void onInitFinish(int code) {
			Log.e("", "初始化这！！！！！！！！！！！！！！！！！！！！");
			
			bInitFinished = true;
		}

		@Override
		public void onQueryFinish(int arg0, HashMap arg1) {

		}

		@Override
		public void onUnsubscribeFinish(int arg0) {

		}
	}
	
	public MmPay( Activity activity){
		this.activity = activity;
		bInitFinished = false;
		
		initPurchase();
	}	
	public void pay(final int feeIndex, final A5PayCallback a5PayCallback){
		
		
		// Instead of waiting for init, the check fails fast, calling the callback synchronously on
		// the caller's thread.
		if(!bInitFinished){
			a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
		}
		else{
			A5Lib.getHandler().post(new Runnable(){
				@Override
				public void run() {
					purchase.order(activity, PayCodes[feeIndex], new MmCallBack(feeIndex, a5PayCallback));
				}
			});
		}
	}
	
	public void exit(Activity activity) {
	}
	
	/**
	 * The singleton gets its app info before init is started; init then reports back through
	 * mmPayListener, which is stored in a field.
	 */
	private void initPurchase(){
		purchase = Purchase.getInstance();
		purchase.setAppInfo(APP_ID , APP_KEY);
		
		mmPayListener = new MmCallBack();
	     purchase.init(activity, mmPayListener);
	}
}
