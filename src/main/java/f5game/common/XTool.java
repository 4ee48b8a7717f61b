/*
 * Loads bitmaps from the app's assets through the context of the game registered with Common, so
 * Common.setGame must run first. Also fills rectangles given in game units by converting their
 * corners to screen pixels.
 */
package f5game.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images from the app's assets, and filling in game units.
 */
public class XTool
{
	private static Paint fillPaint = new Paint();
	
	public static Bitmap createImage(String assetPath)
	{
		try
		{
			InputStream in = Common.getGame().getContext().getAssets().open(assetPath);
			// decodeStream returns null rather than throwing for data it can't decode.
			Bitmap img = BitmapFactory.decodeStream(in);
			in.close();
			return img;
		}
		catch (IOException e)
		{
			// A missing or unreadable asset becomes an unchecked error that carries the path.
			throw new RuntimeException(assetPath, e);
		}
	}
	
	public static void fillRect(Canvas canvas, float x, float y, float w, float h, int color)
	{
		// The one shared paint takes the colour anew on every call.
		fillPaint.setColor(color);
		canvas.drawRect(Common.convertToTargetX(x), Common.convertToTargetY(y), 
						Common.convertToTargetX(x + w), Common.convertToTargetY(y + h), fillPaint);
	}
}
