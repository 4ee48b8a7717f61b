/*
 * Payment backend that stores its activity and two twelve-entry tables indexed by the same fee
 * index that pay receives.
 */
package f5game.lib.pay;

import android.app.Activity;

public class CmPay  implements A5PayInterface{
	/**
	 * Entry i pairs with BillingIndexes[i].
	 */
	private final static boolean[] IsRepeateds = new boolean[]{
		false, false , true, true, true, false, false, 
		false, false, false, false, false
	};
	private final static String[] BillingIndexes = new String[]{
		"012", "001", "010", "011", "003", "002", "004", 
		"005", "006", "007", "008", "009"
	};
	
	private Activity activity;
	public CmPay(Activity activity){
		this.activity = activity;
	}
	
	
	public void pay(final int payIdx , A5PayCallback a5PayCallback){
	}
	
	public void exit(Activity activity) {
	}
}
