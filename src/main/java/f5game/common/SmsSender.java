/*
 * Lazily created singleton holding three fixed message strings and a delegate; the delegate is
 * static, so setDelegate on any instance replaces it for all.
 */
package f5game.common;

public class SmsSender {
	public static SmsSender instance = null;
	public static String[] smsContents = new String[] { "获取计费信息失败！",
			"仅需4元，发送1条短信，4元/条;", "仅需2元，发送1条短信，2元/条" };

	public static SmsSenderDelegate delegate = null;

	public static SmsSender sharedInstance() {
		if (instance == null)
			instance = new SmsSender();
		return instance;
	}

	public void setDelegate(SmsSenderDelegate newdelegate) {
		delegate = newdelegate;
	}
}
