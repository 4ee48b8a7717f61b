package f5game.common;

/**
 * Notified when a button dismisses the box, before the close animation runs; getResult is already
 * set.
 */
public abstract interface MessageBoxDelegate
{
	public abstract void onMessageBoxClose(MessageBox messageBox);
}
