/*
 * Event carrying only the object that fired it; MessageBox matches it by identity.
 */
package f5game.common;

public class XActionEvent 
{
	private Object source;
	
	public XActionEvent(Object source)
	{
		this.source = source;
	}
	
	public Object getSource()
	{
		return this.source;
	}
}
