/*
 * Callbacks for a send's outcome, with a success flag, or its cancellation.
 */
package f5game.common;

public interface SmsSenderDelegate {
	public void smsProcess(boolean isOK);

	public void smsCancel();
}
