/*
 * Is the single game view. Touches go into Common from onTouchEvent; a self-reposting runnable
 * processes them, gives the last one to the current A5GameState, cycles the state and asks for a
 * redraw. onDraw clears to black and lets the state draw. The constructor registers the view with
 * Common, fixes the game-unit layout and scale, loads the message box images and posts the first
 * frame.
 */
package f5game.leidian2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import f5game.client.A5Game;
import f5game.client.A5GameState;
import f5game.common.Common;
import f5game.common.MessageBox;
import f5game.common.XTool;

/**
 * The game's view: queues touches for Common, runs the current state every
 * Common.INTERVAL_UPDATE ms and draws it. With no state it shows the fill only.
 */
public class Leidian2Game extends View implements A5Game
{
	private A5GameState state;
	private Paint paint = new Paint();
	// Posted while detached, a View's runnable waits for the attach; so the frames run only while shown.
	private Runnable frame = new Runnable()
	{
		public void run()
		{
			Common.processTouchEvent();
			if (state != null)
			{
				// The state gets at most one event per frame, the last one processed; clearing it
				// keeps that touch from being handled again next frame.
				if (Common.getLastEvent() != null)
				{
					state.handleEvent(Common.getLastEvent());
					Common.clearLastEvent();
				}
				state.cycle();
			}
			invalidate();
			// The repost happens after the work, so frames are at least INTERVAL_UPDATE ms apart
			// whatever the work costs.
			postDelayed(this, Common.INTERVAL_UPDATE);
		}
	};
	
	public Leidian2Game(Context context)
	{
		super(context);
		// XTool.createImage reaches the assets through Common.getGame(), so register first.
		Common.setGame(this);
		
		// Screens narrower than 480 pixels take the small layout; one scale fits it, centred.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		boolean small = dm.widthPixels < 480;
		Common.viewType = small ? Common.VIEW_320480 : Common.VIEW_480800;
		Common.viewWidth = small ? 320 : 480;
		Common.viewHeight = small ? 480 : 800;
		// One scale for both axes keeps the aspect ratio. On 720x1200 the width is at least 480,
		// so the view is 480x800 and the scale is min(1.5, 1.5) = 1.5. On 1080x1920 the scale is
		// min(2.25, 2.4) = 2.25.
		float scale = Math.min((float)dm.widthPixels/Common.viewWidth, (float)dm.heightPixels/Common.viewHeight);
		Common.viewScaleX = scale;
		Common.viewScaleY = scale;
		// Offsets are in game units: the spare screen divided by the scale, then halved. For
		// 1080x1920, offY = (1920/2.25 - 800)/2 = 26.67, truncated to 26, and offX is 0.
		Common.viewOffX = (int)((dm.widthPixels/scale - Common.viewWidth)/2);
		Common.viewOffY = (int)((dm.heightPixels/scale - Common.viewHeight)/2);
		
		// These images are loaded before any MessageBox exists, which is why the tests build this
		// view first.
		MessageBox.messageRectImg = XTool.createImage("ui/messageRect.png");
		MessageBox.messageSkipImg = XTool.createImage("ui/messageSkip.png");
		MessageBox.messageGirlImg = XTool.createImage("ui/messageGirl.png");
		MessageBox.msgOKImg = XTool.createImage("ui/msgOK.png");
		MessageBox.msgCancelImg = XTool.createImage("ui/msgCancel.png");
		post(frame);
	}
	
	public void setGameState(A5GameState newState)
	{
		// The old state is cleaned up before the new one initialises, and the field changes only
		// after init returns.
		if (state != null) state.cleanup();
		newState.init();
		state = newState;
	}
	
	public boolean handleKeyDown(int keyCode, KeyEvent msg)
	{
		// Answers false with no state, so the activity falls back to its default handling.
		return state != null && state.handleKeyDown(keyCode, msg);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Common.addMotionEvent(event, event.getEventTime());
		// Answering true for every touch, down included, keeps the rest of each gesture coming to
		// this view.
		return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Common.fillView(canvas, Color.BLACK);
		if (state != null) state.draw(canvas, paint);
	}
}
