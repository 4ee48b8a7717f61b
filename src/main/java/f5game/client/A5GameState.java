/*
 * One state of a game: init and cleanup set it up and tear it down, cycle advances it, draw paints
 * it, and both input handlers return a boolean.
 */
package f5game.client;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import f5game.common.XMotionEvent;

public interface A5GameState
{
    public void init();
    
    public void cleanup();
    
    public void cycle();
    
    public void draw(Canvas canvas, Paint paint);
    
    public boolean handleEvent(XMotionEvent me);
    
    public boolean handleKeyDown(int keyCode, KeyEvent msg);
}
