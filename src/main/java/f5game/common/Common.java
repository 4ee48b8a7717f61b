/*
 * Shared static state for screen mapping and touch input. The view size, type, offset and scale
 * convert between game and screen coordinates, while timed touch events queued by addMotionEvent
 * are reduced by processTouchEvent to one last event that getLastEvent returns. It also holds the
 * current Leidian2Game so other code can reach it through getGame.
 */
package f5game.common;

import android.graphics.Canvas;
import android.view.MotionEvent;

import f5game.leidian2.Leidian2Game;

import java.util.Vector;

public abstract class Common
{
	public static final byte VIEW_480800 = 0;
	public static final byte VIEW_320480 = 1;
	public static int viewWidth;
	public static int viewHeight;
	public static byte viewType;
	public static float imageScale;
	public static int viewOffX;
	public static int viewOffY;	
	/**
	 * Scales default to 1, so until they are set the position conversions only apply the offset.
	 */
	public static float viewScaleX = 1.0F;
	public static float viewScaleY = 1.0F;
	public static final int INTERVAL_UPDATE = 33;
	private static final int ACTION_DOWN_INTERVAL = 50;
	private static long touchDownTime;
	private static Vector<XMotionEvent> xMotionEventSet = new Vector();
	private static final float MOVE_CHECK_RANGE = 5.0F;
	private static float lastEventX;
	private static float lastEventY;
	private static XMotionEvent lastEvent;
	
	/**
	 * Game to screen: offset first, then scale; with viewOffX 10 and viewScaleX 1.5, game x 100
	 * becomes (10 + 100) * 1.5 = 165, and convertToGameX turns 165 back into 165 / 1.5 - 10 = 100.
	 */
	public static float convertToTargetX(float i)
	{
		return (viewOffX + i)*viewScaleX;
	}
	
	public static float convertToTargetY(float i)
	{
		return (viewOffY + i)*viewScaleY;
	}
	
	/**
	 * Width and height conversions scale only and ignore the offset.
	 */
	public static float convertToTargetWidth(float i)
	{
		return viewScaleX*i;
	}
	
	public static float convertToTargetHeight(float i)
	{
		return viewScaleY*i;
	}
	
	public static float convertToGameX(float i)
	{
		return i/viewScaleX - viewOffX;
	}
	
	public static float convertToGameY(float i)
	{
		return i/viewScaleY - viewOffY;
	}
	
	public static float convertToGameWidth(float i)
	{
		return i/viewScaleX;
	}
	
	public static float convertToGameHeight(float i)
	{
		return i/viewScaleY;
	}

	public static void addMotionEvent(MotionEvent event, long eventTime)
	{
	    XMotionEvent xEvt = new XMotionEvent(event, eventTime);
	    xMotionEventSet.addElement(xEvt); 
	}	
	
	/**
	 * Reduces the queued batch to one event: an up wins over a down, a down over a move, and
	 * within a kind the latest in the batch wins; the queue is emptied afterwards.
	 */
	public static void processTouchEvent()
	{
	    XMotionEvent eventUp = null;
	    XMotionEvent eventDown = null;
	    XMotionEvent eventMove = null;
	    XMotionEvent curEvt = null;
	
	    if (xMotionEventSet.isEmpty()) return;
	    
	    for (int i = 0; i < xMotionEventSet.size(); i++)
	    {
	        curEvt = xMotionEventSet.elementAt(i);
	        if (curEvt.getAction() == MotionEvent.ACTION_UP)
	        {
	            eventUp = curEvt;
	        }
	        else if (curEvt.getAction() == MotionEvent.ACTION_DOWN)
	        {
	            // A down resets the throttle clock, so the first move counts only 50 ms after the
	            // press.
	            touchDownTime = curEvt.getTime();
	            eventDown = curEvt;
	        }
	        else if (curEvt.getAction() == MotionEvent.ACTION_MOVE)
	        {
	            // Moves under 50 ms after the last down or accepted move are dropped; an accepted
	            // move restarts the clock.
	            if (curEvt.getTime() - touchDownTime >= ACTION_DOWN_INTERVAL)
	            {
	                touchDownTime = curEvt.getTime();
	                float curX = curEvt.getX();
	                float curY = curEvt.getY();
	                // Each axis snaps to the last chosen event's value when within 5 px: last x
	                // 100 and new x 103 gives 100, while new x 106 stays 106.
	                if (Math.abs(curX - lastEventX) < MOVE_CHECK_RANGE) curX = lastEventX;
	                if (Math.abs(curY - lastEventY) < MOVE_CHECK_RANGE) curY = lastEventY;
	                curEvt.setX(curX);
	                curEvt.setY(curY);
	                eventMove = curEvt;
	            }
	        }
	    }
	    if (eventUp != null) setLastEvent(eventUp);
	    else if (eventDown != null) setLastEvent(eventDown);
	    else setLastEvent(eventMove);
	    
	    xMotionEventSet.removeAllElements();  
	}	
	
	private static void setLastEvent(XMotionEvent me)
	{
		if (me == null) return;
		lastEvent = me;
		lastEventX = lastEvent.getX();
		lastEventY = lastEvent.getY();
	}
	
	public static XMotionEvent getLastEvent()
	{
		return lastEvent;
	}
	
	/**
	 * Only the event is cleared; lastEventX and lastEventY keep their values for later snapping.
	 */
	public static void clearLastEvent()
	{
    	lastEvent = null;
	}
	
	private static Leidian2Game game;

	public static void setGame(Leidian2Game g)
	{
		game = g;
	}
	
	public static Leidian2Game getGame()
	{
		return game;
	}

	public static void fillView(Canvas canvas, int color)
	{
		XTool.fillRect(canvas, 0.0F, 0.0F, viewWidth, viewHeight, color);
	}
	
}
