/*
 * Callback a MessageBox makes when a button press starts closing it.
 */
package f5game.common;

public interface MessageBoxDelegate
{
	public void onMessageBoxClose(MessageBox messageBox);
}
