/*
 * Snapshots an Android touch and converts its pixel position to game units through Common once, at
 * construction. Later hit tests can then compare it directly with button rectangles.
 */
package f5game.common;

import android.view.MotionEvent;

/**
 * A touch as the game keeps it: action, time and position in game units.
 */
public class XMotionEvent
{
	private int action;
	private long time;
	private float x;
	private float y;
	
	public XMotionEvent(MotionEvent event, long eventTime)
	{
		this.action = event.getAction();
		this.time = eventTime;
		this.x = Common.convertToGameX(event.getX());
		this.y = Common.convertToGameY(event.getY());
	}
	
	public int getAction()
	{
		return this.action;
	}
	
	public long getTime()
	{
		return this.time;
	}
	
	public float getX()
	{
		return this.x;
	}
	
	public float getY()
	{
		return this.y;
	}
	
	/**
	 * Lets callers move the point after conversion; values here are in game units.
	 */
	public void setX(float x)
	{
		this.x = x;
	}
	
	public void setY(float y)
	{
		this.y = y;
	}
}
