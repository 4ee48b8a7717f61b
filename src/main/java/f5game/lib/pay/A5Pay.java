/*
 * Chooses one payment backend at startup and forwards every pay and exit call to it. init first
 * parses manifest meta-data into bPayAvailable and the CtPay channel ID, then combines those flags
 * with the operator from A5Lib to pick the backend, so A5Lib.init must already have run. pay and
 * exit call straight through to the chosen backend, so they need init first. The PAY_ codes are
 * the results that backends pass to A5PayCallback.onPayResult.
 */
package f5game.lib.pay;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import f5game.lib.A5Lib;

public abstract class A5Pay {
	public final static byte TYPE_CM = 0;//移动
	public final static byte TYPE_CU = 1;//联通
	public final static byte TYPE_CT = 2;//电信
	public final static byte TYPE_MM = 3;
	public final static byte PAY_TYPE_NUM = 4;//支付类型数量
	
	/**
	 * Ordered like the TYPE_ constants, so PAY_FLAG[j] is the text that enables bPayAvailable[j].
	 */
	public final static String []PAY_FLAG ={"cm","cu","ct","mm"};
	
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILD = 2;
	public static final int PAY_TIMEOUT = 3;
	public static final int PAY_CANCEL = 4;
	
	private final static String KEY_PAY_TYPE = "a5_pay_type";
	private final static String KEY_CT_CHANNEL_ID = "ct_channel_id";

	/**
	 * loadConfig only ever sets entries to true and never clears them, so a repeated init keeps
	 * the flags from earlier calls.
	 */
	public static boolean[] bPayAvailable = new boolean[PAY_TYPE_NUM];//支付类型是否有效
	
	private static byte payType = TYPE_CM;//用的支付方式，主要是有可以的就用在前面的
	private static A5PayInterface a5pay;
	private static Activity ownerActivity;


	public static void init(Activity activity){
		ownerActivity = activity;

		loadConfig();
		
		//根据sim卡确定运营商
		byte opType = A5Lib.getOperator();
		// Stays true for OP_CM and OP_OTHER, and also for OP_CU or OP_CT when that type is not
		// enabled, which sends those cases to the fallback below.
		boolean bCmPay = true;//是不是中国移动
		switch(opType){
			case A5Lib.OP_CU:
				if(bPayAvailable[TYPE_CU]){
					payType = TYPE_CU;
					a5pay = new WoPay(activity);
					bCmPay = false;
				}
			break;
			
			case A5Lib.OP_CT:
				if(bPayAvailable[TYPE_CT]){
					payType = TYPE_CT;
					a5pay = new WoPay(activity);
					bCmPay = false;
				}
			break;
		}
		
		// Preference is TYPE_CM, then TYPE_MM; with neither enabled payType is TYPE_CM and MmPay is
		// still created.
		if(bCmPay){
			if(bPayAvailable[TYPE_CM]){
				payType = TYPE_CM;
				a5pay = new WoPay(activity);
			}
			else if(bPayAvailable[TYPE_MM]){
				payType = TYPE_MM;
				a5pay = new MmPay(activity);
			}
			else
			{
				//其他未知的情况
				payType = TYPE_CM;
				a5pay = new MmPay(activity);
			}
		}
	}
	
	private static void loadConfig(){
		final String TAG = "A5Pay";
		try {
			PackageManager pm = ownerActivity.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(ownerActivity.getPackageName(), PackageManager.GET_META_DATA); 
			Bundle bundle = ai.metaData;
			
			{//支付类型
				// A missing key gives null, and the resulting NullPointerException skips the rest
				// of the parsing, including the channel ID.
				String txt = bundle.getString(KEY_PAY_TYPE);
				// Only the text after the first colon is kept; with no colon, indexOf gives -1 and
				// the whole string stays. Example: "x: cm, MM" becomes "cm, MM", which enables
				// TYPE_CM and TYPE_MM, since matching ignores case.
				txt = txt.substring(txt.indexOf(':')+1).trim();
				Log.v(TAG, "KEY_PAY_TYPE: " + txt);
				
				String []strs = txt.split(",");
				for(int i=0; i< strs.length; i++){
					String str = strs[i].trim();
					for(int j=0; j< PAY_FLAG.length; j++){
						if(str.compareToIgnoreCase(PAY_FLAG[j]) == 0){
							bPayAvailable[j] = true;
							break;
						}
					}
				}
			}
			
			{//电信计费点ID
				String txt = bundle.getString(KEY_CT_CHANNEL_ID);
				txt = txt.substring(txt.indexOf(':')+1).trim();
				Log.v(TAG, "KEY_CT_CHANNEL_ID: " + txt);
				// Stored before any backend exists; CtPay.pay later splices this value into each
				// fee code.
				CtPay.channelID = txt;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static byte getPayType(){
		return payType;
	}
	
	public static void pay(int payIndex, A5PayCallback a5PayCallback){
		a5pay.pay(payIndex, a5PayCallback);
	}
	
	public static void exit(Activity activity){
		a5pay.exit(activity);
	}
}
