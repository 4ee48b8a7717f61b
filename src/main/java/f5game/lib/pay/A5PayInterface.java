/*
 * The contract each backend implements so that A5Pay can forward pay and exit to it.
 */
package f5game.lib.pay;

import android.app.Activity;

public interface A5PayInterface {
	public void pay(final int payIndex , A5PayCallback a5PayCallback);
	public void exit(Activity activity);
}
