/*
 * Receives the A5Pay PAY_ result code and the index that was requested.
 */
package f5game.lib.pay;

public interface A5PayCallback {
	public void onPayResult(int result, int payIndex);
}
