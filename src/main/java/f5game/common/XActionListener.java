package f5game.common;

/**
 * Receives button actions; MessageBox implements it to react to its own buttons.
 */
public abstract interface XActionListener 
{
	public abstract void actionPerformed(XActionEvent e);
}
