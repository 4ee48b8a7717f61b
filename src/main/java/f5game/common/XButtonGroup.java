/*
 * Drives an ordered list of buttons in two steps: handleEvent sets statuses from a touch, and
 * cycle, run once per frame, fires the listeners of clicked buttons and resets them. Listeners
 * therefore run from the frame loop, not while the touch is being handled, and the buttons' status
 * fields are the only state the two steps share.
 */
package f5game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Vector;

/**
 * Passes touches to its buttons and fires the clicked ones on the next cycle.
 */
public class XButtonGroup
{
	private Vector<XButton> buttons = new Vector();
	
	public void addButton(XButton button)
	{
		this.buttons.addElement(button);
	}
	
	public void removeAllButton()
	{
		this.buttons.removeAllElements();
	}
	
	/**
	 * Down inside presses, up inside clicks (a tap whose down and up fall in one frame
	 * reaches the group as the up alone), up outside releases. Returns
	 * whether a button took the touch.
	 */
	public boolean handleEvent(XMotionEvent me)
	{
		boolean taken = false;
		// Every button is tested against the touch, so overlapping buttons all take it.
		for (int i = 0; i < this.buttons.size(); i++)
		{
			XButton button = this.buttons.elementAt(i);
			boolean inside = button.contains(me.getX(), me.getY());
			if (me.getAction() == MotionEvent.ACTION_DOWN && inside)
			{
				button.setStatus(XButton.STATUS_PRESSED);
				taken = true;
			}
			else if (me.getAction() == MotionEvent.ACTION_UP && inside)
			{
				button.setStatus(XButton.STATUS_CLICKED);
				taken = true;
			}
			else if (me.getAction() == MotionEvent.ACTION_UP && button.status == XButton.STATUS_PRESSED)
			{
				button.setStatus(XButton.STATUS_NORMAL);
			}
		}
		return taken;
	}
	
	public void cycle()
	{
		for (int i = 0; i < this.buttons.size(); i++)
		{
			XButton button = this.buttons.elementAt(i);
			if (button.status == XButton.STATUS_CLICKED)
			{
				// The status is reset before the listener runs, so a listener that reads it sees
				// normal.
				button.setStatus(XButton.STATUS_NORMAL);
				if (button.listener != null)
				{
					button.listener.actionPerformed(new XActionEvent(button));
				}
			}
		}
	}
	
	public void draw(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < this.buttons.size(); i++)
		{
			XButton button = this.buttons.elementAt(i);
			// Buttons without an image are touch areas only and are never drawn.
			if (button.img != null)
			{
				button.draw(canvas, paint);
			}
		}
	}
}
