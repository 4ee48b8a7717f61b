/*
 * Payment backend built on the MultiModePay SMS singleton. pay posts to A5Lib's handler, which
 * turns sending on and then calls sms with the seller details, the game name, and the fee name,
 * amount and code at feeIndex. A per-purchase CuCallBack maps the numeric SMS result to an A5Pay
 * code for the caller and then closes the progress dialog.
 */
package f5game.lib.pay;

import android.app.Activity;

import com.multimode_billing_sms.ui.MultiModePay;

import f5game.lib.A5Lib;

public class CuPay  implements A5PayInterface{
	private static final String STR_GAME_NAME = "雷霆战机II(霹雳版)"; //产品名称
	private static final String STR_COMPANY = "示例团队";//开发商公司名称
	private static final String STR_PHONE = "400-000-0000";//开发商客服电话号码
	
	private static String FeeNames[] = {
		"正版激活送大礼", "复活", "必杀购买",
		"护盾购买", "水晶购买", "机甲战神",
		"强化满级1", "强化满级2", "强化满级3",
		"强化满级4", "强化满级5", "强化满级6"
	};	
	/**
	 * Amounts passed to sms as strings and aligned with FeeNames by index; index 0 is "4" and
	 * every other entry is "2".
	 */
	private static String FeeMoneys[] = {
		"4", "2", "2", "2", "2", "2",
		"2", "2", "2", "2", "2", "2"
	};
	
	private static String FeeCodes[] = {
		  "130629015314", "130629015314", "130629015314"
		, "130629015314", "130629015314", "130629015314"
		, "130629015314", "130629015314", "130629015314"
		, "130629015314", "130629015314", "130629015314"
	};
	
	private Activity activity;
	class CuCallBack implements MultiModePay.SMSCallBack{
		private int feeIndex;
		private A5PayCallback a5PayCallback;
		
		public CuCallBack(int feeIndex, A5PayCallback a5PayCallback){
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		

		@Override
		public void ButtonCLick(int arg0) {
			
		}

		@Override
		public void SmsResult(int iResult, String payID) {
			if (iResult == 1) {//成功
				a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
			} else if (iResult == 2) {//未发送
				a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
			} else if (iResult == 3) {//Timeout
				a5PayCallback.onPayResult(A5Pay.PAY_TIMEOUT, feeIndex);
			} else if (iResult == 4) {//取消了计费
				a5PayCallback.onPayResult(A5Pay.PAY_CANCEL, feeIndex);
			}
			
			MultiModePay.getInstance().DismissProgressDialog();
		}
	}
	
	public CuPay(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * An out-of-range feeIndex fails inside the Runnable on the handler thread, so the caller gets
	 * neither an exception nor a callback.
	 */
	public void pay(final int feeIndex , final A5PayCallback a5PayCallback){
		A5Lib.getHandler().post(new Runnable(){
			@Override
			public void run() {
				// Sending is switched on for every purchase, on the handler thread, just before
				// sms is called.
				MultiModePay.getInstance().setEnableSend(true);
				MultiModePay.getInstance().sms(activity , STR_COMPANY, "400-000-0001", STR_GAME_NAME,
					FeeNames[feeIndex],FeeMoneys[feeIndex], FeeCodes[feeIndex], new CuCallBack(feeIndex, a5PayCallback));
			}
		});
	}
	
	public void exit(Activity activity) {
	}
}
