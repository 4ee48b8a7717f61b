// Stand-in for the analytics SDK's game agent (not served by the registries here): A5UserRecord
// hands it each fee record's pay event, and it logs the event it receives.
package com.umeng.analytics.game;

import android.util.Log;

public class UMGameAgent {
	/**
	 * Only logs here; Umeng's agent sends the event to its analytics service.
	 */
	public static void pay(double money, String item, int number, double price, int source) {
		Log.i("UMGameAgent", "pay: money=" + money + ", item=" + item + ", number=" + number
				+ ", price=" + price + ", source=" + source);
	}
}
