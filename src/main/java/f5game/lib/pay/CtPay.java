/*
 * Payment backend that charges through the cn.game189.sms SMS library. The constructor calls
 * SMS.gameStart and exit calls SMS.gameExit. pay posts to A5Lib's handler, which calls
 * SMS.checkFee with the name, fee code, tip text, success text and repeat flag found at feeIndex
 * in five parallel tables. The library reports back through a CtCallBack, which turns its cancel,
 * fail and OK events into A5Pay result codes for the caller.
 */
package f5game.lib.pay;

import android.app.Activity;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import f5game.lib.A5Lib;

public class CtPay implements A5PayInterface{
	/**
	 * Set from manifest meta-data by A5Pay; when it is null, pay uses the fee codes unchanged.
	 */
	public static String channelID; //计费点ID
	
	/**
	 * This text appears in every FeeCodes entry and is what pay replaces with channelID.
	 */
	private static final String DEFAULT_CHANNEL_ID = "MC099424";
	/**
	 * The repeat flag passed to checkFee at each index: index 0 is false, indexes 1 to 4 are true,
	 * and the rest are false.
	 */
	private final static boolean[] IsRepeateds = new boolean[]{
		false, true , true, true, true, false, false, 
		false, false, false, false, false 
	};
	
	/**
	 * FeeCodes, FeeNames, FeeTips, FeeOkInfos and IsRepeateds must keep twelve entries in the same
	 * order, because one feeIndex reads all five.
	 */
	private static String FeeCodes[]={
		"41121105511022208769911022208700901MC099424000000000000000000000000",
		"21121105511022208769911022208701001MC099424000000000000000000000000",
		"21121105511022208769911022208701901MC099424000000000000000000000000",
		"21121105511022208769911022208702001MC099424000000000000000000000000",
		"21121105511022208769911022208701201MC099424000000000000000000000000",
		"21121105511022208769911022208701101MC099424000000000000000000000000",
		"21121105511022208769911022208701301MC099424000000000000000000000000",
		"21121105511022208769911022208701401MC099424000000000000000000000000",
		"21121105511022208769911022208701501MC099424000000000000000000000000",
		"21121105511022208769911022208701601MC099424000000000000000000000000",
		"21121105511022208769911022208701701MC099424000000000000000000000000",
		"21121105511022208769911022208701801MC099424000000000000000000000000",
	};
		
	private static String FeeNames[] = {
		"游戏激活", "复活", "必杀购买",
		"护盾购买", "水晶购买", "机甲战神",
		"强化满级1", "强化满级2", "强化满级3",
		"强化满级4", "强化满级5", "强化满级6"
	};		
	
	private static String FeeTips[] = {
		"开启全部关卡，赠必杀＊1，护盾＊1，水晶＊1000！\n"
		+"信息费4元（不含通信费） ，通过短信代收，是否确认购买？",
		"立即复活，赠生命*2\n"
		+"信息费2元（不含通信费） ，通过短信代收，是否确认购买？",
		"必杀补给，必杀*5\n"
		+"信息费2元（不含通信费） ，通过短信代收，是否确认购买？",
		"护盾补给，护盾*5\n"
		+"信息费2元（不含通信费） ，通过短信代收，是否确认购买？",
		"水晶补充，补充10000水晶\n"
		+"信息费2元（不含通信费） ，通过短信代收，是否确认购买？",
		"提前开启机甲战神的使用权\n"
		+"信息费2元（不含通信费） ，通过短信代收，是否确认购买？",
		"至尊升级，高效回收升至满级\n"
		+"信息费5元（不含通信费） ，通过短信代收，是否确认购买？",
		"至尊升级，僚机支援升至满级\n"
		+"信息费5元（不含通信费） ，通过短信代收，是否确认购买？",
		"至尊升级，火神炮升至满级\n"
		+"信息费5元（不含通信费） ，通过短信代收，是否确认购买？",
		"至尊升级，光之翼升至满级\n"
		+"信息费5元（不含通信费） ，通过短信代收，是否确认购买？",
		"至尊升级，能量护盾升至满级\n"
		+"信息费5元（不含通信费） ，通过短信代收，是否确认购买？",
		"至尊升级，神鬼咆哮升至满级\n"
		+"信息费5元（不含通信费） ，通过短信代收，是否确认购买？",
	};

	private static String FeeOkInfos[] = {
		"激活成功", "购买成功", "购买成功", 
		"购买成功", "购买成功", "购买成功", 
		"升级成功", "升级成功", "升级成功", 
		"升级成功", "升级成功", "升级成功"
	};

	private Activity activity;
	/**
	 * Holds the fee index and caller callback for one purchase; it ignores the fee name and error
	 * code that the library passes.
	 */
	class CtCallBack implements SMSListener{
		private int feeIndex;
		private A5PayCallback a5PayCallback;
		
		public CtCallBack (int feeIndex, A5PayCallback a5PayCallback){
			this.feeIndex = feeIndex;
			this.a5PayCallback = a5PayCallback;
		}
		
		@Override
		public void smsCancel(String feeName, int errorCode) {
			a5PayCallback.onPayResult(A5Pay.PAY_CANCEL, feeIndex);
		}

		@Override
		public void smsFail(String feeName, int errorCode) {
			a5PayCallback.onPayResult(A5Pay.PAY_FAILD, feeIndex);
		}

		@Override
		public void smsOK(String feeName) {
			a5PayCallback.onPayResult(A5Pay.PAY_SUCCESS, feeIndex);
		}
		
	}
	
	public CtPay(Activity activity){
		this.activity = activity;
		SMS.gameStart(activity);
	}
	
	/**
	 * A feeIndex outside 0 to 11 throws ArrayIndexOutOfBoundsException inside the posted Runnable
	 * on the handler thread, not in the caller, and no result is reported.
	 */
	public void pay(final int feeIndex , final A5PayCallback a5PayCallback){
		
		A5Lib.getHandler().post(new Runnable(){
			@Override
			public void run() {
				String feeCode = FeeCodes[feeIndex];
				if(channelID != null){
					// replace swaps every occurrence, so a channelID of the same length keeps the
					// code's total length unchanged.
					feeCode = feeCode.replace(DEFAULT_CHANNEL_ID, channelID);
				}
				SMS.checkFee( FeeNames[feeIndex], 
						activity, new CtCallBack(feeIndex , a5PayCallback), 
						feeCode, FeeTips[feeIndex], FeeOkInfos[feeIndex], IsRepeateds[feeIndex] );
			}
		});
	}
	
	public void exit(Activity activity) {
		SMS.gameExit(activity);
	}
}
