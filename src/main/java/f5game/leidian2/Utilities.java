/*
 * Keeps one shared font measurer at size 20; stringWidth truncates Paint.measureText to whole
 * units, with no scaling to the screen.
 */
package f5game.leidian2;

import android.graphics.Paint;

/**
 * Shared text measures of the game.
 */
public class Utilities
{
	public static final Font font20 = new Font(20);
	
	/**
	 * Measures text in game units at its size.
	 */
	public static class Font
	{
		private Paint paint = new Paint();
		
		Font(int size)
		{
			this.paint.setTextSize(size);
		}
		
		public int stringWidth(String text)
		{
			return (int)this.paint.measureText(text);
		}
	}
}
