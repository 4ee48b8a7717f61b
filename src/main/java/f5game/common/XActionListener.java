/*
 * Receives XActionEvents; MessageBox implements it to react to its buttons.
 */
package f5game.common;

public interface XActionListener 
{
	public void actionPerformed(XActionEvent e);
}
