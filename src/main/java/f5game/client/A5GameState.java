package f5game.client;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import f5game.common.XMotionEvent;

/**
 * One screen of the game. init and cleanup bracket its use, cycle advances its logic and draw
 * renders it.
 */
public interface A5GameState
{
    public abstract void init();
    
    public abstract void cleanup();
    
    public abstract void cycle();
    
    public abstract void draw(Canvas canvas, Paint paint);
    
    public abstract boolean handleEvent(XMotionEvent me);
    
    public abstract boolean handleKeyDown(int keyCode, KeyEvent msg);
}
