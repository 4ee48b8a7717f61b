/*
 * Is a sprite with no bitmap: it draws a solid rectangle of the given size, anchored at its
 * top-left corner, so the position is the corner.
 */
package f5game.motion;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import f5game.common.Common;

/**
 * A node that fills its rectangle with a colour.
 */
public class XColorRect extends XSprite
{
	int color;
	
	public XColorRect(int x, int y, int w, int h, int color)
	{
		setPos(x, y);
		setAnchorPoint(0.0F, 0.0F);
		this.width = w;
		this.height = h;
		this.color = color;
	}
	
	void draw(Canvas canvas, Paint paint, float x, float y, float sx, float sy, float a)
	{
		paint.setColor(this.color);
		// Paint.setColor also sets alpha, so alpha is applied after it: the colour's own alpha
		// times the inherited one, so 128 at a = 0.5 draws 64.
		paint.setAlpha((int)(Color.alpha(this.color) * a));
		canvas.drawRect(Common.convertToTargetX(x), Common.convertToTargetY(y),
				Common.convertToTargetX(x + this.width * sx), Common.convertToTargetY(y + this.height * sy), paint);
	}
}
